package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.activities.GetTiktokLinkThroughWebview;
import mivolix.balliproj.kokabg.videoplayer.activities.TikTokDownloadWebview;
import mivolix.balliproj.kokabg.videoplayer.tiktok_methods.*;
import mivolix.balliproj.kokabg.videoplayer.webservices.DownloadVideosMain;

/** The WebView downloaders: each loads its page setting, polls its anchor and downloads the href. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SiteShadowDownloadHelper.class, instrumentedPackages = "common.media.download")
public class WebviewDownloadersTest {

    private static final String LINK = "https://www.tiktok.com/@a/video/1";

    @Before
    public void setUp() {
        SiteShadowDownloadHelper.downloads.clear();
        DownloadVideosMain.skipDialogDismiss = true;
    }

    private <T extends Activity> T start(Class<T> type, String link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("videourl", link);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private void check(Class<? extends CloudBypassWebviewActivity> type, int setting, int anchor, String prefix) {
        SiteShadowDownloadHelper.downloads.clear();
        CloudBypassWebviewActivity activity = start(type, LINK);
        WebView webView = activity.binding.webView;
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(activity.getString(setting), shadow.getLastLoadedUrl());
        activity.binding.openButton.performClick();
        assertEquals(LINK, shadowOf(activity).getNextStartedActivity().getDataString());

        shadow.getWebViewClient().onPageFinished(webView, shadow.getLastLoadedUrl());
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(type.getSimpleName(), "javascript:document.getElementsByTagName('a')[" + anchor + "].getAttribute('href')",
                shadow.getLastEvaluatedJavascript());
        ValueCallback<String> poll = shadow.getLastEvaluatedJavascriptCallback();
        poll.onReceiveValue("null");
        assertTrue(SiteShadowDownloadHelper.downloads.isEmpty());
        poll.onReceiveValue("\"https:\\/\\/cdn.example\\/result.mp4?a=1\\u0026b=2\"");

        assertEquals(type.getSimpleName(), 1, SiteShadowDownloadHelper.downloads.size());
        String[] download = SiteShadowDownloadHelper.downloads.get(0);
        assertEquals("https://cdn.example/result.mp4?a=1&b=2", download[0]);
        assertTrue(download[1], download[1].matches(prefix + "\\d+") && download[2].equals(".mp4"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachDownloaderSubmitsTheLinkAndDownloadsItsAnchorUnquoted() {
        check(TikTokDownloadCloudBypassWebview.class, R.string.tiktok_method_1_page, 5, "Tiktok_");
        check(TikTokDownloadCloudBypassWebview_method_2.class, R.string.tiktok_method_2_page, 0, "Tiktok_");
        check(TikTokDownloadCloudBypassWebview_method_3.class, R.string.tiktok_method_3_page, 31, "Tiktok_");
        check(TikTokDownloadCloudBypassWebview_method_4.class, R.string.tiktok_method_4_page, 12, "Tiktok_");
        check(TikTokDownloadCloudBypassWebview_method_5.class, R.string.tiktok_method_5_page, 6, "Tiktok_video_");
        check(TikTokDownloadCloudBypassWebview_method_6.class, R.string.tiktok_method_6_page, 7, "Tiktok_");
        check(TikTokDownloadCloudBypassWebview_method_7.class, R.string.tiktok_method_7_page, 0, "Tiktok_");
        check(FacebookDownloadCloudBypassWebview_method_1.class, R.string.facebook_method_1_page, 0, "Tiktok_");
        check(FacebookDownloadCloudBypassWebview_method_2.class, R.string.facebook_method_2_page, 21, "Facebook_");
        check(TikTokDownloadWebview.class, R.string.tiktok_webview_page, 5, "Tiktok_");
    }

    @Test
    public void theDownloaderSettingOpensItsScreenOnTheLink() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[][] choices = {{"tiktok", "page", LINK, "GetTiktokLinkThroughWebview"},
                {"tiktok", "webview", LINK, "TikTokDownloadWebview"},
                {"tiktok", "method_4", LINK, "TikTokDownloadCloudBypassWebview_method_4"},
                {"facebook", "method_2", "https://www.facebook.com/watch/?v=1", "FacebookDownloadCloudBypassWebview_method_2"}};
        for (String[] choice : choices) {
            activity.getSharedPreferences("downloader", 0).edit().putString(choice[0], choice[1]).commit();
            DownloadVideosMain.DownloadVideo(activity, choice[2]);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertTrue(choice[1], started.getComponent().getClassName().endsWith("." + choice[3]));
            assertEquals(choice[2], started.getStringExtra("videourl"));
        }
    }

    @Test
    public void tiktokPageTextGivesThePlayAddress() {
        GetTiktokLinkThroughWebview activity = start(GetTiktokLinkThroughWebview.class, LINK);
        ShadowWebView shadow = shadowOf(activity.binding.webView);
        assertEquals(LINK, shadow.getLastLoadedUrl());

        shadow.getWebViewClient().onPageFinished(activity.binding.webView, LINK);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(shadow.getLastLoadedUrl().startsWith("javascript:window.HTMLOUT.showHTML('" + LINK + "'"));
        ((GetTiktokLinkThroughWebview.HtmlOut) shadow.getJavascriptInterface("HTMLOUT"))
                .showHTML(LINK, "<html>{\"video\":{\"playAddr\":\"https:\\u002F\\u002Fv16.example\\u002Fv.mp4?a=1\\u0026b=2\"}}</html>");
        ShadowLooper.idleMainLooper();

        assertEquals("https://v16.example/v.mp4?a=1&b=2", SiteShadowDownloadHelper.downloads.get(0)[0]);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
