/*
 * Third TikTok downloader screen on the shared WebView base class. Each finished page load hides
 * the spinner, injects the script that fills in and submits the link, and schedules TikTokPollTask
 * to look for the result.
 */
package mivolix.balliproj.kokabg.videoplayer.tiktok_methods;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.download.webview.ReceivedLogCallback;
import app.download.webview.TikTokPollTask;
import mivolix.balliproj.kokabg.videoplayer.R;

/** TikTok through a downloader page; TikTokPollTask reads anchor 31. */
public class TikTokDownloadCloudBypassWebview_method_3 extends CloudBypassWebviewActivity {

    public String tag = "TikTok_method_3";
    public boolean saved;

    @Override
    protected int pageSetting() {
        return R.string.tiktok_method_3_page;
    }

    @Override
    protected WebViewClient newWebClient() {
        return new WebClient();
    }

    public class WebClient extends WebViewClient {
        /**
         * Lets ReceivedLogCallback, which receives only this client, reach the activity.
         */
        public final TikTokDownloadCloudBypassWebview_method_3 outer = TikTokDownloadCloudBypassWebview_method_3.this;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            binding.progressBar.setVisibility(View.GONE);
            // Runs again for every later page that finishes loading, since onPageFinished fires
            // for each load.
            view.evaluateJavascript(fillScript(), new ReceivedLogCallback(this));
            // The first poll runs 2000 ms after the load. It gets a separate Task object, not this
            // client, and shares the base class's main-thread handler.
            handler.postDelayed(new TikTokPollTask(new Task(), view, handler), 2000);
        }
    }

    /** The activity the poll reports to. */
    public class Task {
        public final TikTokDownloadCloudBypassWebview_method_3 activity = TikTokDownloadCloudBypassWebview_method_3.this;
    }
}
