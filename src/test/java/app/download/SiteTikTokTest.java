/*
 * Tests the callback that turns the links service's JSON answer into a download, and its error
 * path. setUp builds an activity and stores it in the static DownloadVideosMain.context. It opens
 * the shared progress dialog and wires a LinkTask, holding the page URL, through a
 * VideoLinkFetcher into the callback. Each test then reads the first download
 * SiteShadowDownloadHelper recorded and checks whether DownloadVideosMain.progressDialog is still
 * showing.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.androidnetworking.error.ANError;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.download.listener.TikTokDownloadCallback;
import app.download.listener.VideoLinkFetcher;
import mivolix.balliproj.kokabg.videoplayer.webservices.DownloadVideosMain;

/** TikTok: the links service's answer (fixed host, so given to the callback) becomes the play URL. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SiteShadowDownloadHelper.class, instrumentedPackages = "common.media.download")
public class SiteTikTokTest {

    private TikTokDownloadCallback callback;

    @Before
    public void setUp() {
        // downloads is a static list shared by every test, so it is emptied here so that get(0)
        // sees only this test's download.
        SiteShadowDownloadHelper.downloads.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadVideosMain.context = activity;
        // showProgress has to run before the callback so that progressDialog is non-null for the
        // isShowing checks at the end of each test.
        DownloadVideosMain.showProgress(activity, null);
        DownloadVideosMain.LinkTask task = new DownloadVideosMain.LinkTask();
        task.context = activity;
        task.videoUrl = "https://www.tiktok.com/@someone/video/123";
        callback = new TikTokDownloadCallback(new VideoLinkFetcher(task));
    }

    @Test
    public void linksAnswerDownloadsThePlayUrlAsTiktokMp4() throws Exception {
        // The av URL carries video_id=v09044g4 with line and br parameters. The expected play URL
        // below contains only that id, so the other parameters are dropped.
        callback.onResponse(new JSONObject("{\"data\":{\"av\":[{\"url\":\"https://v.example/x?video_id=v09044g4&line=0&br=1\"}]}}"));

        // onResponse is expected to record the download before it returns, so the list is read at
        // once without a looper wait.
        String[] download = SiteShadowDownloadHelper.downloads.get(0);
        assertEquals("https://api2-16-h2.musical.ly/aweme/v1/play/?video_id=v09044g4&vr_type=0&is_play_url=1"
                + "&source=PackSourceEnum_PUBLISH&media_type=4&ratio=default&improve_bitrate=1", download[0]);
        // The file name is Tiktok_ followed by digits only; the extension is kept separately as
        // ".mp4".
        assertTrue(download[1].matches("Tiktok_\\d+"));
        assertEquals(".mp4", download[2]);
        assertTrue(!DownloadVideosMain.progressDialog.isShowing());
    }

    @Test
    public void requestErrorClosesTheDialogAndShowsTheMessage() {
        // The toast text is fixed and does not include the error's own message "offline".
        callback.onError(new ANError("offline"));

        assertTrue(!DownloadVideosMain.progressDialog.isShowing());
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }
}
