/*
 * Runs when a dialog's delete choice is confirmed for one video. It asks
 * DownloadHelper.deleteVideo to remove the video, passing the video's year and artist fields. It
 * then drops the video from the shared VideoAdapter.videos list and refreshes the adapter. A false
 * result and any exception both show the same failure toast.
 */
package app.media.actions;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import common.media.download.DownloadHelper;

import app.model.TrackTags;
import app.ui.adapter.VideoAdapter;

public class DeleteVideoListener implements DialogInterface.OnClickListener {

    public final Activity activity;
    public final TrackTags video;
    public final VideoAdapter adapter;

    public DeleteVideoListener(Activity activity, TrackTags video, VideoAdapter adapter) {
        this.activity = activity;
        this.video = video;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            if (DownloadHelper.deleteVideo(this.activity, this.video.year, this.video.artist)) {
                // The list is changed only when it holds an entry equal to this video. When the
                // entry is absent, the delete still reports success.
                if (VideoAdapter.videos.contains(this.video)) {
                    VideoAdapter.videos.indexOf(this.video);
                    VideoAdapter.videos.remove(this.video);
                    this.adapter.notifyDataSetChanged();
                }
                Toast.makeText(this.activity, "video remove successfully", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this.activity, "video can't delete!", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this.activity, "video can't delete!", Toast.LENGTH_SHORT).show();
        }
    }

}
