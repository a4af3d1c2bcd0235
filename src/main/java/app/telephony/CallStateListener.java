package app.telephony;

import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import mivolix.musicplayer.soundequalizer.music_services.PlayMusicService;

public class CallStateListener extends PhoneStateListener {

    //Toggles play/pause when a call rings or is answered
    public CallStateListener(PlayMusicService playMusicService) {
        // The playMusicService argument is not stored; every broadcast goes through the static
        // PlayMusicService.instance, which must be non-null when a call rings or is answered.
        super();
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        // Ringing and answering send the same toggle, so a call that rings and is then answered
        // sends the broadcast twice.
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                // Toggle play/pause.
                PlayMusicService.instance.sendBroadcast(new Intent("musicplayer.action.BROADCAST_PLAYPAUSE"));
                break;

            case TelephonyManager.CALL_STATE_IDLE :
                break;

            case TelephonyManager.CALL_STATE_OFFHOOK :
                // Toggle play/pause.
                PlayMusicService.instance.sendBroadcast(new Intent("musicplayer.action.BROADCAST_PLAYPAUSE"));
                break;
        }
        super.onCallStateChanged(state, incomingNumber);
    }
}
