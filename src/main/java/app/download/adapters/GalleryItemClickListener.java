/*
 * Opens a saved gallery item when it is tapped, choosing by how the model's URI string ends. An
 * .mp4 item opens the app's video player activity with the file's absolute path. A .jpg item goes
 * to any image viewer through a content URI from the app's file provider. Any other ending does
 * nothing.
 */
package app.download.adapters;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import app.init.helpers.MessageHelper;
import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.musicplayer.soundequalizer.video_player.PlayVideoActivity;
import mivolix.balliproj.kokabg.videoplayer.models.StatusSaverGalleryModel;
import mivolix.balliproj.kokabg.videoplayer.utils.MyFileProvider;

public class GalleryItemClickListener implements View.OnClickListener {

    public final GalleryHolder owner;
    public final StatusSaverGalleryModel galleryModel;
    public final File file;

    public GalleryItemClickListener(GalleryHolder galleryHolder, StatusSaverGalleryModel statusSaverGalleryModel, File file) {

        this.owner = galleryHolder;
        this.galleryModel = statusSaverGalleryModel;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        // The suffix check is case-sensitive, so ".MP4" or ".JPG" matches neither branch.
        if (galleryModel.getUri().toString().endsWith(".mp4")) {
            try {
                owner.context.startActivity(new Intent(owner.context, PlayVideoActivity.class).putExtra("videoFilePath", file.getAbsolutePath()));
            } catch (Exception e) {
                MessageHelper.showMessage(owner.context, owner.context.getResources().getString(R.string.somth_video_wrong));
                Log.e("Errorisnewis", e.getMessage());
            }
        } else
            if (galleryModel.getUri().toString().endsWith(".jpg")) {
            Uri uriForFile = MyFileProvider.getUriForFile(owner.context, owner.context.getApplicationContext().getPackageName() + ".provider", this.file);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // These grants let the receiving viewer open the content URI without access to the
            // app's private files.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(uriForFile, "image/*");
            try {
                owner.context.startActivity(intent);
            } catch (ActivityNotFoundException unused) {
                // Shown when no installed app can handle viewing images.
                Toast.makeText(owner.context, R.string.noApp_f, Toast.LENGTH_LONG).show();
            }
        }

    }
}
