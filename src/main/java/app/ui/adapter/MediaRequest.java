package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import app.data.DatabaseHelper;
import app.equalizer.MainScreen;
import app.media.actions.CreatePlaylistClickListener;
import app.media.actions.MediaUtils;
import app.media.actions.PlaylistItemClickListener;
import app.model.AlbumRecord;
import app.model.SongEntry;
import app.playback.PlaybackLauncher;
import mivolix.balliproj.kokabg.videoplayer.R;

/**
 * Handles the items of a song's popup menu (popup_menu_music): add to / remove from the queue and
 * add to / remove from a playlist. Both the framework PopupMenu (MediaUtils.showMusicPopupMenu) and
 * the AppCompat one (SongMoreMenuListener) use it.
 */
public class MediaRequest implements android.widget.PopupMenu.OnMenuItemClickListener,
        androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
    /**
     * Static: the playlist chooser's listeners (PlaylistItemClickListener,
     * CreatePlaylistConfirmListener) read the database of the last opened menu from here.
     */
    public static DatabaseHelper database;
    public final SongEntry song;
    public final Context context;
    public final Activity activity;

    /**
     * Every field is final, so a request stays tied to the same song, context and activity for its
     * lifetime.
     */
    public MediaRequest(DatabaseHelper database, SongEntry song, Context context, Activity activity) {
        MediaRequest.database = database;
        this.song = song;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_music_queue:
                if (database.isInQueue(song.id)) {
                    database.removeFromQueue(song.id);
                    // Taking out a song before the playing one moves the playing one up a place.
                    for (int i = 0; i < PlaybackLauncher.songNumber && i < MediaUtils.songs.size(); i++) {
                        if (MediaUtils.songs.get(i).id == song.id) {
                            PlaybackLauncher.songNumber--;
                        }
                    }
                    Toast.makeText(context, "1 Songs Removed from Queue", Toast.LENGTH_SHORT).show();
                } else {
                    database.addToQueue(song.id, song.artUri + "", song.title, song.album, song.path, song.source);
                    Toast.makeText(context, "1 Songs Add to Queue", Toast.LENGTH_SHORT).show();
                }
                // The player plays MediaUtils.songs: it follows the stored queue.
                MediaUtils.songs = database.loadQueue();
                MainScreen.refreshPager();
                return true;
            case R.id.menu_music_playlist:
                if (database.isInPlaylist(song.id)) {
                    database.removeFromPlaylist(song.id);
                    Toast.makeText(context, "1 Songs Removed from Playlist", Toast.LENGTH_SHORT).show();
                } else {
                    showPlaylistChooser();
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * The chooser: the existing playlists (a tap adds the song to that one) and "Create New
     * Playlist", which asks for a name and adds the song to the new playlist.
     */
    public void showPlaylistChooser() {
        View view = LayoutInflater.from(activity).inflate(R.layout.playlist_chooser_alert, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Add to Playlist");
        builder.setView(view);
        AlertDialog dialog = builder.create();
        ArrayList<AlbumRecord> playlists = database.getAllPlaylists();
        ListView listView = (ListView) view.findViewById(R.id.list_playlist_alert);
        listView.setAdapter(new AlbumListAdapter(activity, playlists));
        listView.setOnItemClickListener(new PlaylistItemClickListener(playlists, song, activity, dialog));
        view.findViewById(R.id.txt_createnew_playlist).setOnClickListener(new CreatePlaylistClickListener(dialog, activity, song));
        dialog.show();
    }
}
