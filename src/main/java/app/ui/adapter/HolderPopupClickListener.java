/*
 * Opens the shared music popup for one SongDetailAdapter row, anchored on that row's more layout.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.media.actions.MediaUtils;

public class HolderPopupClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder1;
    public final int position;
    public final SongDetailAdapter adapter;

    public HolderPopupClickListener(SongDetailAdapter detailAdapter, RecyclerView.ViewHolder viewHolder, int pos) {
        this.adapter=detailAdapter;
        this.holder1=viewHolder;
        this.position=pos;
    }

    @Override
    public void onClick(View v) {
        // The holder must be a SongRowViewHolder or the cast throws; the position indexes songs
        // directly with no offset, so position 0 shows the first song.
        MediaUtils.showMusicPopupMenu(
                ((SongRowViewHolder)(holder1)).moreLayout,
                adapter.context, adapter.activity, adapter.songs.get(position));
    }
   }
