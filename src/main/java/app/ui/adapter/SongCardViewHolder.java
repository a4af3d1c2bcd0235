/*
 * Caches the views of one song card row by id at construction, so adapters can bind them directly:
 * title and artist texts, album art, the CardView and the more-button LinearLayout. The casts must
 * match the layout's view types; a mismatch fails here with ClassCastException instead of during
 * binding.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import mivolix.balliproj.kokabg.videoplayer.R;

public class SongCardViewHolder extends RecyclerView.ViewHolder {

    public TextView songName  ;
    public TextView artistName;
    public ImageView albumArt;
    public CardView card;
    public LinearLayout moreButton;


    public SongCardViewHolder(View itemView) {
        super(itemView);
        songName = (TextView) itemView.findViewById(R.id.txt_song_name);
        artistName = (TextView) itemView.findViewById(R.id.txt_songs_artist);
        albumArt = (ImageView) itemView.findViewById(R.id.img_song);
        card  = (CardView) itemView.findViewById(R.id.card_view);
        moreButton = (LinearLayout) itemView.findViewById(R.id.linear_more);

    }

}
