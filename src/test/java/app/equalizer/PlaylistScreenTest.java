/*
 * Drives the playlist screen of MainSongActivity through its drawer. Each test gets a fresh
 * database and the three-song store, writes PLAYLIST rows directly through addPlaylist, and opens
 * the screen by its tag. It then taps, long-presses or answers dialogs. Assertions read the
 * fragment's public views and lists, the static song list that playback uses, the saved source
 * type, and DatabaseHelper's playlist and membership queries.
 */
package app.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.data.DatabaseHelper;
import app.media.actions.MediaUtils;
import app.playback.PlaybackLauncher;
import app.ui.adapter.PlaylistSongAdapter;
import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.musicplayer.soundequalizer.MainSongActivity;

/** Drawer → My Playlist: the grid, a playlist's songs, playing from it, deleting it. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistScreenTest {
    private MainSongActivity activity;
    private DatabaseHelper db;

    @Before
    public void setUp() throws Exception {
        // The helper instance is dropped before the activity starts, so getInstance below yields a
        // helper over a new database rather than the previous test's.
        MusicTestSupport.resetDatabase();
        MusicTestSupport.songs();
        activity = MusicTestSupport.start();
        db = DatabaseHelper.getInstance(activity);
    }

    static void idle() {
        // Runs only the tasks already due on the paused main looper; unlike settle(), it does not
        // wait for other threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a drawer item of the Songs tab's MainScreen and returns the screen it shows. */
    static Fragment openDrawerItem(FragmentActivity activity, int item, String tag) {
        // The menu action runs on every MainScreen found. The lookup by tag comes after idle(), so
        // a transaction posted by the action has committed. findFragmentByTag returns null if
        // nothing was added under that tag.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainScreen) {
                ((MainScreen) f).navigationView.getMenu().performIdentifierAction(item, 0);
            }
        }
        idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Inserts the PLAYLIST row straight into the table, then links each song through addToPlaylist
     * with the new row id as text. insert returns -1 on failure, and that value would then be used
     * as the playlist id.
     */
    private void addPlaylist(String name, long... songIds) {
        ContentValues values = new ContentValues();
        values.put("playlistname", name);
        values.put("playlistimage", "content://media/external/audio/albumart/3");
        long id = db.getWritableDatabase().insert("PLAYLIST", null, values);
        for (long songId : songIds) {
            db.addToPlaylist(String.valueOf(id), songId, "/music/" + songId + ".mp3");
        }
    }

    @Test
    public void playlistOpensWithItsSongsAndPlaysFromThem() {
        // Songs 1 and 3 are Bravo and Charlie, so the cell reads 2 songs and position 1 of the
        // detail list is Charlie. That row still carries the store's /music/Charlie.mp3 path, not
        // the /music/3.mp3 given here.
        addPlaylist("Mix", 1, 3);
        PlaylistFragment screen = (PlaylistFragment) openDrawerItem(activity, R.id.nav_playlist, "PlaylistFragment");
        View cell = screen.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Mix", ((TextView) cell.findViewById(R.id.artist_name)).getText().toString());
        assertEquals("2 songs", ((TextView) cell.findViewById(R.id.album_song_count)).getText().toString());

        cell.findViewById(R.id.content).performClick();
        idle();
        PlaylistDetailFragment detail = (PlaylistDetailFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("MyPlaylistDetaillFragment");
        // playlistTitle is static on PlaylistDetailFragment, so it is read from the class rather
        // than from the instance.
        assertEquals("Mix", PlaylistDetailFragment.playlistTitle);
        assertEquals(2, detail.songs.size());
        assertEquals("/music/Charlie.mp3", detail.songs.get(1).album);

        // Tapping the second row should hand the adapter's static list itself to MediaUtils.songs;
        // assertSame checks identity, not equal contents. It should also set songNumber to the row
        // index 1 and save playlistdetail as str_type.
        detail.songsView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_view).performClick();
        idle();
        assertSame(PlaylistSongAdapter.songs, MediaUtils.songs);
        assertEquals(1, PlaybackLauncher.songNumber);
        assertEquals("playlistdetail", activity.getSharedPreferences(
                activity.getString(R.string.preference_file_key), 0).getString("str_type", null));
    }

    @Test
    public void withoutPlaylistsTheEmptyTextShows() {
        // With no PLAYLIST rows, the screen shows the empty view and never sets an adapter, so
        // getAdapter() returns null rather than an empty adapter.
        PlaylistFragment screen = (PlaylistFragment) openDrawerItem(activity, R.id.nav_playlist, "PlaylistFragment");
        assertEquals(View.VISIBLE, screen.empty.getVisibility());
        assertNull(screen.recyclerView.getAdapter());
    }

    @Test
    public void longPressAndYesDeletesThePlaylistAndItsSongs() {
        addPlaylist("Mix", 1);
        PlaylistFragment screen = (PlaylistFragment) openDrawerItem(activity, R.id.nav_playlist, "PlaylistFragment");
        // The long press raises a confirmation. getLatestDialog returns the most recently shown
        // dialog, which must be this AlertDialog or the cast fails.
        screen.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // Yes removes both the PLAYLIST row and song 1's membership, and the screen's adapter then
        // reports zero items.
        assertTrue(db.getAllPlaylists().isEmpty());
        assertFalse(db.isInPlaylist(1));
        assertEquals(0, screen.recyclerAdapter.getItemCount());
    }

    @Test
    public void longPressAndNoKeepsThePlaylist() {
        addPlaylist("Mix", 1);
        PlaylistFragment screen = (PlaylistFragment) openDrawerItem(activity, R.id.nav_playlist, "PlaylistFragment");
        screen.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        // No leaves the row and its song's membership in place.
        assertEquals(1, db.getAllPlaylists().size());
        assertTrue(db.isInPlaylist(1));
    }
}
