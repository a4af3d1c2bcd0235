/*
 * Tests story browsing and downloading against a MockWebServer whose dispatcher answers by path
 * rather than by queue order. The reels tray lists users 11 (alice) and 22 (bob). Only reel 22 has
 * a story: a video whose image and video URLs point back at the same server. The profile lookup
 * maps bob to id 22, /s.mp4 returns the five bytes "VIDEO", and every other path gets 404. Each
 * test opens DownloadMainFragment, taps through the tray or passes a story link, then waits on the
 * saved file in the public Downloads directory.
 */
package app.download.adapters;

import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import java.io.File;
import java.nio.file.Files;

import app.media.session.InstaTestHelper;
import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.fragments.DownloadMainFragment;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import testutil.LooperWait;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StoryTrayTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // The story JSON is built after start(), because server.url needs the port that exists
        // only once the server is running.
        final String story = "{\"id\":\"900_22\",\"media_type\":2,\"image_versions2\":{\"candidates\":[{\"url\":\""
                + server.url("/s.jpg") + "\"}]},\"video_versions\":[{\"url\":\"" + server.url("/s.mp4") + "\"}]}";
        // A dispatcher is used because which requests come, and in what order, differs between the
        // three tests.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.equals("/feed/reels_tray/")) {
                    return new MockResponse().setBody("{\"tray\":[{\"user\":{\"pk\":\"11\",\"username\":\"alice\"}},"
                            + "{\"user\":{\"pk\":\"22\",\"username\":\"bob\"}}]}");
                } else if (path.equals("/feed/reels_media/?reel_ids=22")) {
                    return new MockResponse().setBody("{\"reels_media\":[{\"items\":[" + story + "]}]}");
                } else if (path.equals("/users/web_profile_info/?username=bob")) {
                    return new MockResponse().setBody("{\"data\":{\"user\":{\"id\":\"22\"}}}");
                } else if (path.equals("/s.mp4")) {
                    return new MockResponse().setBody("VIDEO");
                }
                // This also answers /s.jpg and alice's reel request, so only bob's story can load.
                return new MockResponse().setResponseCode(404);
            }
        });
        // The session is set up after the dispatcher, so any request made from then on is answered
        // by path.
        InstaTestHelper.session(RuntimeEnvironment.getApplication(), server, "sessionid=s");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static File saved(String name) {
        // Both download paths are expected to save under Downloads/VideoDownloader/videos.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "VideoDownloader/videos/" + name);
    }

    @Test
    public void trayUserOpensTheirStoriesAndOneIsDownloaded() throws Exception {
        DownloadMainFragment fragment = InstaTestHelper.startFragment();
        // Ticking the stories checkbox loads the tray. The adapter stays null until the response
        // has been handled on the main thread.
        fragment.getBinding().chkdownloadFbstories.performClick();
        RecyclerView users = fragment.getBinding().recUserFblist;
        LooperWait.await(() -> users.getAdapter() != null);
        assertEquals(2, users.getAdapter().getItemCount());

        // Position 1 is bob, whose reel is the only one with items.
        InstaTestHelper.layout(users).findViewHolderForAdapterPosition(1).itemView.performClick();
        RecyclerView stories = fragment.getBinding().recStoriesFblist;
        LooperWait.await(() -> stories.getAdapter() != null);
        assertEquals(1, stories.getAdapter().getItemCount());

        // The download button sits inside the story row and is clicked directly, not the row
        // itself.
        InstaTestHelper.layout(stories).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.downloadID).performClick();
        File file = saved("instastory_900_22.mp4");
        // The wait ends only when all 5 bytes of "VIDEO" are on disk, so a partly written file is
        // not read.
        LooperWait.await(() -> file.length() == 5);
        assertEquals("VIDEO", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    @Test
    public void storyLinkDownloadsTheLinkedStory() throws Exception {
        DownloadMainFragment fragment = InstaTestHelper.startFragment();
        // The link carries bob and 900, and the profile lookup supplies id 22 for the reel
        // request. The saved name uses the story id 900_22 with an Instagram_ prefix, unlike the
        // tray's instastory_ prefix. The wait is this test's only check.
        fragment.DownloadVideo("https://www.instagram.com/stories/bob/900/");
        File file = saved("Instagram_900_22.mp4");
        LooperWait.await(() -> file.length() == 5);
    }

    @Test
    public void searchFiltersTheTrayAndATapOpensTheFilteredUser() throws Exception {
        DownloadMainFragment fragment = InstaTestHelper.startFragment();
        fragment.getBinding().chkdownloadFbstories.performClick();
        RecyclerView users = fragment.getBinding().recUserFblist;
        LooperWait.await(() -> users.getAdapter() != null);
        assertEquals(View.VISIBLE, fragment.getBinding().linlayoutFbStories.getVisibility());

        // "BO" must match bob, so the filter ignores case. Passing false means the filter runs on
        // text change without a submit.
        fragment.getBinding().searchStories.setQuery("BO", false);
        LooperWait.await(() -> users.getAdapter().getItemCount() == 1);
        // After filtering, position 0 is bob. One story in the next list confirms that bob, not
        // alice, was opened.
        InstaTestHelper.layout(users).findViewHolderForAdapterPosition(0).itemView.performClick();
        RecyclerView stories = fragment.getBinding().recStoriesFblist;
        LooperWait.await(() -> stories.getAdapter() != null);
        assertEquals(1, stories.getAdapter().getItemCount());
    }
}
