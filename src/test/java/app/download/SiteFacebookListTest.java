/*
 * Checks the Facebook path end to end against a local server that returns a page body holding one
 * HD and one SD link. The stored setting makes the handler offer a list of qualities instead of
 * downloading at once. The test reads the list, taps a row and checks the download that the shadow
 * records.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import mivolix.balliproj.kokabg.videoplayer.webservices.DownloadVideosMain;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Facebook quality list (setting "quality"): the page's HD and SD links are offered; the chosen one is downloaded. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SiteShadowDownloadHelper.class, instrumentedPackages = "common.media.download")
public class SiteFacebookListTest {

    @Test
    public void pageLinksAreListedByQualityAndTheChosenOneDownloaded() throws Exception {
        SiteShadowDownloadHelper.downloads.clear();
        MockWebServer server = new MockWebServer();
        // The slashes are escaped as in the page script, so this also checks that the handler
        // turns "\/" back into "/" and keeps the query "?a=1" unchanged.
        server.enqueue(new MockResponse().setBody("{\"browser_native_hd_url\":\"https:\\/\\/video.example\\/hd.mp4?a=1\","
                + "\"browser_native_sd_url\":\"https:\\/\\/video.example\\/sd.mp4\"}"));
        server.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        activity.getSharedPreferences("downloader", 0).edit().putString("facebook", "quality").commit();
        DownloadVideosMain.DownloadVideo(activity, server.url("/facebook.com/watch/?v=1").toString());
        AlertDialog dialog = SiteHandlersTest.awaitDialog();
        // Row 1 is SD because the HD keys come first in the handler's key table. The two URLs
        // differ, so neither row is dropped as a duplicate.
        assertEquals("SD", dialog.getListView().getAdapter().getItem(1));
        org.robolectric.Shadows.shadowOf(dialog).clickOnItem(0);

        String[] download = SiteShadowDownloadHelper.downloads.get(0);
        assertEquals("https://video.example/hd.mp4?a=1", download[0]);
        // The shadow records the name and the extension apart, and the name ends in a run of
        // digits.
        assertTrue(download[1].matches("Facebook_\\d+") && download[2].equals(".mp4"));
        server.shutdown();
    }
}
