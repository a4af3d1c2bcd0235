/*
 * Renders the first screen of MainActivity to a PNG under target and prints the texts visible on
 * it. The test passes when the image is non-empty and one of the texts reads Download. NATIVE
 * graphics mode makes drawing produce real pixels.
 */
package mivolix.balliproj.kokabg.videoplayer;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.equalizer.MusicTestSupport;
import mivolix.balliproj.kokabg.videoplayer.activities.MainActivity;

/** Starts the downloader's MainActivity, saves its first screen as target/main-activity.png and prints its texts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityScreenTest {

    @Test
    public void firstScreen() throws Exception {
        // setup runs the activity through create, start, resume and visible, so the decor view has
        // been measured and laid out before it is drawn.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/main-activity.png");
        // Creates target if it is missing so the file can be opened.
        png.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        List<String> texts = MusicTestSupport.visibleTexts(activity);
        System.out.println("MainActivity first screen (" + png.getAbsolutePath() + "):\n" + texts);
        assertTrue(png.length() > 0 && texts.contains("Download"));
    }
}
