/*
 * Drives the download screen end to end against a local MockWebServer. Each test pastes or copies
 * a link, the app fetches it from the server, and the test polls the public
 * Downloads/VideoDownloader subfolders for the result. Responses are served in the order they are
 * enqueued, so each test enqueues exactly what the app should request, page before video. The
 * helpers keep running the main looper while they wait. Toasts and the static progress dialog of
 * DownloadVideosMain are checked once the file or message appears.
 */
package mivolix.balliproj.kokabg.videoplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.media.session.InstaTestHelper;
import mivolix.balliproj.kokabg.videoplayer.fragments.DownloadMainFragment;
import mivolix.balliproj.kokabg.videoplayer.services.FloatingWidgetDownload;
import mivolix.balliproj.kokabg.videoplayer.webservices.DownloadVideosMain;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import testutil.LooperWait;

/** Links pasted or copied on the download screen end as files in Download/VideoDownloader/. */
@RunWith(RobolectricTestRunner.class)
public class DownloadLinkTest {
    /**
     * Twelve bytes that every successful response serves; awaitFile uses their length to tell a
     * finished file from a partial one.
     */
    static final byte[] BYTES = {0, 1, 2, 3, 'v', 'i', 'd', 'e', 'o', 9, 8, 7};
    /**
     * Each test gets a fresh server, started before it and shut down after it, so enqueued
     * responses never carry over between tests.
     */
    final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Resolves a subfolder such as videos, audios or images under VideoDownloader in the public
     * Downloads directory.
     */
    static File folder(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "VideoDownloader/" + name);
    }

    /** Waits (running posted main-thread work) for a file named prefix* with all of BYTES in folder. */
    static File awaitFile(String folder, String prefix) throws Exception {
        // Up to 1000 rounds with a 10 ms sleep each, so roughly ten seconds before giving up.
        for (int i = 0; i < 1000; i++) {
            // Runs work posted to the main thread before each look at the folder.
            shadowOf(Looper.getMainLooper()).idle();
            File[] files = folder(folder).listFiles();
            // listFiles returns null while the folder does not exist yet, so that case is treated
            // as empty.
            for (File file : files == null ? new File[0] : files) {
                // Requiring the full 12-byte length skips a file that exists but is not yet
                // completely written.
                if (file.getName().startsWith(prefix) && file.length() == BYTES.length) {
                    return file;
                }
            }
            Thread.sleep(10);
        }
        fail("no " + prefix + " file in " + folder);
        // fail throws, so this return is never reached; it only satisfies the compiler.
        return null;
    }

    static void awaitToast(String text) throws Exception {
        // Polls until the latest toast matches; if the wait ends without a match, the assertion
        // then reports the actual text.
        LooperWait.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Types the link into the URL field and taps Download, the same path a user takes.
     */
    static void paste(DownloadMainFragment fragment, String link) {
        fragment.getBinding().etURL.setText(link);
        fragment.getBinding().btnDownload.performClick();
    }

    @Test
    public void directMediaLinkIsSavedAsItIsUnderVideos() throws Exception {
        // The one response this test expects: the raw bytes of the clip.
        server.enqueue(new MockResponse().setBody(new Buffer().write(BYTES)));
        paste(InstaTestHelper.startFragment(), server.url("/media/clip.mp4").toString());
        File file = awaitFile("videos", "clip");
        assertEquals("clip.mp4", file.getName());
        assertArrayEquals(BYTES, Files.readAllBytes(file.toPath()));
        awaitToast("Saved clip.mp4");
        // The progress dialog is static, so it is checked after the toast to confirm the download
        // path dismissed it.
        assertFalse(DownloadVideosMain.progressDialog.isShowing());
    }

    @Test
    public void emptyOrUnusableLinkShowsTheMessage() {
        DownloadMainFragment fragment = InstaTestHelper.startFragment();
        // Blank input must give the enter_url message, while non-blank text that is not a link
        // must give the somthing message.
        paste(fragment, "   ");
        assertEquals(fragment.getString(R.string.enter_url), ShadowToast.getTextOfLatestToast());
        paste(fragment, "not a link");
        assertEquals(fragment.getString(R.string.somthing), ShadowToast.getTextOfLatestToast());
        // Neither rejected input may reach the network.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void facebookPageVideoIsSavedFromItsOgVideo() throws Exception {
        String video = server.url("/v/1.mp4").toString();
        // The first response is the page, whose og:video tag points back at the mock server; the
        // second is the video it names.
        server.enqueue(new MockResponse().setBody("<html><head><meta property=\"og:video\" content=\"" + video + "\"></head></html>"));
        server.enqueue(new MockResponse().setBody(new Buffer().write(BYTES)));
        // The path carries the site's host name, and the saved file is expected to start with
        // Facebook_.
        paste(InstaTestHelper.startFragment(), server.url("/www.facebook.com/watch/?v=42").toString());
        File file = awaitFile("videos", "Facebook_");
        assertArrayEquals(BYTES, Files.readAllBytes(file.toPath()));
        // takeRequest returns requests in arrival order, so this is the page fetch, which comes
        // before the video fetch.
        assertEquals("/www.facebook.com/watch/?v=42", server.takeRequest().getPath());
        assertFalse(DownloadVideosMain.progressDialog.isShowing());
    }

    @Test
    public void autoDownloadSavesCopiedLinksUntilUnchecked() throws Exception {
        DownloadMainFragment fragment = InstaTestHelper.startFragment();
        Context app = RuntimeEnvironment.getApplication();
        fragment.getBinding().chkAutoDownload.performClick();
        // Robolectric only records the start request, so the service is created by hand from that
        // same intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FloatingWidgetDownload.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(FloatingWidgetDownload.class, started).create();
        server.enqueue(new MockResponse().setBody(new Buffer().write(BYTES)));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only copying the link to the clipboard triggers this download; nothing is pasted on the
        // screen. The .mp3 link is expected to land under audios.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", server.url("/song.mp3").toString()));
        File file = awaitFile("audios", "song");
        assertArrayEquals(BYTES, Files.readAllBytes(file.toPath()));
        // Unchecking the box must stop the floating service again.
        fragment.getBinding().chkAutoDownload.performClick();
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(FloatingWidgetDownload.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void failedDownloadSavesNothingAndSaysSo() throws Exception {
        // A 404 with no usable body makes the download fail.
        server.enqueue(new MockResponse().setResponseCode(404));
        paste(InstaTestHelper.startFragment(), server.url("/gone.jpg").toString());
        awaitToast(RuntimeEnvironment.getApplication().getString(R.string.download_failed));
        // No gone.jpg may be left in images after the failure.
        assertFalse(new File(folder("images"), "gone.jpg").exists());
        assertFalse(DownloadVideosMain.progressDialog.isShowing());
    }

    @Test
    public void facebookPageWithoutVideoShowsTheErrorMessage() throws Exception {
        server.enqueue(new MockResponse().setBody("<html><head></head></html>"));
        paste(InstaTestHelper.startFragment(), server.url("/www.facebook.com/page").toString());
        awaitToast(RuntimeEnvironment.getApplication().getString(R.string.somthing));
        assertFalse(DownloadVideosMain.progressDialog.isShowing());
        // Only the page was requested; since the page holds no video, no second fetch is made.
        assertEquals(1, server.getRequestCount());
    }
}
