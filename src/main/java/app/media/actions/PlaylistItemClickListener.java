/*
 * Adds one song to the playlist the user taps in a list, then closes the chooser dialog. The
 * tapped position indexes the items list, whose entries must be AlbumRecord objects. The shared
 * MediaRequest.database helper must be set before a tap.
 */
package app.media.actions;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import app.data.DatabaseHelper;
import app.ui.adapter.MediaRequest;
import app.model.AlbumRecord;

public class PlaylistItemClickListener implements AdapterView.OnItemClickListener {

    public final List items;
    public final app.model.SongEntry song;
    public final Activity activity;
    public final AlertDialog dialog;

    public PlaylistItemClickListener(List list, app.model.SongEntry song, Activity activity, AlertDialog dialog) {
        this.items = list;
        this.song = song;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // An entry of any other type throws ClassCastException here.
        AlbumRecord albumRecord = (AlbumRecord) this.items.get(pos);

        String playlistImage = albumRecord.artist;
        String playlistName = albumRecord.name;

        DatabaseHelper databaseHelper = MediaRequest.database;
        // artist goes into the argument where CreatePlaylistConfirmListener passes the new
        // PLAYLIST row id. name is used only in the toast.
        databaseHelper.addToPlaylist(playlistImage, this.song.id, this.song.album);
        Toast.makeText(this.activity.getApplicationContext(), "1 Songs Add to Playlist " + playlistName, Toast.LENGTH_LONG).show();

        this.dialog.cancel();
    }
}
