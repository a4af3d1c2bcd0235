/*
 * Sixth TikTok downloader screen on the shared WebView base class. Each finished load hides the
 * spinner, injects the script that fills in and submits the link, and after 2000 ms starts
 * TikTokSavePollTask with a separate Task object.
 */
package mivolix.balliproj.kokabg.videoplayer.tiktok_methods;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.download.webview.ProgressLogCallback;
import app.download.webview.TikTokSavePollTask;
import mivolix.balliproj.kokabg.videoplayer.R;

/** TikTok through a downloader page; TikTokSavePollTask reads anchor 7. */
public class TikTokDownloadCloudBypassWebview_method_6 extends CloudBypassWebviewActivity {

    public String logTag = "TikTok_method_6";
    public boolean downloadStarted;

    @Override
    protected int pageSetting() {
        return R.string.tiktok_method_6_page;
    }

    @Override
    protected WebViewClient newWebClient() {
        return new WebClient();
    }

    public class WebClient extends WebViewClient {
        /**
         * Lets ProgressLogCallback, which receives only this client, reach the activity.
         */
        public final TikTokDownloadCloudBypassWebview_method_6 outer = TikTokDownloadCloudBypassWebview_method_6.this;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            binding.progressBar.setVisibility(View.GONE);
            // ProgressLogCallback gets the script's return value once evaluateJavascript has run
            // it.
            view.evaluateJavascript(fillScript(), new ProgressLogCallback(this));
            // The poll gets a new Task instead of this client; the Task's field is also named
            // outer.
            handler.postDelayed(new TikTokSavePollTask(new Task(), view, handler), 2000);
        }
    }

    /** The activity the poll reports to. */
    public class Task {
        /**
         * The only link from the Task handed to the poll back to this activity.
         */
        public final TikTokDownloadCloudBypassWebview_method_6 outer = TikTokDownloadCloudBypassWebview_method_6.this;
    }
}
