package app.equalizer;

import android.app.Activity;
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

    public static FakeMediaStore songs() {
        MediaUtils.queuedSongs = new ArrayList<>();
        MediaUtils.folders = new ArrayList<>();
        MediaUtils.playlistEntries = new ArrayList<>();
        MediaUtils.playlists = new ArrayList<>();
        FakeMediaStore store = FakeMediaStore.install();
        song(store, 1, "Bravo", "Zed", "Road", 2001, 20);
        song(store, 2, "Alpha", "Ann", "Sky", 1999, 10);
        song(store, 3, "Charlie", "Ann", "Sky", 2005, 10);
        return store;
    }

    private static void song(FakeMediaStore store, long id, String title, String artist, String album, int year, long bucket) {
        store.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_id", id, "title", title,
                "title_key", title.toLowerCase(), "artist", artist, "album", album, "duration", 60000 * id,
                "track", id, "artist_id", artist.length(), "album_id", album.length(), "_data", "/music/" + title + ".mp3",
                "_size", 1000 * id, "mime_type", "audio/mpeg", "is_music", 1, "year", year,
                "bucket_id", bucket, "bucket_display_name", "folder" + bucket);
    }

    public static MainSongActivity start() {
        MainSongActivity activity = Robolectric.buildActivity(MainSongActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Runs posted work and lets background loads finish. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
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
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
