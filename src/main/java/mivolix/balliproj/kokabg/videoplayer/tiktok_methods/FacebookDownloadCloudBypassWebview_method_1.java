/*
 * Facebook downloader screen built on the shared WebView base class, which loads the configured
 * page. Each finished load then hides the spinner, injects the base script that fills in and
 * submits the link, and starts the result poll.
 */
package mivolix.balliproj.kokabg.videoplayer.tiktok_methods;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.download.webview.FacebookResultPollTask;
import app.download.webview.LogValueCallback;
import mivolix.balliproj.kokabg.videoplayer.R;

/** Facebook through a downloader page; FacebookResultPollTask reads anchor 0. */
public class FacebookDownloadCloudBypassWebview_method_1 extends CloudBypassWebviewActivity {

    public String tag = "Facebook_method_1";
    public boolean saved;

    @Override
    protected int pageSetting() {
        return R.string.facebook_method_1_page;
    }

    @Override
    protected WebViewClient newWebClient() {
        return new WebClient();
    }

    public class WebClient extends WebViewClient {
        /**
         * Public handle on the activity for code that receives only this client, such as
         * LogValueCallback below.
         */
        public final FacebookDownloadCloudBypassWebview_method_1 outer = FacebookDownloadCloudBypassWebview_method_1.this;

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs for each page that finishes loading in this WebView, not only the first, and
            // each run injects the script and posts another poll.
            super.onPageFinished(view, url);
            binding.progressBar.setVisibility(View.GONE);
            view.evaluateJavascript(fillScript(), new LogValueCallback(this));
            // The first poll runs 2000 ms later on the base class's main-thread handler. It gets a
            // fresh Task rather than this client, and the handler is passed along with it.
            handler.postDelayed(new FacebookResultPollTask(new Task(), view, handler), 2000);
        }
    }

    /** The activity the poll reports to. */
    public class Task {
        public final FacebookDownloadCloudBypassWebview_method_1 activity = FacebookDownloadCloudBypassWebview_method_1.this;
    }
}
