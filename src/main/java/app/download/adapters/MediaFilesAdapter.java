package app.download.adapters;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.callbacks.UrlCallback;
import app.media.ui.MediaDownloadResultCallback;
import mivolix.balliproj.kokabg.videoplayer.R;

/**
 * Rows of the downloads gallery (saved images or videos). A tap opens MediaItemMenuListener's
 * chooser for the file.
 */
public class MediaFilesAdapter extends RecyclerView.Adapter<PostViewHolder> {
    public final Context context;
    public final ArrayList<File> files;
    public final UrlCallback urlCallback;
    // The videos tab hands a MediaDownloadResultCallback, the images tab a DownloadResultCallback.
    public final boolean isVideo;
    public final Scanner scanner;
    // The fragment's launcher for the system delete request; set by the fragment after creation.
    public ActivityResultLauncher<IntentSenderRequest> deleteLauncher;

    public MediaFilesAdapter(FragmentActivity activity, ArrayList<File> files, UrlCallback urlCallback) {
        this.context = activity;
        this.files = files;
        this.urlCallback = urlCallback;
        this.isVideo = urlCallback instanceof MediaDownloadResultCallback;
        this.scanner = new Scanner(activity);
    }

    /**
     * Deletes the file. A file the app may not delete itself (one it did not create) is handed to
     * the system's delete request, whose result the fragment's launcher receives.
     */
    public boolean delete(File file) {
        if (file.delete()) {
            return true;
        }
        if (deleteLauncher == null || Build.VERSION.SDK_INT < 30) {
            return false;
        }
        Uri collection = MediaStore.Files.getContentUri("external");
        try (Cursor cursor = context.getContentResolver().query(collection, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()}, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return false;
            }
            Uri uri = Uri.withAppendedPath(collection, String.valueOf(cursor.getLong(0)));
            deleteLauncher.launch(new IntentSenderRequest.Builder(
                    MediaStore.createDeleteRequest(context.getContentResolver(), Collections.singletonList(uri)).getIntentSender()).build());
            return true;
        }
    }

    @NonNull
    @Override
    public PostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PostViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PostViewHolder holder, int position) {
        File file = files.get(position);
        holder.profileName.setText(file.getName());
        holder.playButton.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        Glide.with(context).load(file).into(holder.mainImage);
        holder.itemView.setOnClickListener(new MediaItemMenuListener(this, file, position));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * Tells the media scanner that a path changed, so the system's media lists drop a deleted file.
     */
    public static class Scanner {
        private final Context context;

        public Scanner(Context context) {
            this.context = context;
        }

        public void scanFile(String path) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        }
    }
}
