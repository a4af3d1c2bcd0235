/*
 * Looks up the views of one gallery row once, when the holder is created, so binding only has to
 * fill them.
 */
package app.download.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mivolix.balliproj.kokabg.videoplayer.R;

/**
 * Row of the saved statuses gallery; GalleryItemClickListener opens the item through its context.
 */
public class GalleryHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final ImageView image;
    public final ImageView playIcon;
    public final TextView titleText;

    public GalleryHolder(@NonNull View itemView) {
        super(itemView);
        // Taken from the inflated row, so code that holds only this holder has a context without
        // going through the adapter.
        context = itemView.getContext();
        image = itemView.findViewById(R.id.mainImageView);
        playIcon = itemView.findViewById(R.id.playButtonImage);
        titleText = itemView.findViewById(R.id.profileUserName);
    }
}
