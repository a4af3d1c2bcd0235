/*
 * Polls the WebView page every 2000 ms for the href of a particular anchor and passes each result
 * to TikTokFileCallback. The task keeps reposting itself on the given handler. Stopping depends on
 * code outside this class removing its posts from that handler.
 */
package app.download.webview;

import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import mivolix.balliproj.kokabg.videoplayer.tiktok_methods.TikTokDownloadCloudBypassWebview_method_5;

public class HrefPollingTask5 implements Runnable {
          public final TikTokDownloadCloudBypassWebview_method_5.WebClient owner;

   public final WebView webView;

   public final Handler handler;

    public HrefPollingTask5(TikTokDownloadCloudBypassWebview_method_5.WebClient client, WebView view, Handler pollHandler) {
        owner = client;
        webView = view;
        handler = pollHandler;
        }

    @Override
    public void run() {
        Log.e(owner.activity.tag, "binding.progressBar reciveing data executed 1");
        // The index is zero-based, so 6 reads the seventh a element. If the page layout changes, a
        // different link is read.
        webView.evaluateJavascript("javascript:document.getElementsByTagName('a')[6].getAttribute('href')", new TikTokFileCallback(this));
        handler.postDelayed(this, 2000); // Poll again in two seconds
        }
}
