/*
 * Robolectric tests of the main activity's video tab, run against a fake media store with three
 * videos. cat.mp4 (200000 ms) and dog.mp4 (300000 ms) are in bucket 10, "Movies", and bird.mp4
 * (100000 ms) is in bucket 20, "Camera". Each test clears the static preference holders and runs
 * async tasks inline, so a load finishes inside the call that starts it. Helpers find the fragment
 * now in the video container, lay out its list tall enough to bind every row, run toolbar actions,
 * pick popup entries by title and confirm dialogs, each ending with a looper drain.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;

import app.media.actions.MediaUtils;
import app.settings.AppPreferences;
import app.ui.adapter.VideoAdapter;
import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.musicplayer.soundequalizer.MainSongActivity;
import mivolix.musicplayer.soundequalizer.video_player.PlayVideoActivity;
import testutil.FakeMediaStore;

/** The Video tab of MainSongActivity: list, sort, folders, search and the per-video menu. */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {

    /**
     * This is the media store video URI used both for inserting rows and for querying them after a
     * delete or rename.
     */
    private final Uri videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    private MainSongActivity activity;
    /**
     * All three files live in this one folder, whatever bucket their media store row names.
     */
    private File dir;

    @Before
    public void setUp() throws Exception {
        // The static preference holders are cleared so that a sort or view type saved by an
        // earlier test is not reused.
        AppPreferences.instance = null;
        MediaUtils.preferences = null;
        // AsyncTask work runs on the calling thread, so results are ready as soon as the call that
        // starts it returns.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // The store is installed before the activity is built, so the tab's first query reads
        // these rows.
        FakeMediaStore store = FakeMediaStore.install();
        dir = new File(Environment.getExternalStorageDirectory(), "Movies");
        dir.mkdirs();
        addVideo(store, 1, "cat.mp4", "200000", 10, "Movies");
        addVideo(store, 2, "dog.mp4", "300000", 10, "Movies");
        addVideo(store, 3, "bird.mp4", "100000", 20, "Camera");
        activity = Robolectric.buildActivity(MainSongActivity.class).setup().get();
        activity.bottomNavigation.setSelectedItemId(R.id.tab_video);
        idle();
    }

    @After
    public void tearDown() {
        // Drops the executor override so later tests get the default behaviour.
        ShadowPausedAsyncTask.reset();
    }

    /**
     * Creates a real empty file so that delete and rename act on disk, then adds the matching row.
     * All three rows share one date taken, so date order cannot separate them.
     */
    private void addVideo(FakeMediaStore store, int id, String name, String duration, int bucket, String bucketName)
            throws Exception {
        File file = new File(dir, name);
        file.createNewFile();
        store.add(videos, "_id", id, "_data", file.getPath(), "_display_name", name, "title", name,
                "duration", duration, "resolution", "1280x720", "datetaken", 1600000000000L,
                "date_added", 1600000000L, "_size", 0, "bucket_id", bucket, "bucket_display_name", bucketName);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The shown fragment changes as menu actions replace it, so it is looked up again on each
     * call.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.video_fragment);
    }

    /**
     * The search page uses a different list id. The 2000 px height lays out all three rows, so
     * child i matches adapter position i.
     */
    private RecyclerView list() {
        RecyclerView view = shown().getView().findViewById(
                shown() instanceof SearchVideoFragment ? R.id.searchRecyclerview : R.id.video_recycler);
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2000);
        return view;
    }

    private String rowTitle(int position) {
        return ((TextView) list().getChildAt(position).findViewById(R.id.txt_title)).getText().toString();
    }

    /**
     * performIdentifierAction runs the toolbar item's handler as a tap would.
     */
    private void menu(int itemId) {
        Toolbar toolbar = shown().getView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    /**
     * Opens the row's popup and fires the click listener for each entry with the matching title. A
     * title that is not in the menu does nothing, and the test's later assertions then fail.
     */
    private void popupItem(int row, String title) {
        list().getChildAt(row).findViewById(R.id.lin_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            if (popup.getMenu().getItem(i).getTitle().equals(title)) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(i));
            }
        }
        idle();
    }

    private void pressPositive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void videoTabShowsTheListThenTheFolderViewFromTheMenu() {
        assertTrue(shown() instanceof VideoListFragment);
        // no saved sort: duration, descending
        assertEquals(3, list().getAdapter().getItemCount());
        // dog.mp4 (300000) comes first and bird.mp4 (100000) last.
        assertEquals("dog.mp4", rowTitle(0));
        assertEquals("bird.mp4", rowTitle(2));

        menu(R.id.folder);
        assertTrue(shown() instanceof VideoFolderFragment);
        // The chosen layout is saved as "folders" under video_view_type.
        assertEquals("folders", AppPreferences.preferences.getString("video_view_type", null));
    }

    @Test
    public void sortDialogSavesTheChoiceAndReloads() {
        menu(R.id.action_short);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Choosing title and ascending saves "_display_name" with "ASC", which orders the rows
        // bird, cat, dog.
        dialog.findViewById(R.id.rdbtn_title).performClick();
        dialog.findViewById(R.id.chkbx_asce).performClick();
        pressPositive();

        assertEquals("_display_name", AppPreferences.preferences.getString("sort_column", null));
        assertEquals("ASC", AppPreferences.preferences.getString("sortby", null));
        assertEquals("bird.mp4", rowTitle(0));
        assertEquals("dog.mp4", rowTitle(2));

        // unticking the ticked ascending box ticks descending, and descending is what is saved
        menu(R.id.action_short);
        dialog = ShadowDialog.getLatestDialog();
        // Unticking ascending ticks descending in the same dialog.
        dialog.findViewById(R.id.chkbx_asce).performClick();
        assertTrue(((CheckBox) dialog.findViewById(R.id.chkbx_desc)).isChecked());
        pressPositive();
        assertEquals("DESC", AppPreferences.preferences.getString("sortby", null));
        assertEquals("dog.mp4", rowTitle(0));
    }

    @Test
    public void folderRowShowsItsNameAndOpensItsVideos() {
        menu(R.id.folder);
        // "datetaken" order keeps the insertion order: Movies, then Camera
        assertEquals("Movies", ((TextView) list().getChildAt(0).findViewById(R.id.text_folder_name)).getText().toString());
        // Bucket 10 holds cat and dog, hence "2 Videos".
        assertEquals("2 Videos", ((TextView) list().getChildAt(0).findViewById(R.id.text_video_count)).getText().toString());

        // Row 1 is the Camera folder, which holds only bird.mp4.
        list().getChildAt(1).findViewById(R.id.relative_folder).performClick();
        idle();
        assertTrue(shown() instanceof FolderVideosFragment);
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("bird.mp4", rowTitle(0));
        // The first entry of the video list shared on the application is now the bird video.
        assertEquals("bird.mp4", ((mivolix.balliproj.kokabg.videoplayer.Appcontroller)
                activity.getApplication()).videoList.get(0).album);
    }

    @Test
    public void searchListsMatchingNamesAndAnEmptyFieldNone() {
        menu(R.id.action_search_video);
        assertTrue(shown() instanceof SearchVideoFragment);
        EditText field = shown().getView().findViewById(R.id.ed_search);
        // Only "dog.mp4" contains "o"; cat.mp4 and bird.mp4 do not.
        field.setText("o");
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("dog.mp4", rowTitle(0));
        field.setText("");
        assertEquals(0, list().getAdapter().getItemCount());
    }

    @Test
    public void watchOpensThePlayerWithTheRowsExtras() {
        // Under the default duration order, row 1 is cat.mp4, so its position extra is 1.
        popupItem(1, "Watch");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(new File(dir, "cat.mp4").getPath(), intent.getStringExtra("videoFilePath"));
        assertEquals(1, intent.getIntExtra("pos", -1));
        assertEquals("cat.mp4", intent.getStringExtra("title"));
    }

    @Test
    public void deleteRemovesTheFileTheRowAndTheMediaStoreEntry() {
        // Row 0 is dog.mp4, whose media store id is 2.
        popupItem(0, "Delete");
        pressPositive();
        assertFalse(new File(dir, "dog.mp4").exists());
        // The static adapter list drops the deleted entry, leaving 2.
        assertEquals(2, VideoAdapter.videos.size());
        Cursor cursor = activity.getContentResolver().query(videos, null, "_id = ?", new String[]{"2"}, null);
        assertEquals(0, cursor.getCount());
    }

    @Test
    public void renameKeepsTheExtensionAndUpdatesMediaStoreAndTheRow() {
        popupItem(0, "Rename");
        EditText edit = ShadowDialog.getLatestDialog().findViewById(R.id.titleEdit);
        // The field starts with the current name.
        assertEquals("dog.mp4", edit.getText().toString());
        edit.setText("my1mp4.mp4");
        pressPositive();

        // The new name is used as typed, so the file and its row become my1mp4.mp4.
        File renamed = new File(dir, "my1mp4.mp4");
        assertTrue(renamed.exists());
        assertEquals("my1mp4.mp4", rowTitle(0));
        Cursor cursor = activity.getContentResolver().query(videos, new String[]{"_data", "_display_name"},
                "_id = ?", new String[]{"2"}, null);
        cursor.moveToFirst();
        assertEquals(renamed.getAbsolutePath(), cursor.getString(0));
        assertEquals("my1mp4.mp4", cursor.getString(1));
    }

    @Test
    public void renameOntoATakenNameKeepsTheFileAndMediaStoreAndSaysSo() throws Exception {
        // A directory named taken.mp4, holding a file, sits where the rename would land.
        File taken = new File(dir, "taken.mp4");
        taken.mkdir();
        new File(taken, "inside").createNewFile();
        popupItem(0, "Rename");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.titleEdit)).setText("taken");
        pressPositive();

        // The rename fails: dog.mp4 stays, a toast reports it, and the media store row keeps the
        // old path.
        assertTrue(new File(dir, "dog.mp4").exists());
        assertEquals("video can't rename", ShadowToast.getTextOfLatestToast());
        Cursor cursor = activity.getContentResolver().query(videos, new String[]{"_data"}, "_id = ?", new String[]{"2"}, null);
        cursor.moveToFirst();
        assertEquals(new File(dir, "dog.mp4").getPath(), cursor.getString(0));
    }

    @Test
    public void propertyShowsDateResolutionAndDuration() {
        popupItem(0, "Property");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The expected date is formatted in the same time zone as the dialog, so the two strings
        // agree.
        String date = android.text.format.DateFormat.format("dd-MM-yyyy", 1600000000000L).toString();
        assertEquals(date, ((TextView) dialog.findViewById(R.id.text_date_value)).getText().toString());
        assertEquals("1280x720", ((TextView) dialog.findViewById(R.id.text_resolution_value)).getText().toString());
        // 300000 ms is five minutes, shown as "05:00".
        assertEquals("05:00", ((TextView) dialog.findViewById(R.id.text_duration)).getText().toString());

        // a duration missing from the media store leaves it blank
        VideoAdapter.videos.get(0).path = null;
        popupItem(0, "Property");
        assertEquals("", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_duration)).getText().toString());
    }

    @Test
    public void shareSendsAFileProviderUri() {
        // The reset comes before the share builds its content URI.
        testutil.FileProviderReset.reset();
        popupItem(0, "Share");
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("video/*", send.getType());
        assertEquals("mivolix.balliproj.kokabg.videoplayer.provider", uri.getAuthority());
        // The URI path ends with the row's folder and file name.
        assertTrue(uri.getPath().endsWith("/Movies/dog.mp4"));
    }

    @Test
    public void rowTapPlaysTheVideoAndNextStepsThroughTheList() {
        // Tapping row 1 plays cat.mp4.
        list().getChildAt(1).findViewById(R.id.rel_main).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), intent.getComponent().getClassName());
        // The captured intent is used to build the player, which keeps the row's list position.
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
        assertEquals(new File(dir, "cat.mp4").getPath(), shadowOf(player.videoView).getVideoURIString());
        assertEquals("cat.mp4", player.titleText.getText().toString());

        // Next steps to the following row, bird.mp4.
        player.findViewById(R.id.image_next).performClick();
        assertEquals(new File(dir, "bird.mp4").getPath(), shadowOf(player.videoView).getVideoURIString());
        assertEquals("bird.mp4", player.titleText.getText().toString());
    }
}
