/*
 * On a dialog click, reads the saved playback position stored under the given key and records it
 * on the activity. It then reloads the current video URI into the view and starts playing from
 * that position.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.VideoView;

import mivolix.musicplayer.soundequalizer.video_player.PlayVideoActivity;

public class ResumePositionListener implements DialogInterface.OnClickListener {
    public final PlayVideoActivity activity;
    public final String key;
    public final VideoView videoView;
    public ResumePositionListener(PlayVideoActivity activity,String key,VideoView videoView){
        this.activity = activity;
        this.key = key;
        this.videoView=videoView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // If nothing is stored under the key, the position is 0 and playback starts from the
        // beginning.
        activity.savedPosition = activity.prefs.getInt(key, 0);
        videoView.setVideoURI(PlayVideoActivity.currentVideoUri);
        videoView.seekTo(activity.savedPosition);
        videoView.start();
    }
}
