/*
 * Asks for confirmation before deleting a playlist on a long press. It passes the playlist's
 * artist field as the id to DeletePlaylistListener and uses CancelClickListener for No.
 */
package app.ui.adapter;

import android.text.Html;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.model.AlbumRecord;

public class PlaylistLongClickListener implements View.OnLongClickListener {
    public final PlaylistGridAdapter adapter;
    public final AlbumRecord playlist;

    public PlaylistLongClickListener(PlaylistGridAdapter adapter, AlbumRecord playlist) {
        this.adapter = adapter;
        this.playlist=playlist;
    }

    @Override
    public boolean onLongClick(View view) {
        final String id = playlist.artist;
        final String name = playlist.name;
        adapter.dialogBuilder.setTitle("Delete");
        // The dialog cannot be cancelled, so it closes only through Yes or No; both button labels
        // are shown in black through HTML font markup.
        adapter.dialogBuilder.setMessage("Do you want to delete " + name + " playlist ?").setCancelable(false).setPositiveButton(Html.fromHtml("<font color='#000000'>Yes</font>"), new DeletePlaylistListener(adapter, id)).setNegativeButton(Html.fromHtml("<font color='#000000'>No</font>"),new CancelClickListener(adapter));
        AlertDialog alert = adapter.dialogBuilder.create();
        alert.setTitle("Delete");
        alert.show();
        adapter.notifyDataSetChanged();
        // Returning true consumes the long press, so no normal click fires after it.
        return true;

    }
}
