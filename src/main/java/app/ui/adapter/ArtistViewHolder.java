/*
 * Holds the views of one artist row: the name and song-count texts, the artist image and the
 * RelativeLayout with id content. They are looked up once in the constructor, so binding code can
 * set them without repeated findViewById calls; an id missing from the layout leaves its field
 * null.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mivolix.balliproj.kokabg.videoplayer.R;

public class ArtistViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout content;

    public TextView artistName;
    public ImageView artistImage;
    public TextView songCount;

    public ArtistViewHolder(View itemView) {
        super(itemView);
        artistName = (TextView) itemView.findViewById(R.id.artist_name);
        songCount = (TextView) itemView.findViewById(R.id.album_song_count);
        artistImage = (ImageView) itemView.findViewById(R.id.artistImage);
        content = (RelativeLayout) itemView.findViewById(R.id.content);
    }

}
