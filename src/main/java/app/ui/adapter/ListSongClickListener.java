/*
 * Opens the per-song popup menu from a playlist row's more button.
 */
package app.ui.adapter;

import android.view.View;

import app.media.actions.MediaUtils;

/**
 * Shows the popup menu for the static PlaylistSongAdapter.songs, anchored at the holder's more button.
 */
public class ListSongClickListener implements View.OnClickListener {
    public final PlaylistSongAdapter adapter;
    public final SongCardViewHolder holder;
    public final int position;

    public ListSongClickListener(PlaylistSongAdapter adapter, SongCardViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        // The song is fetched from the static list at click time, using the position saved at
        // bind. If that list has shrunk since then, get throws IndexOutOfBoundsException. The
        // adapter supplies only the context and activity.
        MediaUtils.showMusicPopupMenu(holder.moreButton, adapter.context, adapter.activity,PlaylistSongAdapter.songs.get(position));
    }
}
