/*
 * Second Facebook downloader screen on the shared WebView base class, loading its own configured
 * page. On each finished load it hides the spinner, submits the link through the base script and
 * schedules the result poll.
 */
package mivolix.balliproj.kokabg.videoplayer.tiktok_methods;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.download.webview.ClickLogCallback;
import app.download.webview.FacebookPollTask;
import mivolix.balliproj.kokabg.videoplayer.R;

/** Facebook through a downloader page; FacebookPollTask reads anchor 21. */
public class FacebookDownloadCloudBypassWebview_method_2 extends CloudBypassWebviewActivity {

    public String tag = "FacebookCloudBypass2";

    @Override
    protected int pageSetting() {
        return R.string.facebook_method_2_page;
    }

    @Override
    protected WebViewClient newWebClient() {
        return new WebClient();
    }

    public class WebClient extends WebViewClient {
        /**
         * Lets ClickLogCallback, which receives only this client, reach the activity.
         */
        public final FacebookDownloadCloudBypassWebview_method_2 outer = FacebookDownloadCloudBypassWebview_method_2.this;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            binding.progressBar.setVisibility(View.GONE);
            // evaluateJavascript passes the script's return value to ClickLogCallback once the
            // script has run.
            view.evaluateJavascript(fillScript(), new ClickLogCallback(this));
            // The first poll runs 2000 ms after the load finished. It gets a new Task, whose only
            // field points back at this activity.
            handler.postDelayed(new FacebookPollTask(new Task(), view, handler), 2000);
        }
    }

    /** The activity the poll reports to. */
    public class Task {
        public final FacebookDownloadCloudBypassWebview_method_2 activity = FacebookDownloadCloudBypassWebview_method_2.this;
    }
}
