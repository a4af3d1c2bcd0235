/*
 * Holds the views of one song row, looked up once by id so binding does not have to search the
 * layout again; SongMoreMenuListener anchors its popup on moreButton.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import mivolix.balliproj.kokabg.videoplayer.R;

public class SearchSongViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText, artistText;
    public ImageView thumbnail;
    public CardView cardView;
    public LinearLayout moreButton;

    public SearchSongViewHolder(View view) {
        super(view);
        // Each cast assumes the layout declares that view type under that id; a mismatch throws
        // here, when the row is created.
        titleText = (TextView) view.findViewById(R.id.txt_song_name);
        artistText = (TextView) view.findViewById(R.id.txt_songs_artist);
        thumbnail = (ImageView) view.findViewById(R.id.img_song);
        cardView = (CardView) view.findViewById(R.id.card_view);
        moreButton = (LinearLayout) view.findViewById(R.id.linear_more);
    }
}
