/*
 * Tests the stories checkbox of DownloadMainFragment against a MockWebServer. setUp points the API
 * setting at the server and stores a session cookie. closeStories ticks the box, waits until
 * FacebookSession holds values, then unticks it and confirms the dialog. Responses are served in
 * the order they were queued, so each test enqueues what its tray requests will read.
 */
package app.media.session;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import mivolix.balliproj.kokabg.videoplayer.fragments.DownloadMainFragment;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import testutil.LooperWait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FacebookStoriesTest {
    /**
     * JUnit creates a new test instance for each test, so every test gets its own server, and
     * tearDown shuts it down.
     */
    private final MockWebServer server = new MockWebServer();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server.start();
        InstaTestHelper.session(context, server, "sessionid=s");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Ticks the stories box (the tray's answer notes the session), then unticks it and confirms
     * in the dialog (FacebookStoriesClickListener).
     */
    private DownloadMainFragment closeStories(String trayAnswer) throws Exception {
        server.enqueue(new MockResponse().setBody(trayAnswer));
        DownloadMainFragment fragment = InstaTestHelper.startFragment();
        CheckBox box = fragment.getBinding().chkdownloadFbstories;
        box.performClick();
        // Unticking only after the tray answer is stored means the dialog has a session to clear.
        LooperWait.await(() -> !new FacebookSession(context).getValues().isEmpty());
        box.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the confirm button posted to the main looper.
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    @Test
    public void loggedInSessionIsClearedAndTheUserListReloaded() throws Exception {
        // A tray with one user, pk 5 and username ann. It is queued twice: once here for the
        // reload after confirming, and once by closeStories for the first tick.
        String tray = "{\"tray\":[{\"user\":{\"pk\":\"5\",\"username\":\"ann\"}}]}";
        server.enqueue(new MockResponse().setBody(tray));
        DownloadMainFragment fragment = closeStories(tray);

        // The first request is the initial tray fetch and is discarded; the second must be the
        // reload. takeRequest returns null after 5 seconds, so a missing reload fails with a
        // NullPointerException on getPath.
        server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/feed/reels_tray/", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // The stories section, hidden by the dialog, shows again when the reloaded tray comes.
        LooperWait.await(() -> fragment.getBinding().linlayoutFbStories.getVisibility() == View.VISIBLE);
        // One tray user gives one adapter row, and the box is ticked again.
        assertEquals(1, fragment.getBinding().recUserFblist.getAdapter().getItemCount());
        assertTrue(fragment.getBinding().chkdownloadFbstories.isChecked());
    }

    @Test
    public void sessionWithoutTrayHidesTheListsWithoutAnotherRequest() throws Exception {
        DownloadMainFragment fragment = closeStories("{}");

        assertTrue(new FacebookSession(context).getValues().isEmpty());
        assertEquals(View.GONE, fragment.getBinding().recUserFblist.getVisibility());
        assertEquals(View.GONE, fragment.getBinding().recStoriesFblist.getVisibility());
        // getRequestCount counts every request the server received, so 1 means no reload followed
        // the confirmation.
        assertEquals(1, server.getRequestCount());
    }
}
