/*
 * Drives the site handlers through DownloadVideosMain.DownloadVideo and checks what each one ends
 * in: a recorded download, a quality list or an error toast. Each test queues one answer on a
 * local MockWebServer and puts the site's host name in the URL path. Handlers fetch on worker
 * threads and post back to the main looper, so the tests wait with LooperWait before they check
 * anything. SiteShadowDownloadHelper records each download as a URL, a file name and an extension.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import app.download.listener.LinkResultCallback;
import lib.video.extract.model.VideoLink;
import mivolix.balliproj.kokabg.videoplayer.webservices.DownloadVideosMain;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import testutil.LooperWait;

/** The site handlers reached from DownloadVideosMain.DownloadVideo; links come from a local server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SiteShadowDownloadHelper.class, instrumentedPackages = "common.media.download")
public class SiteHandlersTest {

    /**
     * A new instance of the class is made for each test, so each test gets its own server; setUp
     * starts it and tearDown shuts it down.
     */
    private final MockWebServer server = new MockWebServer();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // The list of recorded downloads is static, so a download from an earlier test would stay
        // in it without this clear.
        SiteShadowDownloadHelper.downloads.clear();
        server.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Queues exactly one response, which answers the one page request the handler makes, and
     * returns the full local URL for that path.
     */
    private String serve(String path, String body) {
        server.enqueue(new MockResponse().setBody(body));
        return server.url(path).toString();
    }

    /** The list dialog a handler shows once its answer came (not the progress dialog). */
    static AlertDialog awaitDialog() throws Exception {
        // ProgressDialog is itself an AlertDialog, so it has to be excluded here. Otherwise the
        // wait would end as soon as the progress dialog showed, before the list dialog appeared.
        LooperWait.await(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof AlertDialog
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void trillerLinkDownloadsTheFirstVideoUrl() throws Exception {
        String link = serve("/triller.co/@a/video/1", "{\"videos\":[{\"video_url\":\"https://cdn.example/t1.mp4\"}]}");

        DownloadVideosMain.DownloadVideo(activity, link);

        String[] download = SiteShadowDownloadHelper.awaitDownload();
        assertEquals("https://cdn.example/t1.mp4", download[0]);
        assertTrue(download[1].matches("Triller_\\d+") && download[2].equals(".mp4"));
        // The handler requests the link exactly as it was given, so the path the server received
        // matches the path that was served.
        assertEquals("/triller.co/@a/video/1", server.takeRequest().getPath());
    }

    @Test
    public void snackVideoLinkDownloadsTheMainMvUrl() throws Exception {
        String link = serve("/snackvideo.com/v/1", "{\"photo\":{\"main_mv_urls\":[{\"url\":\"https://cdn.example/s1.mp4\"}]}}");

        DownloadVideosMain.DownloadVideo(activity, link);

        String[] download = SiteShadowDownloadHelper.awaitDownload();
        assertEquals("https://cdn.example/s1.mp4", download[0]);
        assertTrue(download[1].matches("snackvideo_\\d+"));
        // After the download starts, the static snackVideoUrl is back to the empty string.
        assertEquals("", DownloadVideosMain.snackVideoUrl);
    }

    @Test
    public void aparatPageOffersItsMp4LinksAndDownloadsTheChosenOne() throws Exception {
        // One link is a plain href and the other sits in a script with escaped slashes and a
        // query. Both should come out as rows of the list.
        String link = serve("/aparat.com/v/abc", "<html><a href=\"https://cdn.example/abc-360p.mp4\">360</a>"
                + "<script>var s=\"https:\\/\\/cdn.example\\/abc-720p.mp4?t=1\";</script></html>");

        DownloadVideosMain.DownloadVideo(activity, link);
        AlertDialog dialog = awaitDialog();
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        // The row shows only the file name, while the download below keeps the full URL with its
        // query.
        assertEquals("abc-720p.mp4", dialog.getListView().getAdapter().getItem(1));
        org.robolectric.Shadows.shadowOf(dialog).clickOnItem(1);

        String[] download = SiteShadowDownloadHelper.downloads.get(0);
        assertEquals("https://cdn.example/abc-720p.mp4?t=1", download[0]);
        assertTrue(download[1].matches("Aparat_\\d+"));
        assertTrue(!DownloadVideosMain.progressDialog.isShowing());
    }

    @Test
    public void pageWithoutVideoLinksShowsTheErrorAndNoList() throws Exception {
        // The body has no video link at all, so the handler has nothing to offer.
        String link = serve("/linkedin.com/posts/1", "<html>no video</html>");

        DownloadVideosMain.DownloadVideo(activity, link);
        LooperWait.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        // A progress dialog may still be the latest dialog, but no list dialog may have been
        // shown.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null
                || ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
    }

    @Test
    public void otherHostGoesToTheExtractorWhoseErrorIsShown() {
        // No answer is queued for this link. A single idle of the main looper is enough for the
        // extractor's error toast to show and the progress dialog to close.
        DownloadVideosMain.DownloadVideo(activity, "https://vimeo.com/1234");
        ShadowLooper.idleMainLooper();

        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertTrue(!DownloadVideosMain.progressDialog.isShowing());
    }

    @Test
    public void severalExtractedLinksAreOfferedByQuality() throws Exception {
        // The callback is called directly here instead of through DownloadVideo, so the test has
        // to set the context and show the progress dialog itself.
        DownloadVideosMain.context = activity;
        DownloadVideosMain.showProgress(activity, null);
        ArrayList<VideoLink> links = new ArrayList<>(Arrays.asList(
                new VideoLink("https://cdn.example/low.mp4", "360p"), new VideoLink("https://cdn.example/high.mp4", "720p")));

        new LinkResultCallback(new DownloadVideosMain.ResultCallback()).onLinksReady(links, true);
        AlertDialog dialog = awaitDialog();
        // The list keeps the order the links were given in: 360p at row 0 and 720p at row 1, so
        // tapping row 1 downloads high.mp4.
        assertEquals("720p", dialog.getListView().getAdapter().getItem(1));
        org.robolectric.Shadows.shadowOf(dialog).clickOnItem(1);

        assertEquals("https://cdn.example/high.mp4", SiteShadowDownloadHelper.downloads.get(0)[0]);
    }
}
