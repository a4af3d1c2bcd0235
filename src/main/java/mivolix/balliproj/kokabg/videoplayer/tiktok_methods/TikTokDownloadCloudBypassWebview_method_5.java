/*
 * Fifth TikTok downloader screen on the shared WebView base class. Each finished page load hides
 * the spinner, injects the fill-and-submit script with ProgressLogCallbackFive as its result
 * callback, then posts HrefPollingTask5.
 */
package mivolix.balliproj.kokabg.videoplayer.tiktok_methods;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.download.webview.HrefPollingTask5;
import app.download.webview.ProgressLogCallbackFive;
import mivolix.balliproj.kokabg.videoplayer.R;

/** TikTok through a downloader page; HrefPollingTask5 reads anchor 6. */
public class TikTokDownloadCloudBypassWebview_method_5 extends CloudBypassWebviewActivity {

    public String tag = "TikTok_method_5";
    public boolean saved;

    @Override
    protected int pageSetting() {
        return R.string.tiktok_method_5_page;
    }

    @Override
    protected WebViewClient newWebClient() {
        return new WebClient();
    }

    public class WebClient extends WebViewClient {
        /**
         * Public handle on the activity for ProgressLogCallbackFive and HrefPollingTask5, which
         * both receive this client.
         */
        public final TikTokDownloadCloudBypassWebview_method_5 activity = TikTokDownloadCloudBypassWebview_method_5.this;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            binding.progressBar.setVisibility(View.GONE);
            view.evaluateJavascript(fillScript(), new ProgressLogCallbackFive(this));
            // The first poll runs 2000 ms after the load; a later page load posts another one.
            handler.postDelayed(new HrefPollingTask5(this, view, handler), 2000);
        }
    }
}
