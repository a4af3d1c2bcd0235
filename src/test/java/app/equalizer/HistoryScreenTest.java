/*
 * Tests the history screen opened from the drawer. Rows are written straight into the
 * ADD_TO_HISTORY table, bypassing playback, and the screen must list them newest first under one
 * header per day. It must also delete rows whose song id matches no song on the device. Tapping a
 * row then hands the adapter's own list to the player and records "history" as the list type.
 */
package app.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.ContentValues;
import android.database.DatabaseUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.data.DatabaseHelper;
import app.media.actions.MediaUtils;
import app.playback.PlaybackLauncher;
import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.musicplayer.soundequalizer.MainSongActivity;

/** Drawer → My History: newest first under day headers, songs gone from the device pruned. */
@RunWith(RobolectricTestRunner.class)
public class HistoryScreenTest {
    private MainSongActivity activity;
    private DatabaseHelper db;

    @Before
    public void setUp() throws Exception {
        MusicTestSupport.resetDatabase();
        MusicTestSupport.songs();
        activity = MusicTestSupport.start();
        db = DatabaseHelper.getInstance(activity);
    }

    /**
     * The song id is stored as text, matching the quoted comparison used when the table is queried
     * later.
     */
    private void played(long songId, String date) {
        ContentValues values = new ContentValues();
        values.put("ADD_TO_HISTORY_SONG_ID", String.valueOf(songId));
        values.put("ADD_TO_HISTORY_DATE", date);
        db.getWritableDatabase().insert("ADD_TO_HISTORY", null, values);
    }

    @Test
    public void historyIsNewestFirstWithoutGoneSongsAndPlays() {
        played(1, "2026-01-01 10:00:00");
        // Id 99 matches none of the songs installed in setUp, while ids 1 and 3 do.
        played(99, "2026-01-02 09:00:00");
        played(3, "2026-01-03 08:00:00");
        HistoryFragment screen = (HistoryFragment) PlaylistScreenTest.openDrawerItem(activity, R.id.nav_history, "HistoryFragment");

        assertEquals(2, screen.adapter.getItemCount());
        assertEquals(3, screen.adapter.songs.get(0).id);
        assertEquals(1, screen.adapter.songs.get(1).id);
        // The header id is the play day read as a yyyyMMdd number, so rows from the same day share
        // one header.
        assertEquals(20260103L, screen.adapter.getHeaderId(0));
        assertEquals(20260101L, screen.adapter.getHeaderId(1));
        // The missing song is removed from the table itself, not just hidden from the list.
        assertEquals(0, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "ADD_TO_HISTORY",
                "ADD_TO_HISTORY_SONG_ID='99'", null));

        // Row 1 is song 1, and songNumber 1 is its index in the list handed over.
        screen.historyRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        PlaylistScreenTest.idle();
        // assertSame requires the player to receive the adapter's very list instance, not a copy.
        assertSame(screen.adapter.songs, MediaUtils.songs);
        assertEquals(1, PlaybackLauncher.songNumber);
        assertEquals("history", activity.getSharedPreferences(
                activity.getString(R.string.preference_file_key), 0).getString("str_type", null));
    }
}
