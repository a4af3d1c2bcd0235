/*
 * Robolectric tests cover the two status pages at gallery positions 3 and 4, with files written
 * under the external storage root. Page 3 lists the hidden WhatsApp/Media/.Statuses folder, and
 * its download button copies a status into Download/AIO_Status_Saver. Page 4 lists that folder
 * newest first, opening images through a content URI and videos in the player. The pager, tab
 * lookup and row layout helpers come from the gallery tests, so the same tag lookup and measured
 * layout apply here.
 */
package app.media.ui;

import static app.media.ui.GalleryTest.openTab;
import static app.media.ui.GalleryTest.row;
import static app.media.ui.GalleryTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.download.adapters.StatusAdapter;
import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.activities.GalleryActivity;
import mivolix.musicplayer.soundequalizer.video_player.PlayVideoActivity;

/** The status saver: WhatsApp statuses are listed and saved, saved ones are listed and opened. */
@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {

    /**
     * Unlike the gallery helper, this writes the file's own name as its content, so a copy can be
     * checked by its length: "a.jpg" gives 5 bytes.
     */
    private static File file(String folder, String name, long modified) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(name.getBytes());
        out.close();
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void downloadButtonSavesTheStatusIntoTheSaverFolder() throws IOException {
        file("WhatsApp/Media/.Statuses", "a.jpg", 1000);
        // .nomedia is newer but is not listed, which leaves one row.
        file("WhatsApp/Media/.Statuses", ".nomedia", 2000);
        GalleryActivity gallery = openTab(3).get();
        RecyclerView list = ((androidx.fragment.app.Fragment) tab(gallery, 3)).getView().findViewById(R.id.recststuslist);
        assertEquals(1, list.getAdapter().getItemCount());
        ((StatusAdapter.StatusViewHolder) list.findViewHolderForAdapterPosition(0)).downloadButton.performClick();
        // The copy keeps the status file's name inside the saver folder.
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/AIO_Status_Saver/a.jpg");
        assertTrue(saved.exists());
        // A length of 5 shows that the bytes were copied, not that an empty file was created.
        assertEquals(5, saved.length());
        // the Saved statuses page, built beside this one before the save, lists it once shown
        gallery.binding.viewPager.setCurrentItem(4, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        StatusSaverFragment saver = tab(gallery, 4);
        assertEquals(1, saver.adapter.getItemCount());
        // Saved items get an index-numbered title, so the first is "Saved status 0".
        assertEquals("Saved status 0", saver.items.get(0).getTitle());
    }

    @Test
    public void savedStatusesAreListedNewestFirst() throws IOException {
        file("Download/AIO_Status_Saver", "old.jpg", 1000);
        file("Download/AIO_Status_Saver", "new.mp4", 2000);
        StatusSaverFragment saver = tab(openTab(4).get(), 4);
        // new.mp4 (2000) is at index 0, and old.jpg at index 1 is titled with the savedstt string
        // followed by its index, 1.
        assertEquals(2, saver.items.size());
        assertEquals("new.mp4", new File(saver.items.get(0).getPath()).getName());
        assertEquals(saver.getString(R.string.savedstt) + "1", saver.items.get(1).getTitle());
    }

    @Test
    public void savedImageOpensInAViewerThroughTheFileProvider() throws IOException {
        testutil.FileProviderReset.reset();
        file("Download/AIO_Status_Saver", "a.jpg", 1000);
        GalleryActivity gallery = openTab(4).get();
        row(((StatusSaverFragment) tab(gallery, 4)).recyclerView, 0).performClick();
        // An image row opens with ACTION_VIEW on a content URI from the app's provider rather than
        // on a file path.
        Intent view = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertEquals(gallery.getPackageName() + ".provider", view.getData().getAuthority());
    }

    @Test
    public void savedVideoOpensInThePlayer() throws IOException {
        File video = file("Download/AIO_Status_Saver", "a.mp4", 1000);
        GalleryActivity gallery = openTab(4).get();
        row(((StatusSaverFragment) tab(gallery, 4)).recyclerView, 0).performClick();
        // A video row starts the player directly with the absolute path.
        Intent started = shadowOf(gallery).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), started.getStringExtra("videoFilePath"));
    }
}
