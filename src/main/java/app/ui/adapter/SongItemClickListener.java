/*
 * Shows the song popup menu for a selectable song row, anchored at its more button.
 */
package app.ui.adapter;

import android.view.View;

import app.media.actions.MediaUtils;

 public class SongItemClickListener implements View.OnClickListener {

    public final SongSelectableAdapter adapter;
    public final SongSelectableAdapter.SongViewHolder holder;
    public final int position;

    public SongItemClickListener(SongSelectableAdapter adapter, SongSelectableAdapter.SongViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The song comes from the shared MediaUtils.songs list, not from the adapter, so the
        // position must index that list. The adapter gives only the context and activity.
        MediaUtils.showMusicPopupMenu(holder.moreButton, adapter.context, adapter.activity,MediaUtils.songs.get(position));
    }
}
