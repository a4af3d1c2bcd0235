/*
 * Dialog button listener that closes the video player by calling finish on the PlayVideoActivity
 * it was given when constructed.
 */
package app.ui;

import android.content.DialogInterface;

import mivolix.musicplayer.soundequalizer.video_player.PlayVideoActivity;

/**
 * Helper class to finish the video playing activity.
 */
public class FinishActivityListener implements DialogInterface.OnClickListener {
    public final PlayVideoActivity activity;

    public FinishActivityListener(PlayVideoActivity playVideoActivity) {
        activity = playVideoActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button this listener is attached to ends the activity, whatever the value of which.
        activity.finish();
    }
}
