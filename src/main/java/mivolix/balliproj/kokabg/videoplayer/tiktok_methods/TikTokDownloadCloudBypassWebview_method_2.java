/*
 * TikTok downloader screen on the shared WebView base class whose WebViewClient is the inner class
 * Task. Each finished load hides the spinner, injects the fill-and-submit script and posts the
 * poll after 2000 ms.
 */
package mivolix.balliproj.kokabg.videoplayer.tiktok_methods;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.download.webview.TikTokLogCallback;
import app.download.webview.TikTokUrlPollTask;
import mivolix.balliproj.kokabg.videoplayer.R;

/** TikTok through a downloader page; TikTokUrlPollTask reads anchor 0. */
public class TikTokDownloadCloudBypassWebview_method_2 extends CloudBypassWebviewActivity {

    public String logTag = "TikTok_method_2";
    public boolean downloadStarted;

    @Override
    protected int pageSetting() {
        return R.string.tiktok_method_2_page;
    }

    @Override
    protected WebViewClient newWebClient() {
        return new Task();
    }

    public class Task extends WebViewClient {
        /**
         * Public handle on the activity for TikTokLogCallback and TikTokUrlPollTask, which both
         * receive this client itself.
         */
        public final TikTokDownloadCloudBypassWebview_method_2 outer = TikTokDownloadCloudBypassWebview_method_2.this;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            binding.progressBar.setVisibility(View.GONE);
            // The script's return value goes to TikTokLogCallback once it has run; the poll below
            // is scheduled without waiting for it.
            view.evaluateJavascript(fillScript(), new TikTokLogCallback(this));
            handler.postDelayed(new TikTokUrlPollTask(this, view, handler), 2000);
        }
    }
}
