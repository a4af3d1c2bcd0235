/*
 * Checks that the login prompts lead to InstagramLoginActivity. The first test has the
 * MockWebServer answer a post link with an HTML page. It expects the request path to carry
 * __a=1&__d=dis in place of the link's query, waits for a prompt and accepts it. The second test
 * builds each prompt runnable around DownloadMainFragment's host and callback classes, runs it,
 * and presses its positive button. loginStarted returns the class name of the activity started
 * next.
 */
package app.media.session;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.media.ui.DownloadPromptRunnable;
import app.media.ui.InstaLoginPromptAltRunnable;
import app.media.ui.InstaLoginPromptRunnable;
import app.media.ui.LinkResultCallback;
import app.media.ui.LoginRequiredRunnable;
import app.media.ui.PrivateErrorRunnable;
import app.media.ui.PrivateUrlDialogRunnable;
import app.media.ui.PrivateUrlDialogTask;
import app.media.ui.UserStoriesCallback;
import mivolix.balliproj.kokabg.videoplayer.activities.InstagramLoginActivity;
import mivolix.balliproj.kokabg.videoplayer.fragments.DownloadMainFragment;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import testutil.LooperWait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginPromptTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static AlertDialog latestPrompt() {
        // Returns null while there is no dialog or the latest one is not an AlertDialog, so
        // LooperWait can poll it.
        return ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    private static String loginStarted(DownloadMainFragment fragment) {
        // Throws NullPointerException if no AlertDialog is showing, and also if no activity was
        // started.
        latestPrompt().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        return started.getComponent().getClassName();
    }

    @Test
    public void privatePostLinkAsksToLogInAndOpensTheLoginScreen() throws Exception {
        // A private post answers with the sign-in page instead of its JSON.
        server.enqueue(new MockResponse().setBody("<html><body>Log in</body></html>"));
        DownloadMainFragment fragment = InstaTestHelper.startFragment();
        // The link points at the mock server but keeps a post path with an igsh query; the request
        // replaces that query with __a=1&__d=dis.
        fragment.getBinding().etURL.setText(server.url("/www.instagram.com/p/Priv4te/?igsh=x").toString());
        fragment.getBinding().btnDownload.performClick();

        assertEquals("/www.instagram.com/p/Priv4te/?__a=1&__d=dis", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        LooperWait.await(() -> latestPrompt() != null);
        // By the time the prompt shows, the link progress dialog is no longer showing.
        assertFalse(fragment.getProgressDralogGenaratinglink().isShowing());
        assertEquals(InstagramLoginActivity.class.getName(), loginStarted(fragment));
    }

    @Test
    public void everyLoginPromptButtonReachesTheFragment() throws Exception {
        DownloadMainFragment f = InstaTestHelper.startFragment();
        DownloadMainFragment.LinkFetchCallback linkFetch = new DownloadMainFragment.LinkFetchCallback(f);
        DownloadMainFragment.LoginHost loginHost = new DownloadMainFragment.LoginHost(f);
        // Seven runnables, each wired to the same fragment through a different host or callback
        // wrapper.
        Runnable[] prompts = {
                new PrivateErrorRunnable(new DownloadMainFragment.ErrorDialogHost(f), new Exception("x")),
                new DownloadPromptRunnable(new DownloadMainFragment.DownloadPromptHost(f)),
                new PrivateUrlDialogTask(new LinkResultCallback(linkFetch)),
                new PrivateUrlDialogRunnable(linkFetch),
                new InstaLoginPromptRunnable(new UserStoriesCallback(loginHost)),
                new InstaLoginPromptAltRunnable(new UserStoriesCallback(loginHost)),
                new LoginRequiredRunnable(loginHost)};
        // Each run shows a new dialog, so loginStarted presses the one this runnable made.
        // getNextStartedActivity removes the intent it returns, so each check sees only its own
        // start.
        for (Runnable prompt : prompts) {
            prompt.run();
            assertEquals(InstagramLoginActivity.class.getName(), loginStarted(f));
        }
    }
}
