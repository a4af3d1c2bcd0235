/*
 * Reacts to a pick in the video options dialog by finding the file at the owning menu listener's
 * position in the adapter's list, then starting playback, asking to confirm a delete, or sharing
 * it through a content Uri.
 */
package app.download.adapters;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

import app.init.helpers.MessageHelper;
import common.util.text.format.StringUtils;
import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.utils.MyFileProvider;
import mivolix.musicplayer.soundequalizer.video_player.PlayVideoActivity;

/**
 * Handles a choice in the video options dialog (watch, delete, share), the video twin of
 * ImageOptionsListener. Options are matched by their label text.
 */
public class VideoOptionsListener implements DialogInterface.OnClickListener {
    public final MediaItemMenuListener owner;
    public final String[] options;

    public VideoOptionsListener(MediaItemMenuListener mediaItemMenuListener, String[] options) {
        this.owner = mediaItemMenuListener;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The file is looked up at click time from the adapter's list by the position the menu was
        // opened for.
        File file = owner.adapter.files.get(owner.position);
        // Labels are tested in order, watch then delete; any other choice falls through to
        // sharing, and only when the file still exists.
        if (options[i].contains(owner.adapter.context.getString(R.string.watch_arr))) {
            try {
                Intent intent = new Intent(owner.adapter.context, PlayVideoActivity.class);
                intent.putExtra("videoFilePath", file.getAbsolutePath());
                intent.putExtra("title", file.getName());
                owner.adapter.context.startActivity(intent);
            } catch (Exception e) {
                MessageHelper.showMessage(owner.adapter.context, owner.adapter.context.getString(R.string.somth_video_wrong));
            }
        } else if (options[i].contains(owner.adapter.context.getString(R.string.del_arr))) {
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.adapter.context);
            builder.setTitle(owner.adapter.context.getString(R.string.del_arr));
            builder.setMessage(owner.adapter.context.getString(R.string.delete_confirm_video));
            // Not cancelable, so back or an outside tap cannot dismiss it; only the two buttons
            // close it.
            builder.setCancelable(false);
            // DeleteVideoDialogListener gets this listener, and through owner it can reach the
            // adapter, the file list and the position.
            builder.setPositiveButton(owner.adapter.context.getString(R.string.del_arr), new DeleteVideoDialogListener(this));
            builder.setNegativeButton(owner.adapter.context.getString(R.string.cancel_option), (DialogInterface.OnClickListener) null);
            builder.show();
        } else if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("video/*");
            Uri uri = MyFileProvider.getUriForFile(owner.adapter.context, owner.adapter.context.getPackageName() + ".provider", file);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                owner.adapter.context.startActivity(Intent.createChooser(intent, owner.adapter.context.getString(R.string.SharingvideoTitle)));
            } catch (ActivityNotFoundException unused) {
                StringUtils.showMessage(owner.adapter.context, R.string.went_shARRE, owner.adapter.context);
            }
        }
    }
}
