/*
 * Opens the song popup menu from a genre row's more layout.
 */
package app.ui.adapter;

import android.view.View;

import app.media.actions.MediaUtils;

public class SongClickListener implements View.OnClickListener {

    public final GenreSongAdapter adapter;
    public final AlbumViewHolder holder;
    public final int position;

    public SongClickListener(GenreSongAdapter adapter, AlbumViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The song index is position minus one, so position 1 maps to songs index 0; the list is
        // read at click time.
        MediaUtils.showMusicPopupMenu(holder.moreLayout, adapter.context, adapter.activity,adapter.songs.get(position-1));
    }
}
