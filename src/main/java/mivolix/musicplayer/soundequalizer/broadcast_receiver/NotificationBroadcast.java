/*
 * Turns media-button presses and notification actions into the player's internal broadcasts. Each
 * call first starts PlayMusicService if it is not running and loads the shared preferences if
 * needed, then branches on the intent action. The stop paths clear the shuffle and repeat flags,
 * stop the service and call PlayMusicService.cleanUp(); the media-button stop paths also cancel
 * notification 1008 first. Play, pause, next and previous are forwarded as
 * "musicplayer.action.BROADCAST_*" intents.
 */
package mivolix.musicplayer.soundequalizer.broadcast_receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import mivolix.musicplayer.soundequalizer.music_services.PlayMusicService;

import app.media.actions.MediaUtils;

public class NotificationBroadcast extends BroadcastReceiver {
    /**
     * Set only when this receiver had to start the service; otherwise it keeps its earlier value
     * or stays null.
     */
    public Intent serviceIntent;

    @Override
    public void onReceive(Context context, Intent intent) {


        // startService returns before the service is created, so broadcasts relayed below can
        // arrive while it is still starting.
        if (!MediaUtils.isServiceRunning(PlayMusicService.class.getName(), context)) {
            serviceIntent = new Intent(context, PlayMusicService.class);
            context.startService(serviceIntent);
        }

        if (MediaUtils.preferences == null) {
            // Opens the "preference" file with mode 0, which is MODE_PRIVATE.
            MediaUtils.preferences = context.getSharedPreferences("preference", 0);
        }

        if (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
            KeyEvent keyEvent = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);
            if (keyEvent == null) {
                // A media button intent without a key event stops playback
                try {
                    // commit() writes synchronously, so shuffle and repeat are cleared before the
                    // service is stopped below.
                    SharedPreferences.Editor editor = MediaUtils.preferences.edit();
                    editor.putBoolean("is_shuffle", false);
                    editor.putBoolean("is_repeat", false);
                    editor.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The manager is a static field of the service that may not be set yet, so it is
                // fetched from the system here.
                if (PlayMusicService.notificationManager == null) {
                    PlayMusicService.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                }
                // Removes the player notification, which uses id 1008, before the service is
                // stopped.
                PlayMusicService.notificationManager.cancel(1008);
                // stopService only requests the stop, so cleanUp() runs before the service has
                // necessarily been destroyed.
                context.stopService(new Intent(context, PlayMusicService.class));
                PlayMusicService.cleanUp();
                return;
            }
            // Each press arrives as a DOWN and then an UP event; acting only on DOWN makes one
            // press trigger one action.
            if (keyEvent.getAction() != KeyEvent.ACTION_DOWN)
                return;
            // Key codes not listed here are ignored.
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    try {
                        SharedPreferences.Editor editor = MediaUtils.preferences.edit();
                        editor.putBoolean("is_shuffle", false);
                        editor.putBoolean("is_repeat", false);
                        editor.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (PlayMusicService.notificationManager == null) {
                        PlayMusicService.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    }
                    PlayMusicService.notificationManager.cancel(1008);
                    context.stopService(new Intent(context, PlayMusicService.class));
                    PlayMusicService.cleanUp();
                    break;
                // A headset hook button is treated the same as play/pause, so it toggles playback.
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_HEADSETHOOK:
                    context.sendBroadcast(new Intent("musicplayer.action.BROADCAST_PLAYPAUSE"));
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    context.sendBroadcast(new Intent("musicplayer.action.BROADCAST_NEXT"));
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    context.sendBroadcast(new Intent("musicplayer.action.BROADCAST_PREV"));
                    break;

            }


        } else {

            // The play action sends the toggle broadcast, while pause sends a dedicated pause
            // broadcast.
            if (intent.getAction().equals("com.MUSIC.play")) {

                context.sendBroadcast(new Intent("musicplayer.action.BROADCAST_PLAYPAUSE"));

            } else if (intent.getAction().equals("com.MUSIC.pause")) {

                context.sendBroadcast(new Intent("musicplayer.action.BROADCAST_PAUSE"));

            } else if (intent.getAction().equals("com.MUSIC.audioplayer")) {



            } else if (intent.getAction().equals("com.MUSIC.next")) {

                context.sendBroadcast(new Intent("musicplayer.action.BROADCAST_NEXT"));

            } else if (intent.getAction().equals("com.MUSIC.previous")) {

                context.sendBroadcast(new Intent("musicplayer.action.BROADCAST_PREV"));

            } else if (intent.getAction().equals("com.MUSIC.delete")) {

                if (MediaUtils.preferences == null) {
                    MediaUtils.preferences = context.getSharedPreferences("preference", 0);
                }


                try {
                    SharedPreferences.Editor editor = MediaUtils.preferences.edit();
                    editor.putBoolean("is_shuffle", false);
                    editor.putBoolean("is_repeat", false);
                    editor.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                if (PlayMusicService.notificationManager == null) {
                    PlayMusicService.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                }


                // Unlike the media-button stop paths, this branch does not cancel notification
                // 1008 itself; it only stops the service and calls cleanUp.
                Intent playerServiceIntent = new Intent(context, PlayMusicService.class);
                context.stopService(playerServiceIntent);
                PlayMusicService.cleanUp();


            }

        }


    }
}
