/*
 * Shows each saved status from the items list in a GalleryHolder row inflated from
 * item_saved_status, with its title, an image loaded by Glide and a play icon for video files. The
 * adapter keeps the list reference it is given and reads it by position, so getItemCount and every
 * bind follow that same list.
 */
package app.media.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import app.callbacks.UrlCallback;
import app.download.adapters.GalleryHolder;
import app.download.adapters.GalleryItemClickListener;
import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.models.StatusSaverGalleryModel;

/**
 * Rows of the saved statuses gallery; a tap opens the status (GalleryItemClickListener).
 */
public class StatusSaverAdapter extends RecyclerView.Adapter<GalleryHolder> {
    /**
     * Used as the Glide request's owner, so image loads are tied to this activity's lifecycle.
     */
    public final FragmentActivity activity;
    public final ArrayList<StatusSaverGalleryModel> items;
    public final UrlCallback urlCallback;

    public StatusSaverAdapter(FragmentActivity activity, ArrayList<StatusSaverGalleryModel> items, UrlCallback urlCallback) {
        this.activity = activity;
        this.items = items;
        this.urlCallback = urlCallback;
    }

    @NonNull
    @Override
    public GalleryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GalleryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saved_status, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryHolder holder, int position) {
        StatusSaverGalleryModel model = items.get(position);
        holder.titleText.setText(model.getTitle());
        // The test runs on the URI's string form and is case-sensitive: "a.mp4" shows the icon,
        // "a.MP4" and "a.jpg" do not.
        holder.playIcon.setVisibility(model.getUri().toString().endsWith(".mp4") ? View.VISIBLE : View.GONE);
        Glide.with(activity).load(model.getUri()).into(holder.image);
        // A new listener is set on each bind so that it carries this row's holder, model and a
        // File built from the model's path, even when the holder is recycled for another position.
        holder.itemView.setOnClickListener(new GalleryItemClickListener(holder, model, new File(model.getPath())));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
