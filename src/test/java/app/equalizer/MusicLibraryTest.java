/*
 * Tests the music library screens of MainSongActivity over the songs that MusicTestSupport.songs()
 * puts into a FakeMediaStore. They cover sort order, the empty list, playing by tap, folders,
 * search, the sleep timer, and the artist, album and genre tabs with their detail screens. Results
 * live in static fields such as MediaUtils.queuedSongs, MediaUtils.songs, SongAdapter.songs,
 * PlaybackLauncher.songNumber and HomeFragment.viewPager. So MusicTestSupport.settle() is called
 * after each action before those fields are read. Lists are measured and laid out by hand before a
 * row is clicked, because RecyclerView has no view holders for rows it has not laid out.
 */
package app.equalizer;

import android.app.AlarmManager;
import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

import app.media.actions.MediaUtils;
import app.model.SongEntry;
import app.playback.PlaybackLauncher;
import app.settings.AppPreferences;
import app.ui.adapter.SongAdapter;
import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.musicplayer.soundequalizer.MainSongActivity;
import testutil.FakeMediaStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MusicLibraryTest {

    /**
     * The titles are collected so that a whole ordering can be compared in one toString assertion.
     */
    private static List<String> titles(List<SongEntry> songs) {
        List<String> titles = new ArrayList<>();
        for (SongEntry song : songs) {
            titles.add(song.title);
        }
        return titles;
    }

    /**
     * Drawer and tab screens replace the fragment in framlayout_main, so this returns whichever
     * screen is current.
     */
    private static Fragment inMain(MainSongActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.framlayout_main);
    }

    @Test
    public void songsTabSortsBySavedOrder() {
        MusicTestSupport.songs();
        MainSongActivity activity = MusicTestSupport.start();
        assertEquals("[Alpha, Bravo, Charlie]", titles(MediaUtils.queuedSongs).toString());

        SongsFragment songs = (SongsFragment) ((HomeFragment) inMain(activity)).pagerAdapter.fragments.get(0);
        // Choosing Z–A stores the sort key "title_key DESC" and reloads the queue in that order.
        songs.onOptionsItemSelected(new RoboMenuItem(R.id.menu_sort_by_za));
        MusicTestSupport.settle();
        assertEquals("title_key DESC", AppPreferences.preferences.getString("song_sort_order", null));
        assertEquals("[Charlie, Bravo, Alpha]", titles(MediaUtils.queuedSongs).toString());
        // header row + 3 songs
        assertEquals(4, songs.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void songsTabShowsEmptyTextWithoutSongs() {
        // queuedSongs is static, so it is emptied here. Otherwise songs left by an earlier test
        // would hide the empty text.
        MediaUtils.queuedSongs = new ArrayList<>();
        testutil.FakeMediaStore.install();
        MainSongActivity activity = MusicTestSupport.start();
        SongsFragment songs = (SongsFragment) ((HomeFragment) inMain(activity)).pagerAdapter.fragments.get(0);
        assertEquals(View.VISIBLE, songs.empty.getVisibility());
        assertEquals("No songs found", songs.empty.getText().toString());
    }

    @Test
    public void tappingASongHandsTheListToThePlayer() {
        MusicTestSupport.songs();
        MainSongActivity activity = MusicTestSupport.start();
        SongsFragment songs = (SongsFragment) ((HomeFragment) inMain(activity)).pagerAdapter.fragments.get(0);
        RecyclerView list = songs.recyclerView;
        // The list is measured and laid out at 480 × 2000 so that the row's view holder exists.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // Position 0 is the header row, so position 2 is the second song, Bravo. This is why
        // songNumber is expected to be 1.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.card_view).performClick();
        MusicTestSupport.settle();
        assertEquals(1, PlaybackLauncher.songNumber);
        assertEquals("Bravo", MediaUtils.songs.get(PlaybackLauncher.songNumber).title);
    }

    @Test
    public void drawerFoldersListsFoldersAndOpensFolderSongs() {
        MusicTestSupport.songs();
        MainSongActivity activity = MusicTestSupport.start();
        MainScreen screen = (MainScreen) activity.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        screen.openDrawerItem(R.id.nav_folders);
        MusicTestSupport.settle();
        FoldersFragment folders = (FoldersFragment) inMain(activity);
        assertEquals(2, folders.recyclerView.getAdapter().getItemCount());

        View row = new View(activity);
        // A bare View with the relative_folder id is enough for onItemSelected, which picks its
        // action from the view's id.
        row.setId(R.id.relative_folder);
        // The folder order is not fixed, so this picks whichever position holds the folder with id
        // 10.
        int skyFolder = ((app.model.PlaylistRecord) ((app.ui.adapter.SongFolderAdapter) folders.recyclerView.getAdapter())
                .folders.get(0)).id == 10 ? 0 : 1;
        folders.onItemSelected(row, skyFolder);
        MusicTestSupport.settle();
        FolderSongsFragment folderSongs = (FolderSongsFragment) inMain(activity);
        // The count excludes the header row, leaving the folder's 2 songs.
        assertEquals(2, folderSongs.recyclerView.getAdapter().getItemCount() - 1);
    }

    @Test
    public void searchListsMatchingTitles() {
        FakeMediaStore store = MusicTestSupport.songs();
        MainSongActivity activity = MusicTestSupport.start();
        MediaUtils.addToMainFragment(new SearchFragment(), "SearchFragment", activity);
        MusicTestSupport.settle();
        EditText box = activity.findViewById(R.id.ed_search);
        // "rav" matches inside the title, so the search is a substring match that finds only
        // Bravo.
        box.setText("rav");
        MusicTestSupport.settle();
        assertEquals("[Bravo]", titles(SongAdapter.songs).toString());
        assertEquals("1000", SongAdapter.songs.get(0).source);
        assertEquals("/music/Bravo.mp3", SongAdapter.songs.get(0).album);

        // a search that matches only an AMR recording shows no rows
        ContentValues memo = new ContentValues();
        memo.put("title", "Memo");
        memo.put("mime_type", "audio/amr");
        // The row is added after the activity started, and the next search queries the store again
        // and finds it.
        store.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, memo);
        box.setText("Memo");
        MusicTestSupport.settle();
        // A title match alone is not enough: a row with the audio/amr mime type is left out of the
        // results.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.searchRecyclerview)).getChildCount());
    }

    @Test
    public void settingsSleepTimerStoresFlagAndSetsAlarm() {
        MusicTestSupport.songs();
        MainSongActivity activity = MusicTestSupport.start();
        activity.bottomNavigation.setSelectedItemId(R.id.tab_settings);
        MusicTestSupport.settle();
        RadioGroup group = activity.findViewById(R.id.radio_sleep_timer);
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);

        ((RadioButton) group.getChildAt(2)).setChecked(true); // 30 min
        // The timer flag is stored as the string "true" or "false", not as a boolean.
        assertEquals("true", MediaUtils.preferences.getString("sleeptimer", "false"));
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());

        ((RadioButton) group.getChildAt(0)).setChecked(true); // Off
        assertEquals("false", MediaUtils.preferences.getString("sleeptimer", "true"));
        // Choosing Off also cancels the alarm scheduled by the 30-minute choice.
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void albumsArtistsAndGenresTabsListTheLibrary() {
        MusicTestSupport.songs();
        HomeFragment home = (HomeFragment) inMain(MusicTestSupport.start());
        // Paging to the last tab makes the pager create the album and genre fragments before their
        // lists are read.
        HomeFragment.viewPager.setCurrentItem(3);
        MusicTestSupport.settle();
        String counts = ((ArtistsFragment) home.pagerAdapter.fragments.get(1)).artistList.getAdapter().getItemCount()
                + " " + ((AlbumsFragment) home.pagerAdapter.fragments.get(2)).recyclerView.getAdapter().getItemCount()
                + " " + ((GenresFragment) home.pagerAdapter.fragments.get(3)).recyclerView.getAdapter().getItemCount();
        // The counts are one artist, two albums and one genre.
        assertEquals("1 2 1", counts);
    }

    @Test
    public void albumArtistAndGenreRowsOpenTheirSongs() {
        MusicTestSupport.songs();
        // Each detail screen gets a fresh activity, so opening one does not change the main
        // container read for the next.
        String counts = ((ArtistDetailFragment) openFirst(MusicTestSupport.start(), 1)).recyclerView.getAdapter().getItemCount()
                + " " + ((AlbumSongsFragment) openFirst(MusicTestSupport.start(), 2)).songsView.getAdapter().getItemCount()
                + " " + ((GenreDetailFragment) openFirst(MusicTestSupport.start(), 3)).recyclerView.getAdapter().getItemCount();
        // rows of Ann's screen (her 2 songs and a header row), of album Road (1 song), of genre Jazz
        assertEquals("3 1 2", counts);
    }

    @Test
    public void artistSongsKeepAnAlbumIdBeyondTheIntRange() {
        // 5000000000 is above the int maximum of 2147483647. The art URI must match one built from
        // the full long, so any int conversion on the way would show up as a mismatch.
        ContentValues album = new ContentValues();
        album.put("album_id", 5000000000L);
        MusicTestSupport.songs().update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, album, "artist=?", new String[]{"Ann"});
        ArtistDetailFragment artist = (ArtistDetailFragment) openFirst(MusicTestSupport.start(), 1);
        assertEquals(MediaUtils.getAlbumArtUri(5000000000L), artist.songs.get(0).artUri);
    }

    /**
     * Tab 1 is artists, 2 is albums and 3 is genres. For tabs above 1 the pager is first moved to
     * the last page so the fragment exists. The first row's content view is then clicked, and the
     * detail screen now in the main container is returned.
     */
    private static Fragment openFirst(MainSongActivity activity, int tab) {
        if (tab > 1) {
            HomeFragment.viewPager.setCurrentItem(3);
            MusicTestSupport.settle();
        }
        Fragment page = ((HomeFragment) inMain(activity)).pagerAdapter.fragments.get(tab);
        RecyclerView list = page instanceof AlbumsFragment ? ((AlbumsFragment) page).recyclerView
                : page instanceof ArtistsFragment ? ((ArtistsFragment) page).artistList : ((GenresFragment) page).recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content).performClick();
        MusicTestSupport.settle();
        return inMain(activity);
    }
}
