/*
 * Robolectric tests drive the downloads gallery activity through its tabs. Files are written under
 * the public Download folder's VideoDownloader subfolders, the activity is built and switched to a
 * tab, and the tab's fragment is fetched by the tag its pager adapter gives it. A row tap opens a
 * list dialog whose items are chosen by index, and a confirmation presses the latest dialog's
 * positive button; each helper then drains the main looper so posted work has run before the
 * assertions. Started activities are read back from the shadow activity rather than launched.
 * Audio tests register media info or a failure with the media player shadow before the tab loads.
 */
package app.media.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.download.adapters.SongListAdapter;
import app.ui.callbacks.ImageLoadListener;
import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.activities.FullImageActivity;
import mivolix.balliproj.kokabg.videoplayer.activities.GalleryActivity;
import mivolix.musicplayer.soundequalizer.video_player.PlayVideoActivity;

/** The downloads gallery: its tabs list, open, play, delete and share the saved files. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * Creates an empty file in Download/VideoDownloader/<folder>, making the folders as needed,
     * and stamps its modification time. Small times such as 1000 and 2000 are enough to fix the
     * newest-first order. The file is returned so a test can check that it was deleted or compare
     * its path.
     */
    static File saved(String folder, String name, long modified) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "VideoDownloader/" + folder);
        dir.mkdirs();
        File file = new File(dir, name);
        // Opening and closing the stream at once leaves a zero-length file, because these tests
        // only need the file to exist.
        new FileOutputStream(file).close();
        file.setLastModified(modified);
        return file;
    }

    /**
     * Runs every task queued on the paused main looper, so posted UI work such as reloads, dialog
     * dismissals and toasts has happened before the next assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() takes the activity through create, start and resume. Passing false switches pages
     * without a smooth scroll, and the idle lets the pager create the tab's fragment before it is
     * looked up.
     */
    static ActivityController<GalleryActivity> openTab(int tab) {
        ActivityController<GalleryActivity> gallery = Robolectric.buildActivity(GalleryActivity.class).setup();
        gallery.get().binding.viewPager.setCurrentItem(tab, false);
        idle();
        return gallery;
    }

    /**
     * Uses the "android:switcher:<pager id>:<position>" tag that a FragmentPagerAdapter assigns,
     * so it finds only fragments the pager has already created. The unchecked cast lets callers
     * assign the result straight to the type they expect; a wrong type fails with
     * ClassCastException at that assignment.
     */
    static <T> T tab(GalleryActivity gallery, int position) {
        return (T) gallery.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
    }

    static View row(RecyclerView list, int position) {
        // The list has no real size in the test window, so it is measured and laid out at a fixed
        // 480 by 800 to make the adapter bind view holders. Without this,
        // findViewHolderForAdapterPosition can return null and the itemView access throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Presses the positive button of the most recent dialog, which must be an androidx AlertDialog
     * or the cast fails, then drains the looper so the action it triggers has run.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Taps the list item at the given index in the latest dialog, and the same index is passed as
     * the id. In these tests, 0 opens or plays, 1 deletes and 2 shares.
     */
    static void chooseInMenu(int item) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        idle();
    }

    @Test
    public void imagesTabListsTheSavedImagesNewestFirstAndRefreshes() throws IOException {
        // The modification times make new.png (2000) newer than old.jpg (1000), so it must head
        // the list even though old.jpg was written first.
        saved("images", "old.jpg", 1000);
        saved("images", "new.png", 2000);
        ImagesFragment images = tab(openTab(0).get(), 0);
        assertEquals("new.png", images.adapter.files.get(0).getName());
        assertEquals(2, images.adapter.getItemCount());
        // A file added after the tab loaded only appears after a refresh. Setting refreshing first
        // lets the test check that the listener turns the spinner off.
        saved("images", "newer.jpg", 3000);
        images.swipeRefresh.setRefreshing(true);
        // The listener is called directly instead of through a swipe. The result is asserted
        // without idling, so this reload completes inside onRefresh.
        new ReloadRefreshListener(images).onRefresh();
        assertEquals("newer.jpg", images.adapter.files.get(0).getName());
        assertFalse(images.swipeRefresh.isRefreshing());
    }

    @Test
    public void videosTabListsOnlyMp4AndWebmAndShowsEmptyTextWithoutFolder() throws IOException {
        // Nothing has been written under videos yet, so the folder does not exist and the empty
        // text must show.
        VideosFragment videos = tab(openTab(1).get(), 1);
        assertEquals(View.VISIBLE, videos.noResultText.getVisibility());
        saved("videos", "a.mp4", 1000);
        saved("videos", "b.webm", 2000);
        // c.txt is the newest file but is not an mp4 or webm, so it is left out: b.webm (2000)
        // heads the list and the count is 2.
        saved("videos", "c.txt", 3000);
        new ClearRefreshListener(videos).onRefresh();
        // Unlike the images reload, this refresh needs the looper drained before its result shows.
        idle();
        assertEquals(2, videos.adapter.getItemCount());
        assertEquals("b.webm", videos.adapter.files.get(0).getName());
    }

    @Test
    public void viewImageOpensFullImageWithThePath() throws IOException {
        File image = saved("images", "a.jpg", 1000);
        GalleryActivity gallery = openTab(0).get();
        ImagesFragment images = tab(gallery, 0);
        // Tapping the row opens the action menu, and item 0 is the view action.
        row(images.recyclerView, 0).performClick();
        chooseInMenu(0);
        Intent started = shadowOf(gallery).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), started.getComponent().getClassName());
        // The full-image screen receives the absolute path under the "myimgfile" extra.
        assertEquals(image.getAbsolutePath(), started.getStringExtra("myimgfile"));
    }

    @Test
    public void fullImageShowsTheLoadedBitmapAndItsBadgeGoesBack() throws IOException {
        String path = saved("images", "a.jpg", 1000).getAbsolutePath();
        FullImageActivity full = Robolectric.buildActivity(FullImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FullImageActivity.class).putExtra("myimgfile", path)).setup().get();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The Glide listener is called directly with a 4x4 bitmap, which skips a real decode. The
        // image view's drawable must then wrap that same bitmap instance.
        new ImageLoadListener(full).onResourceReady(bitmap, path, null, com.bumptech.glide.load.DataSource.LOCAL, true);
        idle();
        assertSame(bitmap, ((BitmapDrawable) full.binding.imageView.getDrawable()).getBitmap());
        // Tapping the badge finishes the screen.
        full.binding.badgeImage.performClick();
        assertTrue(full.isFinishing());
    }

    @Test
    public void deleteImageAfterConfirmationRemovesFileAndRow() throws IOException {
        File image = saved("images", "a.jpg", 1000);
        // b.jpg is older, so a.jpg is row 0 and is the one removed; b.jpg stays as the only row.
        saved("images", "b.jpg", 500);
        ImagesFragment images = tab(openTab(0).get(), 0);
        row(images.recyclerView, 0).performClick();
        // Item 1 asks for confirmation before anything is deleted, so nothing changes until
        // confirm() presses the positive button.
        chooseInMenu(1);
        confirm();
        assertFalse(image.exists());
        assertEquals(1, images.adapter.getItemCount());
    }

    @Test
    public void shareImageOffersAChooserWithTheImage() throws IOException {
        // as on a device, the public Download folder lies in the external storage that the provider shares
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // The reset comes after the storage root is moved and before the share builds a content
        // URI.
        testutil.FileProviderReset.reset();
        saved("images", "a.jpg", 1000);
        GalleryActivity gallery = openTab(0).get();
        row(((ImagesFragment) tab(gallery, 0)).recyclerView, 0).performClick();
        // Item 2 shares the image.
        chooseInMenu(2);
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertEquals("mivolix.balliproj.kokabg.videoplayer.provider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        // The receiving app needs this read grant to open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void watchVideoOpensTheVideoPlayerWithThePath() throws IOException {
        File video = saved("videos", "a.mp4", 1000);
        GalleryActivity gallery = openTab(1).get();
        row(((VideosFragment) tab(gallery, 1)).recyclerView, 0).performClick();
        chooseInMenu(0);
        Intent started = shadowOf(gallery).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), started.getComponent().getClassName());
        // The player receives the absolute path under the "videoFilePath" extra, the same key the
        // status and video tab tests check.
        assertEquals(video.getAbsolutePath(), started.getStringExtra("videoFilePath"));
    }

    @Test
    public void deleteVideoAfterConfirmationRemovesFileAndRow() throws IOException {
        // This is the only video, so the delete leaves the list empty.
        File video = saved("videos", "a.mp4", 1000);
        VideosFragment videos = tab(openTab(1).get(), 1);
        row(videos.recyclerView, 0).performClick();
        chooseInMenu(1);
        confirm();
        assertFalse(video.exists());
        assertEquals(0, videos.adapter.getItemCount());
    }

    @Test
    public void audioPlaysInlineStopsAndEndsItsProgressThreadWithTheView() throws Exception {
        File song = saved("audios", "a.mp3", 1000);
        // notes.txt is newer but is not audio, so the list holds the single song.
        saved("audios", "notes.txt", 2000);
        // Registers a 180000 ms duration for the song's path, and the seek bar's maximum is later
        // checked against it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(180000, 0));
        ActivityController<GalleryActivity> controller = openTab(2);
        AudioGalleryFragment audio = tab(controller.get(), 2);
        assertEquals(1, audio.adapter.getItemCount());
        // The row is read without calling row(), so this tab's holder is already bound after
        // openTab returns.
        Button play = ((SongListAdapter.SongViewHolder) audio.recyclerView.findViewHolderForAdapterPosition(0)).playButton;
        // The first click starts playback and relabels the button Stop.
        play.performClick();
        idle();
        assertEquals("Stop", play.getText().toString());
        assertTrue(audio.mediaPlayer.isPlaying());
        assertEquals(180000, audio.seekBar.getMax());
        // The second click stops playback, drops the player to null and restores the Play label.
        play.performClick();
        assertNull(audio.mediaPlayer);
        assertEquals("Play", play.getText().toString());

        // The thread is kept before destroy so that its exit can be awaited afterwards.
        Thread progress = audio.progressThread;
        controller.pause().stop().destroy();
        // Waits up to three seconds for the progress thread to end once the view is gone.
        progress.join(3000);
        assertFalse(progress.isAlive());
    }

    @Test
    public void audioThatCannotBeOpenedIsReleasedAndReported() throws Exception {
        File song = saved("audios", "broken.mp3", 1000);
        // Setting this path as the data source throws the registered IOException, which drives the
        // failure path.
        ShadowMediaPlayer.addException(DataSource.toDataSource(song.getAbsolutePath()), new IOException("unreadable"));
        AudioGalleryFragment audio = tab(openTab(2).get(), 2);
        Button play = ((SongListAdapter.SongViewHolder) audio.recyclerView.findViewHolderForAdapterPosition(0)).playButton;
        play.performClick();
        idle();
        // After the failure, the player is released to null, the button still reads Play, and the
        // error_occ string is toasted.
        assertNull(audio.mediaPlayer);
        assertEquals("Play", play.getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_occ), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAudioAfterConfirmationRemovesFileAndRow() throws IOException {
        File song = saved("audios", "a.m4a", 1000);
        AudioGalleryFragment audio = tab(openTab(2).get(), 2);
        ((SongListAdapter.SongViewHolder) audio.recyclerView.findViewHolderForAdapterPosition(0)).deleteButton.performClick();
        // The row's own delete button opens the confirmation directly, without the action menu.
        confirm();
        assertFalse(song.exists());
        assertEquals(0, audio.adapter.getItemCount());
    }

    @Test
    public void audioTabShowsEmptyTextWithoutFolder() {
        AudioGalleryFragment audio = tab(openTab(2).get(), 2);
        // No audios folder was created, so the empty view shows.
        assertEquals(View.VISIBLE, audio.noResultView.getVisibility());
    }
}
