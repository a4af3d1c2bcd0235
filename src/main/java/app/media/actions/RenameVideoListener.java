/*
 * Renames a video file when the dialog's Rename button is pressed, keeping the file's own
 * extension. The file at video.artist is renamed within its folder. MediaStore is then updated for
 * the row whose _id is video.year. For sources other than folder and search, the matching entry in
 * the shared VideoAdapter.videos list gets the new title and path. One toast at the end reports
 * success or failure.
 */
package app.media.actions;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import app.model.TrackTags;
import app.ui.adapter.VideoAdapter;

public class RenameVideoListener implements DialogInterface.OnClickListener {

    public final EditText editText;
    public final Activity activity;
    public final TrackTags video;
    public final String source;
    public final VideoAdapter adapter;

    public RenameVideoListener(EditText editText, Activity activity, TrackTags video, String source, VideoAdapter adapter) {
        this.editText = editText;
        this.activity = activity;
        this.video = video;
        this.source = source;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface p_dialog, int i) {
        boolean success = false;
        String newName = this.editText.getText().toString().trim();
        // Empty input returns before any file work and shows its own toast, not the failure
        // message.
        if (TextUtils.isEmpty(newName)) {
            Toast.makeText(this.activity, "Enter Text", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            if (!TextUtils.isEmpty(newName)) {
                // Input with no dot makes lastIndexOf return -1; substring then throws, and the
                // exception is caught, so the name is kept. "holiday" stays "holiday",
                // "holiday.mp4" becomes "holiday", and "a.b.c" becomes "a.b".
                try {
                    // Strip an extension typed by the user; the file's own extension is appended below
                    newName = newName.substring(0, newName.lastIndexOf("."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String[] idArray = {this.video.year};

                File file = new File(this.video.artist);

                // If the file is missing, nothing changes and success stays false, so the failure
                // toast shows.
                if (file.exists()) {

                    // ext is the last path segment with its leading slash: "/clip.mp4" for
                    // /sdcard/Movies/clip.mp4. from rebuilds the same file from the parent folder
                    // plus that segment. to is the parent folder plus the new name plus ".mp4". A
                    // file name without a dot makes ext.substring(-1) throw, which ends in the
                    // failure toast.
                    String ext = this.video.artist.substring(this.video.artist.lastIndexOf("/"), this.video.artist.length());

                    File from = new File(new File(this.video.artist).getParentFile(), ext);
                    File to = new File(new File(this.video.artist).getParentFile(), newName + ext.substring(ext.lastIndexOf(".")));

                    // A failed rename is reported, and MediaStore keeps the old path.
                    if (!from.renameTo(to)) {
                        throw new IOException("cannot rename to " + to);
                    }
                    // success is set once the file is renamed. An exception in the steps below
                    // resets it to false in the catch.
                    success = true;

                    ContentResolver contentResolver = this.activity.getContentResolver();
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Video.Media.TITLE, newName + ext.substring(ext.lastIndexOf(".")));
                    values.put(MediaStore.Video.Media.DISPLAY_NAME, newName + ext.substring(ext.lastIndexOf(".")));

                    values.put(MediaStore.Video.Media.DATA, to.getAbsolutePath());
                    // The row is chosen by _id equal to video.year. Title and display name become
                    // the new file name, and DATA becomes the new absolute path.
                    contentResolver.update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, "_id = ?", idArray);

                    // The folder and search sources skip this block, so for them only the file and
                    // MediaStore change.
                    if (!this.source.equals("folder") && !this.source.equals("search")) {
                        if (VideoAdapter.videos.contains(this.video)) {
                            // The list entry is found by equals, so it may be a different object
                            // from this.video. Both get the new title, but only the list entry
                            // gets the new path, and only its row is redrawn.
                            int index = VideoAdapter.videos.indexOf(this.video);
                            this.video.album = newName + ext.substring(ext.lastIndexOf("."));
                            VideoAdapter.videos.get(index).album = newName + ext.substring(ext.lastIndexOf("."));
                            VideoAdapter.videos.get(index).artist = to.getAbsolutePath();
                            this.adapter.notifyItemChanged(index);
                        }
                    }
                }
            }
        } catch (Exception e2) {
            Log.e("exception..rename", e2.getMessage() + "..");
            e2.printStackTrace();
            success = false;
        }
        if (success) {
            Toast.makeText(this.activity, "rename successfully", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity, "video can't rename", Toast.LENGTH_SHORT).show();
        }
    }

}
