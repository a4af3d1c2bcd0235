package app.telephony;

import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import mivolix.musicplayer.soundequalizer.music_services.PlayMusicService;

public class CallStateListener extends PhoneStateListener {

    //Pauses playback when a call rings or is answered
    public CallStateListener(PlayMusicService playMusicService) {
        // The playMusicService argument is not stored; every broadcast goes through the static
        // PlayMusicService.instance, which must be non-null when a call rings or is answered.
        super();
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        // Ringing and answering both pause, so a call that rings and is then answered stays
        // paused.
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                // Pause.
                PlayMusicService.instance.sendBroadcast(new Intent("musicplayer.action.BROADCAST_PAUSE"));
                break;

            case TelephonyManager.CALL_STATE_IDLE :
                break;

            case TelephonyManager.CALL_STATE_OFFHOOK :
                // Pause.
                PlayMusicService.instance.sendBroadcast(new Intent("musicplayer.action.BROADCAST_PAUSE"));
                break;
        }
        super.onCallStateChanged(state, incomingNumber);
    }
}
