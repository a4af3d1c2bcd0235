/*
 * Builds the shared fixture for the music tests. songs() empties MediaUtils' static lists and
 * fills a FakeMediaStore with three songs plus album, artist, genre and genre-member rows. start()
 * launches MainSongActivity over that store, and settle() drains the main looper while background
 * loads run. Tests call resetDatabase() and songs() before start(), so the activity loads from the
 * fresh store and a new database. visibleTexts walks the decor view tree depth-first and gathers
 * what a user would read.
 */
package app.equalizer;

import android.app.Activity;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.media.actions.MediaUtils;
import mivolix.musicplayer.soundequalizer.MainSongActivity;
import testutil.FakeMediaStore;

/** Starts the music side from its launcher activity over a fake MediaStore with three songs. */
public final class MusicTestSupport {

    private MusicTestSupport() {
    }

    /** DatabaseHelper's shared instance would carry one test's database into the next. */
    public static void resetDatabase() throws ReflectiveOperationException {
        // Clears the private static field by reflection, so the next getInstance builds a new
        // helper; getDeclaredField throws NoSuchFieldException if the field is renamed.
        java.lang.reflect.Field instance = app.data.DatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    public static FakeMediaStore songs() {
        // The static lists are replaced, not cleared, so each test starts with empty lists, and
        // any list kept from an earlier test keeps its contents.
        MediaUtils.queuedSongs = new ArrayList<>();
        MediaUtils.artists = new ArrayList<>();
        MediaUtils.albums = new ArrayList<>();
        MediaUtils.genres = new ArrayList<>();
        FakeMediaStore store = FakeMediaStore.install();
        // Title order is Alpha, Bravo, Charlie, so a title-sorted list starts with id 2. Alpha and
        // Charlie share artist Ann, album Sky and bucket 10, while Bravo is alone in bucket 20.
        song(store, 1, "Bravo", "Zed", "Road", 2001, 20);
        song(store, 2, "Alpha", "Ann", "Sky", 1999, 10);
        song(store, 3, "Charlie", "Ann", "Sky", 2005, 10);
        // The album _ids match song()'s album_id, which is album.length(): "Road" has 4 letters
        // and "Sky" has 3.
        store.add(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, "_id", 4, "album", "Road", "album_key", "road",
                "artist", "Zed", "artist_id", 3, "numsongs", 1, "minyear", 2001);
        store.add(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, "_id", 3, "album", "Sky", "album_key", "sky",
                "artist", "Ann", "artist_id", 3, "numsongs", 2, "minyear", 1999);
        // Ann's artist _id matches song()'s artist_id, which is (int) 'A' = 65; only Ann has an
        // artist row.
        store.add(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, "_id", 65, "artist", "Ann", "artist_key", "ann",
                "number_of_albums", 1, "number_of_tracks", 2);
        store.add(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, "_id", 7, "name", "Jazz");
        // Genre 7 has a single member row, Alpha, whose audio_id 2 points at the song inserted
        // with _id 2.
        store.add(MediaStore.Audio.Genres.Members.getContentUri("external", 7), "_id", 2, "title", "Alpha",
                "_data", "/music/Alpha.mp3", "duration", 60000, "album", "Sky", "artist", "Ann", "album_id", 3,
                "title_key", "alpha", "track", 2, "artist_id", 3, "_size", 2000, "is_music", 1, "audio_id", 2);
        return store;
    }

    /**
     * Derives the other columns from the id and the names. For id 3 this gives Charlie a duration
     * of 180000 ms, track 3, size 3000, datetaken 3 and path /music/Charlie.mp3. Its artist_id is
     * 65 from 'A' and its album_id is 3 from "Sky".
     */
    private static void song(FakeMediaStore store, long id, String title, String artist, String album, int year, long bucket) {
        // typed values, so that "is_music=1" matches
        ContentValues v = new ContentValues();
        v.put("_id", id);
        v.put("title", title);
        v.put("title_key", title.toLowerCase());
        v.put("artist", artist);
        v.put("album", album);
        v.put("duration", 60000 * id);
        v.put("track", id);
        v.put("artist_id", (int) artist.charAt(0));
        v.put("album_id", album.length());
        v.put("_data", "/music/" + title + ".mp3");
        v.put("_size", 1000 * id);
        v.put("mime_type", "audio/mpeg");
        v.put("is_music", 1);
        v.put("year", year);
        v.put("bucket_id", String.valueOf(bucket)); // text, as the folder screen compares it to a quoted id
        v.put("bucket_display_name", "folder" + bucket);
        v.put("datetaken", id);
        store.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, v);
    }

    public static MainSongActivity start() {
        // setup() takes the activity through create, start, resume and visible; settle() then lets
        // its loads finish.
        MainSongActivity activity = Robolectric.buildActivity(MainSongActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Runs posted work and lets background loads finish. */
    public static void settle() {
        // Twenty rounds of 100 ms of looper time, each with a 50 ms real sleep, give work on other
        // threads about one second of wall time to post results back. The final idle runs whatever
        // they posted.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Texts of the TextViews shown on screen, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when this view or an ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // TextViews with empty text are left out, so blank labels don't take positions in the
        // list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order, depth-first, which yields the layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
