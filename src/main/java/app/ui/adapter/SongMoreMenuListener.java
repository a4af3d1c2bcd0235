/*
 * Opens a popup for one SongAdapter row and relabels its first two items from database lookups:
 * item 0 switches between adding to and removing from the queue, and item 1 does the same for the
 * playlist. Item clicks go to a MediaRequest that holds the database, the song and both contexts.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import app.model.SongEntry;
import app.data.DatabaseHelper;
import mivolix.balliproj.kokabg.videoplayer.R;

public class SongMoreMenuListener implements View.OnClickListener {
    public final SongAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    public SongMoreMenuListener(SongAdapter sa, RecyclerView.ViewHolder ho, int po) {
        this.adapter=sa;
        this.holder=ho;
        this.position=po;
    }

    @Override
    public void onClick(View v) {
        // holder must be a SearchSongViewHolder or this cast throws.
        LinearLayout cl = ((SearchSongViewHolder) holder).moreButton;
        Context mContext = adapter.context;
        Activity hostActivity = adapter.activity;

        // Indexes the static SongAdapter list directly, so position 0 is the first song.
        final SongEntry m = SongAdapter.songs.get(position);

        PopupMenu popupMenu = new PopupMenu(hostActivity, cl);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu_music, popupMenu.getMenu());

        // The menu is shown before its titles are set, so the titles below change the menu that is
        // already showing.
        popupMenu.show();
        final DatabaseHelper db = DatabaseHelper.getInstance(mContext);
        boolean isPlaylist = db.isInPlaylist(m.id);

        boolean isQueue = db.isInQueue(m.id);
        // Relies on the menu resource listing the queue item at index 0 and the playlist item at
        // index 1.
        if (!isPlaylist) {
            popupMenu.getMenu().getItem(1).setTitle("Add to Playlist");
        } else {
            popupMenu.getMenu().getItem(1).setTitle("Remove from Playlist");
        }
        if (!isQueue) {
            popupMenu.getMenu().getItem(0).setTitle("Add to Queue");
        } else {
            popupMenu.getMenu().getItem(0).setTitle("Remove from Queue");
        }
        popupMenu.setOnMenuItemClickListener(new MediaRequest(db, m, mContext, hostActivity));
    }
}
