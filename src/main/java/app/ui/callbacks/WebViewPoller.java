/*
 * Repeating task that asks the web view for one anchor's href and passes the answer to
 * DownloadUrlCallback. It reposts itself on the shared handler until that callback clears the
 * handler.
 */
package app.ui.callbacks;

import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import mivolix.balliproj.kokabg.videoplayer.activities.TikTokDownloadWebview;

public class WebViewPoller implements Runnable {
    public final TikTokDownloadWebview.PageClient host;
    public final WebView webView;
    public final Handler handler;

    public WebViewPoller(TikTokDownloadWebview.PageClient host, WebView webView, Handler handler) {
        this.host = host;
        this.webView = webView;
        this.handler = handler;
    }

    @Override
    public void run() {
        Log.e(host.activity.logTag, "binding.progressBar reciveing data executed 1");
        // Index 5 means the sixth a element; on a page with fewer, the script yields no link and
        // polling goes on.
        webView.evaluateJavascript("javascript:document.getElementsByTagName('a')[5].getAttribute('href')", new DownloadUrlCallback(this));
        // Checks the page again every 2 seconds until a link is found
        handler.postDelayed(this, 2000L);
    }
}
