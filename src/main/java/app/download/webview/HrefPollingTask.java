/*
 * Repeatedly asks the WebView page for the href of its first anchor and hands each result to
 * DownloadUrlCallbackSeven. Each run reposts itself on the shared handler after 2000 ms. The loop
 * stops only when that callback clears the handler after a value containing "http".
 */
package app.download.webview;

import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import mivolix.balliproj.kokabg.videoplayer.tiktok_methods.TikTokDownloadCloudBypassWebview_method_7;

public class HrefPollingTask implements Runnable {
   public final TikTokDownloadCloudBypassWebview_method_7.WebClient owner;

   public final WebView webView;

   public final Handler handler;

    public HrefPollingTask(TikTokDownloadCloudBypassWebview_method_7.WebClient client, WebView view, Handler pollHandler) {
        owner = client;
        webView = view;
        handler = pollHandler;
    }

    @Override
    public void run() {
        Log.e(owner.outer.logTag, "binding.progressBar reciveing data executed 1");
        // Index 0 selects the first a element in document order. A result without "http" leaves
        // the loop running.
        webView.evaluateJavascript("javascript:document.getElementsByTagName('a')[0].getAttribute('href')", new DownloadUrlCallbackSeven(this));
        // The repost is queued before the asynchronous result returns, which lets the callback's
        // handler clear cancel it.
        handler.postDelayed(this, 2000L); // Poll again in two seconds
        }
}
