/*
 * Dialog confirmation handler that deletes a playlist. It removes the playlist's song links and
 * then its row through the owner adapter's database helper, drops the matching item from the
 * adapter's list, and redraws the grid.
 */
package app.ui.adapter;

import android.content.DialogInterface;

public class DeletePlaylistListener implements DialogInterface.OnClickListener {
    public final PlaylistGridAdapter owner;
    public final String playlistId;

    public DeletePlaylistListener(PlaylistGridAdapter owner, String playlistId) {
        this.owner = owner;
        this.playlistId = playlistId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Delete the playlist's songs from ADD_TO_PLAYLIST table
        owner.helper.getWritableDatabase().execSQL(
                "DELETE  FROM ADD_TO_PLAYLIST" + " WHERE playlistid=?", new Object[]{playlistId});

        // Delete playlist row from PLAYLIST table
        owner.helper.getWritableDatabase().execSQL(
                "DELETE  FROM PLAYLIST" + " WHERE playlistid=?", new Object[]{playlistId});

        // The deleted playlist leaves the grid at once.
        for (int j = 0; j < owner.playlists.size(); j++) {
            // Items carry the playlist id in their artist field. Only the first match is removed,
            // and a list with no match is left as it is but still redrawn.
            if (playlistId.equals(owner.playlists.get(j).artist)) {
                owner.playlists.remove(j);
                break;
            }
        }
        owner.notifyDataSetChanged();
    }

}
