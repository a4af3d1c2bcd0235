/*
 * Acts on the choice made in an image item's options dialog. The chosen label is matched by
 * substring against localized strings. A view label opens FullImageActivity with the file path. A
 * delete label raises a confirmation dialog whose confirm button hands off to
 * DeleteImageDialogListener. Any other label shares the image. The file is read each time from the
 * owning menu listener's adapter file list at its recorded position.
 */
package app.download.adapters;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

import app.init.helpers.MessageHelper;
import common.util.text.format.StringUtils;
import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.activities.FullImageActivity;
import mivolix.balliproj.kokabg.videoplayer.utils.MyFileProvider;

public class ImageOptionsListener implements DialogInterface.OnClickListener {

    public final MediaItemMenuListener owner;
    public final String[] options;

    public ImageOptionsListener(MediaItemMenuListener mediaItemMenuListener, String[] strArr) {

        this.owner = mediaItemMenuListener;
        this.options = strArr;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {


        // Matching uses contains, so any option whose text includes the view label takes this
        // branch, and the view check runs before the delete check.
        if (options[i].contains(owner.adapter.context.getString(R.string.viewimage))) {
            try {
                Intent intent = new Intent(owner.adapter.context, FullImageActivity.class);
                intent.putExtra("myimgfile", owner.adapter.files.get(owner.position).getAbsolutePath());
                owner.adapter.context.startActivity(intent);
            } catch (Exception e) {
                MessageHelper.showMessage(owner.adapter.context, (owner.adapter.context.getResources().getString(R.string.somth_video_wrong)));
                Log.e("Errorisnewis", e.getMessage());
            }
        } else if (options[i].contains(owner.adapter.context.getString(R.string.del_arr))) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(owner.adapter.context);
            alertDialogBuilder.setTitle(owner.adapter.context.getString(R.string.del_arr));
            alertDialogBuilder.setMessage(owner.adapter.context.getResources().getString(R.string.delete_confirm_image));
            // Not cancelable, so the user must press delete or cancel to leave the dialog.
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton(owner.adapter.context.getString(R.string.del_arr), new DeleteImageDialogListener(this));
            // A null listener still closes the dialog on cancel and leaves the file untouched.
            alertDialogBuilder.setNegativeButton(owner.adapter.context.getString(R.string.cancel_option), (DialogInterface.OnClickListener) null);
            alertDialogBuilder.show();
        } else {
            Intent intent2 = new Intent(Intent.ACTION_SEND);
            // Sharing is skipped without any message when the file no longer exists on disk.
            if (new File(owner.adapter.files.get(owner.position).getAbsolutePath()).exists()) {
                try {
                    intent2.setType("image/*");
                    intent2.putExtra(Intent.EXTRA_STREAM, MyFileProvider.getUriForFile(owner.adapter.context,
                            owner.adapter.context.getPackageName() + ".provider", owner.adapter.files.get(owner.position)));
                    // Read permission lets the chosen target app open the content URI.
                    intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent2.putExtra(Intent.EXTRA_SUBJECT, owner.adapter.context.getString(R.string.SharingimageSubject));
                    intent2.putExtra(Intent.EXTRA_TEXT, owner.adapter.context.getString(R.string.SharingimageBody));
                    owner.adapter.context.startActivity(Intent.createChooser(intent2, owner.adapter.context.getString(R.string.SharingimageTitle)));
                } catch (ActivityNotFoundException unused) {
                    StringUtils.showMessage(owner.adapter.context, R.string.went_shARRE, owner.adapter.context);
                }
            }

        }
    }
}
