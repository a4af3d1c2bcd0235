/*
 * Row holder that looks up its child views once, when it is built, so binding code can set them
 * without searching the layout again.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import mivolix.balliproj.kokabg.videoplayer.R;

public class AlbumViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView albumList;
    public TextView titleText;
    public TextView artistText;
    public ImageView thumbnail;
    public CardView cardView;
    public LinearLayout moreLayout;

    /**
     * Each lookup gives null when the inflated layout lacks that id. For example, a row layout
     * without recycler_view_album leaves albumList null, so callers must check it before use.
     */
    public AlbumViewHolder(View view) {
        super(view);
        titleText = (TextView) view.findViewById(R.id.txt_song_name);
        artistText = (TextView) view.findViewById(R.id.txt_songs_artist);
        thumbnail = (ImageView) view.findViewById(R.id.img_song);
        cardView = (CardView) view.findViewById(R.id.card_view);
        moreLayout = (LinearLayout) view.findViewById(R.id.linear_more);
        albumList = (RecyclerView) view.findViewById(R.id.recycler_view_album);

    }
}
