/*
 * Handles the sleep-timer alarm: if the "sleeptimer" preference reads "true" and PlayMusicService
 * is running, it sends the "com.music.time_up" broadcast; otherwise it does nothing.
 */
package mivolix.musicplayer.soundequalizer.broadcast_receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mivolix.musicplayer.soundequalizer.music_services.PlayMusicService;

import app.media.actions.MediaUtils;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
            // The static preferences can be null when the process starts only for this receiver,
            // and the read below would then fail.
            if (MediaUtils.preferences == null) {
                MediaUtils.initPreferences(context);
            }

            // The flag is stored as a string rather than a boolean, and a missing key falls back
            // to "false".
            if ((MediaUtils.preferences.getString("sleeptimer", "false")).equals("true")) {
                if (MediaUtils.isServiceRunning(PlayMusicService.class.getName(), context)) {

                        context.sendBroadcast(new Intent("com.music.time_up"));

                }

            }

    }

}
