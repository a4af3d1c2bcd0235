/*
 * Opens the song popup menu for an AlbumSongAdapter row, anchored on the row's more button, for
 * the song at the position captured when the listener was made.
 */
package app.ui.adapter;

import android.view.View;

import app.media.actions.MediaUtils;

public class ItemMenuListener implements View.OnClickListener {
    public final AlbumSongAdapter entry;
    public final SongViewHolder holder;
    public final int position;

    public ItemMenuListener(AlbumSongAdapter entry, SongViewHolder holder, int position) {
        this.entry = entry;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The captured position must still be a valid index into entry.songs, or get throws.
        MediaUtils.showMusicPopupMenu(holder.moreButton, entry.context, entry.activity, entry.songs.get(position));

    }

}
