package app.download.webview;

import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import mivolix.balliproj.kokabg.videoplayer.tiktok_methods.TikTokDownloadCloudBypassWebview_method_6;

/**
 * Polling runnable for the method 6 TikTok task. Each run reads the href of the anchor at index 7
 * and passes it to a new DownloadUrlCallbackSix, then reposts itself after 2000 ms until its posts
 * are removed from the handler.
 */
public class TikTokSavePollTask implements Runnable {
    public final TikTokDownloadCloudBypassWebview_method_6.Task owner;
    public final WebView webView;
    public final Handler handler;
    public TikTokSavePollTask(final TikTokDownloadCloudBypassWebview_method_6.Task task, WebView webView1, Handler handler1) {
        owner = task;
        webView = webView1;
        handler = handler1;
    }

    @Override
    public void run() {
        Log.e(owner.outer.logTag, "binding.progressBar reciveing data executed 1");
        webView.evaluateJavascript("javascript:document.getElementsByTagName('a')[7].getAttribute('href')",new DownloadUrlCallbackSix(this));
        handler.postDelayed(this,2000);
    }
}
