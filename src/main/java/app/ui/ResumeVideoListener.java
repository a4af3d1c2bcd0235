/*
 * Dialog button listener that resets the stored resume point of the current video. On click it
 * reopens the LastVideoContinue preferences on the activity, writes 0 under the key fixed at
 * construction, clears the PAUSED flag, and then points the VideoView back at PlayVideoActivity's
 * static currentVideoUri.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.VideoView;

import mivolix.musicplayer.soundequalizer.video_player.PlayVideoActivity;

/**
 * Clears the saved position of the video and plays it from the start.
 */
public class ResumeVideoListener implements DialogInterface.OnClickListener {
    public final PlayVideoActivity activity;
    public final String resumeKey;
    public final VideoView videoView;

    public ResumeVideoListener(PlayVideoActivity playVideoActivity, String resumeKey,
                               VideoView videoView) {
        activity = playVideoActivity;
        this.resumeKey = resumeKey;
        this.videoView = videoView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This reassigns the activity's prefs field, so later reads through that field use this
        // file.
        activity.prefs =
                activity.getSharedPreferences("LastVideoContinue", Context.MODE_PRIVATE);
        final SharedPreferences.Editor videoPrefsEditor =
                activity.prefs.edit();
        videoPrefsEditor.putInt(resumeKey, 0);
        videoPrefsEditor.putBoolean("PAUSED", false);
        // commit writes synchronously before the view is reloaded; its boolean result is ignored.
        videoPrefsEditor.commit();
        videoView.setVideoURI(PlayVideoActivity.currentVideoUri);
    }
}
