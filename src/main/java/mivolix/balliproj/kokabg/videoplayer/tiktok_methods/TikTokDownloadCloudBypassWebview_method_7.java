/*
 * Seventh TikTok downloader screen on the shared WebView base class. Each finished load hides the
 * spinner and injects the fill-and-submit script. The script's callback gets a Task while the poll
 * gets this client, the reverse of the Facebook and method 3 and method 6 screens.
 */
package mivolix.balliproj.kokabg.videoplayer.tiktok_methods;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.download.webview.HrefPollingTask;
import app.download.webview.TikTokStatusCallback;
import mivolix.balliproj.kokabg.videoplayer.R;

/** TikTok through a downloader page; HrefPollingTask reads anchor 0. */
public class TikTokDownloadCloudBypassWebview_method_7 extends CloudBypassWebviewActivity {

    public String logTag = "TikTok_method_7";
    public boolean downloadStarted;

    @Override
    protected int pageSetting() {
        return R.string.tiktok_method_7_page;
    }

    @Override
    protected WebViewClient newWebClient() {
        return new WebClient();
    }

    public class WebClient extends WebViewClient {
        /**
         * Public handle on the activity for HrefPollingTask, which receives this client.
         */
        public final TikTokDownloadCloudBypassWebview_method_7 outer = TikTokDownloadCloudBypassWebview_method_7.this;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            binding.progressBar.setVisibility(View.GONE);
            // TikTokStatusCallback gets a new Task, not this client, and receives the script's
            // return value.
            view.evaluateJavascript(fillScript(), new TikTokStatusCallback(new Task()));
            // The first poll runs 2000 ms after the load, on the base class's main-thread handler.
            handler.postDelayed(new HrefPollingTask(this, view, handler), 2000);
        }
    }

    /** The activity the poll reports to. */
    public class Task {
        public final TikTokDownloadCloudBypassWebview_method_7 activity = TikTokDownloadCloudBypassWebview_method_7.this;
    }
}
