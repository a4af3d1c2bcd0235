/*
 * Supplies a CloudBypassWebviewActivity with its page setting and its WebViewClient. Each time a
 * page finishes loading, the client hides the progress bar, runs fillScript() in the page with
 * JsLogCallback receiving the result, and posts a WebViewPoller on the shared handler.
 */
package mivolix.balliproj.kokabg.videoplayer.activities;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ui.callbacks.JsLogCallback;
import app.ui.callbacks.WebViewPoller;
import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.tiktok_methods.CloudBypassWebviewActivity;

/** TikTok through a downloader page; WebViewPoller reads anchor 5. */
public class TikTokDownloadWebview extends CloudBypassWebviewActivity {

    public String logTag = "TikTokDownloadWebview";
    public boolean downloadStarted;

    @Override
    protected int pageSetting() {
        return R.string.tiktok_webview_page;
    }

    @Override
    protected WebViewClient newWebClient() {
        return new PageClient();
    }

    public class PageClient extends WebViewClient {
        /**
         * Gives objects that receive this client, such as JsLogCallback and WebViewPoller, a path
         * back to the outer activity.
         */
        public final TikTokDownloadWebview activity = TikTokDownloadWebview.this;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            binding.progressBar.setVisibility(View.GONE);
            view.evaluateJavascript(fillScript(), new JsLogCallback(this));
            // The first check runs 2000 ms after the load; every page that finishes posts its own
            // poller.
            handler.postDelayed(new WebViewPoller(this, view, handler), 2000);
        }
    }
}
