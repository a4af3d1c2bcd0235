/*
 * Exercises the overflow menu of the first row of the Songs tab in MainSongActivity. openMenu
 * clicks the more button and takes the latest PopupMenu. click fires item 0 (queue) or item 1
 * (playlist) through the shadow's listener and returns the title the item had before the click.
 * The titles switch between Add and Remove according to DatabaseHelper's queue and playlist
 * tables. The tests check those tables together with MediaUtils.songs, the mini player, the
 * playlist chooser and the create dialog.
 */
package app.media.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

import app.data.DatabaseHelper;
import app.equalizer.MusicTestSupport;
import app.model.AlbumRecord;
import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.musicplayer.soundequalizer.MainSongActivity;
import mivolix.musicplayer.soundequalizer.music_services.PlayMusicService;

/** The ⋮ menu of a row of the Songs tab: queue and playlist toggles, the playlist chooser. */
@RunWith(RobolectricTestRunner.class)
public class SongMenuTest {
    private MainSongActivity activity;
    private DatabaseHelper db;
    private long songId;

    @Before
    public void setUp() throws Exception {
        MusicTestSupport.resetDatabase();
        MusicTestSupport.songs();
        // a new user: nothing queued or played yet
        PlayMusicService.cleanUp();
        MediaUtils.songs = new java.util.ArrayList<>();
        app.playback.PlaybackLauncher.songNumber = 0;
        // Background work of AsyncTasks runs on the calling thread, and its results are posted to
        // the main looper, which idle() drains. Database writes and callbacks are therefore done
        // before the assertions.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = MusicTestSupport.start();
        db = DatabaseHelper.getInstance(activity);
        // the first row of the Songs tab (sorted by title): "Alpha", id 2, album 3
        songId = MediaUtils.queuedSongs.get(0).id;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PopupMenu openMenu() {
        // findViewById returns the first view found with this id, which the tests take to be the
        // first row's more button.
        activity.findViewById(R.id.linear_more).performClick();
        idle();
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    private static String click(PopupMenu menu, int item) {
        // The title is read before the click, since the action can change what the same item says
        // the next time the menu opens.
        String title = menu.getMenu().getItem(item).getTitle().toString();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(item));
        idle();
        return title;
    }

    @Test
    public void queueItemAddsTheSongThenTakesItOut() {
        // Item 0 reads Add to Queue while the song is not queued. Clicking it stores the song in
        // the queue table, appends it to the end of MediaUtils.songs, and the mini player shows
        // the first title in queuedSongs.
        assertEquals("Add to Queue", click(openMenu(), 0));
        assertTrue(db.isInQueue(songId));
        assertEquals(songId, MediaUtils.songs.get(MediaUtils.songs.size() - 1).id);
        assertEquals(MediaUtils.queuedSongs.get(0).title, ((TextView) activity.findViewById(R.id.txt_mini_title)).getText().toString());
        // nothing has played yet: play starts the service, which plays the queued song
        activity.findViewById(R.id.img_mini_play_pause).performClick();
        idle();
        assertEquals(PlayMusicService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        // Robolectric records the started service but does not run it. Building and creating it
        // here runs onCreate, and 300 ms of looper time lets it take the queued song as
        // currentSong.
        Robolectric.buildService(PlayMusicService.class).create();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertEquals(songId, PlayMusicService.currentSong.id);
        PlayMusicService.cleanUp();

        // The same item now reads Remove from Queue. It takes the song out of the table and out of
        // MediaUtils.songs, which is then empty because setUp started it empty.
        assertEquals("Remove from Queue", click(openMenu(), 0));
        assertFalse(db.isInQueue(songId));
        assertTrue(MediaUtils.songs.isEmpty());
    }

    @Test
    public void createNewPlaylistHoldsTheSongAndTheMenuCanTakeItOut() {
        // Item 1 opens the chooser; its create-new text opens a second dialog with a name field
        // and an Add button.
        assertEquals("Add to Playlist", click(openMenu(), 1));
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_createnew_playlist).performClick();
        idle();
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.edt_title_createnew_playlist_alert)).setText(" Road ");
        create.findViewById(R.id.tvAdd).performClick();
        idle();

        // The name " Road " is stored trimmed. index is 1 after one song was added, so it counts
        // the songs, and the image is the art URI of album 3, Alpha's album.
        AlbumRecord playlist = db.getAllPlaylists().get(0);
        assertEquals("Road", playlist.name);
        assertEquals(1, playlist.index);
        assertEquals("content://media/external/audio/albumart/3", playlist.album);
        // On success the create dialog closes; in the empty-name test it stays open.
        assertFalse(create.isShowing());

        // Item 1 now reads Remove from Playlist, and clicking it removes the song's membership.
        assertEquals("Remove from Playlist", click(openMenu(), 1));
        assertFalse(db.isInPlaylist(songId));
    }

    @Test
    public void tappingAPlaylistOfTheChooserAddsTheSongToIt() {
        // A playlist with an empty image gives the chooser exactly one row.
        ContentValues values = new ContentValues();
        values.put("playlistname", "Mix");
        values.put("playlistimage", "");
        db.getWritableDatabase().insert("PLAYLIST", null, values);

        click(openMenu(), 1);
        Dialog chooser = ShadowDialog.getLatestDialog();
        ListView list = chooser.findViewById(R.id.list_playlist_alert);
        // getView builds row 0 outside any layout, just to read the name it shows.
        assertEquals("Mix", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.txt_song_name_alertqueue_item)).getText().toString());
        // performItemClick with a null view at position 0 runs the list's item listener as a tap
        // on the first row would.
        list.performItemClick(null, 0, 0);
        idle();

        // index 1 shows the song went into Mix, and the chooser dismissed itself.
        assertEquals(1, db.getAllPlaylists().get(0).index);
        assertFalse(chooser.isShowing());
    }

    @Test
    public void anEmptyNameCreatesNoPlaylist() {
        click(openMenu(), 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_createnew_playlist).performClick();
        idle();
        Dialog create = ShadowDialog.getLatestDialog();
        // With the name field left empty, Add creates no playlist and the dialog stays up.
        create.findViewById(R.id.tvAdd).performClick();
        idle();

        assertTrue(db.getAllPlaylists().isEmpty());
        assertTrue(create.isShowing());
    }
}
