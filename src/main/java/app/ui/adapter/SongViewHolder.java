/*
 * Holds the title, artist, artwork, card and more-button views of a song row, looking each one up
 * by id once when the holder is created so binding does not search the view tree again.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import mivolix.balliproj.kokabg.videoplayer.R;

public class SongViewHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public TextView artist;
    public ImageView albumArt;
    public CardView card;
    public LinearLayout moreButton;

    public SongViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.txt_song_name);
        artist = (TextView) itemView.findViewById(R.id.txt_songs_artist);
        albumArt = (ImageView) itemView.findViewById(R.id.img_song);
        card = (CardView) itemView.findViewById(R.id.card_view);
        // Cast to LinearLayout, so the view with this id must be one; ItemMenuListener anchors its
        // popup menu on it.
        moreButton = (LinearLayout)itemView.findViewById(R.id.linear_more);

    }

}
