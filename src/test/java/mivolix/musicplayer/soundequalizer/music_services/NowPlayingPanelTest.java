/*
 * Runs the music side through MainSongActivity and checks the now-playing panel and the queue
 * together with PlayMusicService. Static fields of MainScreen, MediaUtils, PlaybackLauncher and
 * PlayMusicService carry playback state between the screens and the service, so setUp clears them
 * and cleanUp runs again after each test. Three files, /music/Alpha.mp3 to /music/Charlie.mp3, are
 * registered with ShadowMediaPlayer so they can be played. Tests tap song rows, then assert the
 * player's data source, the current index in PlaybackLauncher.songNumber, the queue stored by
 * DatabaseHelper and the panel's views.
 */
package mivolix.musicplayer.soundequalizer.music_services;

import static app.equalizer.MusicTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

import app.data.DatabaseHelper;
import app.equalizer.MainScreen;
import app.equalizer.MusicTestSupport;
import app.media.actions.MediaUtils;
import app.playback.PlaybackLauncher;
import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.musicplayer.soundequalizer.MainSongActivity;

/** The now-playing panel and the queue, from the music side's start activity. */
@RunWith(RobolectricTestRunner.class)
public class NowPlayingPanelTest {

    /**
     * Set by start; every test calls start before using it.
     */
    MainSongActivity activity;

    @Before
    public void setUp() throws Exception {
        // Statics keep their values from earlier tests in the same run, so each one is cleared
        // before the activity is built.
        MusicTestSupport.resetDatabase();
        MainScreen.viewPager = null;
        MainScreen.songTitle = null;
        PlayMusicService.cleanUp();
        MediaUtils.songs = new ArrayList<>();
        MediaUtils.preferences = null;
        PlaybackLauncher.songNumber = 0;
        for (String title : new String[]{"Alpha", "Bravo", "Charlie"}) {
            // A 60000 ms duration for each path lets the shadow player prepare and play it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/" + title + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        MusicTestSupport.songs();
    }

    @After
    public void tearDown() {
        PlayMusicService.cleanUp();
    }

    void start() {
        activity = MusicTestSupport.start();
        settle();
        // startService only records the intent under Robolectric
        Robolectric.buildService(PlayMusicService.class).create();
    }

    /** Taps the art of a row of the Songs tab (row 0 is the header) and returns its title. */
    String tapSong(int row) {
        RecyclerView list = activity.findViewById(R.id.songsRecyclerview);
        // Returns null if that row is not laid out, so only rows visible after start can be
        // tapped.
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        // The tap goes to the row's art view, not to the row itself.
        item.findViewById(R.id.img_song).performClick();
        settle();
        return ((TextView) item.findViewById(R.id.txt_song_name)).getText().toString();
    }

    static DataSource playing() {
        // Reads which file the service's shared player was given.
        return shadowOf(PlayMusicService.mediaPlayer).getDataSource();
    }

    static DataSource file(String title) {
        return DataSource.toDataSource("/music/" + title + ".mp3");
    }

    @Test
    public void tappingASongPlaysItAndShowsTheMiniPlayer() {
        start();
        // No song has played yet, so the sliding panel starts hidden.
        assertEquals(SlidingUpPanelLayout.PanelState.HIDDEN, MainScreen.slidingPanel.getPanelState());

        // Row 2 is the second song, index 1 of the queue.
        String title = tapSong(2);

        assertTrue(PlayMusicService.mediaPlayer.isPlaying());
        assertEquals(file(title), playing());
        assertEquals(title, ((TextView) activity.findViewById(R.id.txt_mini_title)).getText().toString());
        // The pager follows the tapped song, at index 1.
        assertEquals(1, MainScreen.viewPager.getCurrentItem());
        // Tapping a song queues all three songs, not only the tapped one.
        assertEquals(3, DatabaseHelper.getInstance(activity).loadQueue().size());
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // 1008 is the id the player notification is posted under; its title must be the tapped
        // song.
        assertEquals(title, shadowOf(shadowOf(nm).getNotification(1008)).getContentTitle().toString());
    }

    @Test
    public void swipePlayPauseAndShuffle() {
        start();
        // Row 1 starts the first song, index 0.
        tapSong(1);

        // Moving the pager to page 2 makes index 2 the current song and plays it.
        MainScreen.viewPager.setCurrentItem(2, false);
        settle();
        assertEquals(2, PlaybackLauncher.songNumber);
        assertEquals(file(MediaUtils.songs.get(2).title), playing());
        // Pages 1 and 2 remain; page 0, two pages away, has been dropped.
        assertEquals("the first page, off screen, is removed", 2, MainScreen.viewPager.getChildCount());

        // Pause comes from the mini player and play from the full player, so both controls must
        // drive the same player.
        activity.findViewById(R.id.img_mini_play_pause).performClick();
        settle();
        assertFalse(PlayMusicService.mediaPlayer.isPlaying());
        activity.findViewById(R.id.img_play_pause).performClick();
        settle();
        assertTrue(PlayMusicService.mediaPlayer.isPlaying());
        assertEquals("resumes the same song", file(MediaUtils.songs.get(2).title), playing());

        activity.findViewById(R.id.txt_shuffle).performClick();
        // Shuffle is read back from the preferences object held by MediaUtils.
        assertTrue(MediaUtils.preferences.getBoolean("is_shuffle", false));
    }

    @Test
    public void deletingThePlayingSongFromTheQueuePlaysTheOneAfterIt() {
        start();
        // Plays index 1, then opens the queue.
        tapSong(2);
        activity.findViewById(R.id.img_queue).performClick();
        String third = MediaUtils.songs.get(2).title;

        // Selects the playing entry. Worked case: the queue holds indexes 0, 1 and 2 with index 1
        // playing; deleting it leaves two songs, and index 1 now names the former third song,
        // which must start playing.
        MainScreen.selectionAdapter.toggleSelection(1);
        assertEquals(View.VISIBLE, MainScreen.selectionToolbar.getVisibility());
        activity.findViewById(R.id.img_delete_selected).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        assertEquals(2, DatabaseHelper.getInstance(activity).loadQueue().size());
        assertEquals(2, MediaUtils.songs.size());
        assertEquals(1, PlaybackLauncher.songNumber);
        assertEquals(file(third), playing());
        // After the deletion, the queue view and the selection toolbar are hidden and the
        // selection is empty.
        assertEquals(View.GONE, MainScreen.queueView.getVisibility());
        assertEquals(View.GONE, MainScreen.selectionToolbar.getVisibility());
        assertEquals(0, MainScreen.selection.count());
    }

    void deleteFromQueue(int index) {
        // Selects one queue entry and confirms the deletion in the alert.
        MainScreen.selectionAdapter.toggleSelection(index);
        activity.findViewById(R.id.img_delete_selected).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void deletingThePlayingLastSongLeavesNoQueueIdForTheNextDeletion() {
        start();
        // Plays the last song, index 2; deleting it leaves two songs and wraps the index to 0.
        tapSong(3);
        activity.findViewById(R.id.img_queue).performClick();
        deleteFromQueue(2);
        assertEquals(0, PlaybackLauncher.songNumber);

        DatabaseHelper db = DatabaseHelper.getInstance(activity);
        // Builds a four-entry queue: the two remaining songs, then Delta and Echo.
        db.addToQueue(40, "", "Delta", "/music/Delta.mp3", "", "1");
        db.addToQueue(50, "", "Echo", "/music/Echo.mp3", "", "1");
        MediaUtils.songs = db.loadQueue();
        // Points at Echo, index 3; deleting index 0 shifts Echo to index 2, and songNumber must
        // follow so it still names Echo.
        PlaybackLauncher.songNumber = 3;
        deleteFromQueue(0);
        assertEquals("Echo", MediaUtils.songs.get(PlaybackLauncher.songNumber).title);
    }

    @Test
    public void theFifthStartAsksForARatingUntilDeclined() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("preference", 0);
        // Four earlier uses are stored, so this start is the fifth and must show the rating
        // dialog.
        prefs.edit().putInt("appusedcount", 4).commit();
        start();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Declining stores no under rate_us.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals("no", prefs.getString("rate_us", ""));
    }
}
