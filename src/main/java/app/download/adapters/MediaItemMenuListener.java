/*
 * Opens an options dialog for one media file when its menu is tapped, choosing video or image
 * options by the adapter's isVideo flag. The file and position are captured when the listener is
 * made. The chosen options listener receives this object along with the same labels the dialog
 * shows, so it can reach the adapter, file and position when a row is picked.
 */
package app.download.adapters;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

import mivolix.balliproj.kokabg.videoplayer.R;

public class MediaItemMenuListener implements View.OnClickListener {
    public final MediaFilesAdapter adapter;
    public final File file;
    public final int position;
    
    // constructor
    public MediaItemMenuListener(MediaFilesAdapter adapter, File file, int position) {
        this.adapter = adapter;
        this.file = file;
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {
        if (adapter.isVideo) {
            // This array goes both to the dialog and to VideoOptionsListener, so the order watch,
            // delete, share must match what that listener expects for each index.
            String[] videoContextMActions = {adapter.context.getString(R.string.watch_arr), adapter.context.getString(R.string.del_arr), adapter.context.getString(R.string.share_arr)};

            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(adapter.context);
            alertBuilder.setTitle(R.string.choose);
            DialogInterface.OnClickListener clickListener = new VideoOptionsListener(MediaItemMenuListener.this, videoContextMActions);
            alertBuilder.setItems(videoContextMActions, clickListener);
            alertBuilder.show();
        } else {
            // The image labels keep the same view, delete, share order as the video ones, and
            // ImageOptionsListener gets the same array the dialog shows.
            String[] arr = {adapter.context.getString(R.string.viewimage), adapter.context.getString(R.string.del_arr), adapter.context.getString(R.string.share_arr)};
            AlertDialog.Builder alterbuild = new AlertDialog.Builder(adapter.context);
            alterbuild.setTitle(R.string.choose);
            DialogInterface.OnClickListener itemListener = new ImageOptionsListener(MediaItemMenuListener.this, arr);
            alterbuild.setItems(arr, itemListener);
            alterbuild.show();
        }
    }
}
