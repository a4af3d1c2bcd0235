/*
 * Opens the shared music popup menu for the song behind one ArtistSongAdapter row, anchored on
 * that row's more layout.
 */
package app.ui.adapter;

import android.view.View;

import app.media.actions.MediaUtils;

public class AdapterPopupClickListener implements View.OnClickListener {
    public final ArtistSongAdapter ref;
    public final AlbumViewHolder holder1;
    public final int position;

    public AdapterPopupClickListener(ArtistSongAdapter detailHolder, AlbumViewHolder viewHolder, int pos) {
        this.ref=detailHolder;
        this.holder1=viewHolder;
        this.position=pos;
    }

    @Override
    public void onClick(View v) {
        // The row position is one past the list index, so position 3 shows the menu for
        // songs.get(2).
        MediaUtils.showMusicPopupMenu(
                holder1.moreLayout,
                ref.context, ref.activity, ref.songs.get(position - 1));
    }
}
