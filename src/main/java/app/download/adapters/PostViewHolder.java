/*
 * Row view holder for a post list. It looks up the name label, the main image and the play,
 * repost, share and delete icons once, when the row is created. Binding code can then reach them
 * through these public fields without repeating findViewById calls.
 */
package app.download.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mivolix.balliproj.kokabg.videoplayer.R;

public class PostViewHolder extends RecyclerView.ViewHolder {
    public TextView profileName;
    public ImageView mainImage;
    public ImageView playButton;
    public ImageView repostButton;
    public ImageView shareButton;
    public ImageView deleteButton;

    public PostViewHolder(View itemView) {
        super(itemView);
        this.profileName = itemView.findViewById(R.id.profileUserName);
        this.mainImage = (ImageView) itemView.findViewById(R.id.mainImageView);
        this.playButton = (ImageView) itemView.findViewById(R.id.playButtonImage);
        this.repostButton = (ImageView) itemView.findViewById(R.id.repostID);
        this.shareButton = (ImageView) itemView.findViewById(R.id.shareID);
        this.deleteButton = (ImageView) itemView.findViewById(R.id.deleteID);
    }
}
