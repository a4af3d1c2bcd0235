/*
 * Fourth TikTok downloader screen on the shared WebView base class, with the inner class Task as
 * its WebViewClient. Each finished load hides the spinner, submits the link through the base
 * script and posts TikTokDismissPollTask.
 */
package mivolix.balliproj.kokabg.videoplayer.tiktok_methods;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.download.webview.TikTokDismissPollTask;
import mivolix.balliproj.kokabg.videoplayer.R;

/** TikTok through a downloader page; TikTokDismissPollTask reads anchor 12. */
public class TikTokDownloadCloudBypassWebview_method_4 extends CloudBypassWebviewActivity {

    public String logTag = "TikTok_method_4";
    public boolean downloadStarted;

    @Override
    protected int pageSetting() {
        return R.string.tiktok_method_4_page;
    }

    @Override
    protected WebViewClient newWebClient() {
        return new Task();
    }

    public class Task extends WebViewClient {
        /**
         * Handle on the activity for TikTokDismissPollTask, which receives this client.
         */
        public final TikTokDownloadCloudBypassWebview_method_4 outer = TikTokDownloadCloudBypassWebview_method_4.this;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            binding.progressBar.setVisibility(View.GONE);
            // With a null callback, whatever the script returns is discarded.
            view.evaluateJavascript(fillScript(), null);
            // The first poll runs 2000 ms after the page finished, on the base class's main-thread
            // handler.
            handler.postDelayed(new TikTokDismissPollTask(this, view, handler), 2000);
        }
    }
}
