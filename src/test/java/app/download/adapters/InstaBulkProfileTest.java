/*
 * Drives the bulk-download flow against a MockWebServer. The main screen's bulk menu item opens
 * the search screen, and a query hits the user-search path. Tapping the first result opens the
 * profile screen with username and pkid extras, and that screen requests the user's feed. The
 * server replays its queued responses in order, so the search answer must be queued before the
 * feed answer. The feed holds one image post and one carousel (media_type 8) with two children,
 * and the listed posts show how carousels are expanded.
 */
package app.download.adapters;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import app.media.session.InstaTestHelper;
import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.activities.BulkDownloaderProfileActivity;
import mivolix.balliproj.kokabg.videoplayer.activities.BulkDownloaderSearchActivity;
import mivolix.balliproj.kokabg.videoplayer.activities.MainActivity;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import testutil.LooperWait;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InstaBulkProfileTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void searchedUserOpensTheProfileWhosePostsAreListed() throws Exception {
        // Only pk and username reach the profile intent; is_private being true does not stop the
        // row from opening the profile.
        server.enqueue(new MockResponse().setBody("{\"users\":[{\"pk\":\"77\",\"username\":\"carol\",\"is_private\":true}]}"));
        server.enqueue(new MockResponse().setBody("{\"items\":[{\"id\":\"1\",\"media_type\":1},{\"id\":\"2\",\"media_type\":8,"
                + "\"carousel_media\":[{\"id\":\"3\",\"media_type\":1},{\"id\":\"4\",\"media_type\":2}]}]}"));
        server.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        InstaTestHelper.session(main, server, "sessionid=s");
        shadowOf(main).clickMenuItem(R.id.action_bulk);
        BulkDownloaderSearchActivity search = Robolectric.buildActivity(BulkDownloaderSearchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Passing true submits the query, which sends the search request. takeRequest returns null
        // after 5 seconds if nothing arrived, and getPath would then throw.
        search.binding.searchView.setQuery("car", true);
        assertEquals("/users/search/?q=car", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // The adapter is set only after the response is handled on the main thread, so the main
        // looper is run until it appears.
        LooperWait.await(() -> search.binding.recyclerView.getAdapter() != null);
        // findViewHolderForAdapterPosition returns null for rows that have not been laid out, so
        // the list is laid out before the tap.
        InstaTestHelper.layout(search.binding.recyclerView).findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals("carol", intent.getStringExtra("username"));
        assertEquals("77", intent.getStringExtra("pkid"));
        BulkDownloaderProfileActivity profile = Robolectric.buildActivity(BulkDownloaderProfileActivity.class, intent).setup().get();
        assertEquals("carol", ((TextView) profile.findViewById(R.id.bulkprofilename)).getText().toString());
        assertEquals("/feed/user/77/", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // Posts 1, 2{3, 4} become 3 entries with "4" last, so the carousel's children replace post
        // 2 itself: [1, 3, 4].
        LooperWait.await(() -> profile.recyclerView.getAdapter().getItemCount() == 3);
        assertEquals("4", profile.posts.get(2).getId());
    }
}
