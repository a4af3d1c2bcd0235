/*
 * Starts MainSongActivity through MusicTestSupport after MusicTestSupport.songs has run, then
 * checks the first screen and the bottom navigation. The first test asserts that the library tab
 * titles, three song rows and the bottom tab labels are visible, and draws the decor view to
 * target/music-start.png. The second test selects the Settings and Video tabs and checks which
 * fragment then fills framelayout. MusicTestSupport.settle runs after each tab change so the
 * fragment is in place before the lookup.
 */
package mivolix.musicplayer.soundequalizer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.equalizer.MainScreen;
import app.equalizer.MusicTestSupport;
import app.player.ui.settings.SettingsFragment;
import app.ui.VideoMainFragment;
import mivolix.balliproj.kokabg.videoplayer.R;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainSongActivityStartTest {

    @Test
    public void startShowsTheSongsTabAndWritesItsPicture() throws Exception {
        MusicTestSupport.songs();
        MainSongActivity activity = MusicTestSupport.start();

        List<String> texts = MusicTestSupport.visibleTexts(activity);
        System.out.println("MainSongActivity first screen: " + texts);
        // The upper-case labels are the library tabs, Alpha to Charlie are the song rows, and
        // Songs, Video and Settings are the bottom tabs.
        assertTrue(texts.containsAll(java.util.Arrays.asList("SONGS", "ARTISTS", "ALBUMS", "GENRES",
                "Alpha", "Bravo", "Charlie", "Songs", "Video", "Settings")));

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The rows' entry animation is switched off, so the picture shows them as they stand after it.
        ((android.view.ViewGroup) activity.findViewById(R.id.songsRecyclerview)).setLayoutAnimation(null);
        root.draw(new Canvas(bitmap));
        File png = new File("target/music-start.png");
        // Creates target if it is missing.
        png.getParentFile().mkdirs();
        // try-with-resources closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    @Test
    public void bottomTabsSwitchTheFragmentWithNoAdLoaded() {
        MusicTestSupport.songs();
        MainSongActivity activity = MusicTestSupport.start();
        // Before any tab is selected, the start screen fills framelayout with MainScreen.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof MainScreen);

        // Selecting the item through the view fires the same listener a tap would.
        activity.bottomNavigation.setSelectedItemId(R.id.tab_settings);
        MusicTestSupport.settle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof SettingsFragment);

        activity.bottomNavigation.setSelectedItemId(R.id.tab_video);
        MusicTestSupport.settle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof VideoMainFragment);
    }
}
