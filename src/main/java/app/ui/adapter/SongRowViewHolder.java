/*
 * Song row holder that looks up its title, artist, thumbnail, card and more views once, so binding
 * code reads fields instead of searching the layout each time.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import mivolix.balliproj.kokabg.videoplayer.R;

public class SongRowViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public TextView artistText;
    public ImageView thumbnail;
    public CardView cardView;
    public LinearLayout moreLayout;

    /**
     * Any id missing from the inflated layout leaves that field null, so callers setting text or
     * listeners need a layout that contains all five ids.
     */
    public SongRowViewHolder(View view) {
        super(view);
        titleText = (TextView) view.findViewById(R.id.txt_song_name);
        artistText = (TextView) view.findViewById(R.id.txt_songs_artist);
        thumbnail = (ImageView) view.findViewById(R.id.img_song);
        moreLayout = (LinearLayout) view.findViewById(R.id.linear_more);
        cardView=view.findViewById(R.id.card_view);
    }
}
