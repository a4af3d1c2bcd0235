/*
 * Opens the song popup menu anchored on the clicked row's more icon, passing the adapter's context
 * and activity plus the song captured when the listener was created.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.actions.MediaUtils;
import app.model.SongEntry;

/**
 * Shows the song's popup menu from its more icon
 */
public class SongMenuClickListener implements View.OnClickListener {
    public final SongListAdapter mAdapter;
    public final RecyclerView.ViewHolder mHolder;
    public final SongEntry mItem;

    public SongMenuClickListener(SongListAdapter m, RecyclerView.ViewHolder holder, SongEntry item) {
        mAdapter = m;
        mHolder = holder;
        mItem = item;
    }

    @Override
    public void onClick(View view) {
        // The holder must be a SongListAdapter.SongItemViewHolder; any other holder type throws
        // ClassCastException on click.
        ImageView moreIcon = ((SongListAdapter.SongItemViewHolder) this.mHolder).moreIcon;
        MediaUtils.showMusicPopupMenu(moreIcon, mAdapter.context, mAdapter.activity, mItem);
    }
}
