/*
 * Polling runnable for the method 4 TikTok flow. Every 2000 ms it reads the href of the anchor at
 * index 12 and passes it to a new DownloadUrlCallbackFour. It reposts itself without any check, so
 * it stops only when its posts are removed from the handler.
 */
package app.download.webview;

import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import mivolix.balliproj.kokabg.videoplayer.tiktok_methods.TikTokDownloadCloudBypassWebview_method_4;

public class TikTokDismissPollTask implements Runnable {
    public final TikTokDownloadCloudBypassWebview_method_4.Task owner;
    public final WebView webView;
    public final Handler handler;
    public TikTokDismissPollTask(final TikTokDownloadCloudBypassWebview_method_4.Task task, WebView webView1, Handler handler1){
        owner = task;
        webView = webView1;
        handler = handler1;
    }
    @Override
    public void run() {
        Log.e(owner.outer.logTag, "binding.progressBar reciveing data executed 1");
        webView.evaluateJavascript("javascript:document.getElementsByTagName('a')[12].getAttribute('href')",new DownloadUrlCallbackFour(this));
        handler.postDelayed(this,2000);
    }
}
