package app.download.webview;

import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import mivolix.balliproj.kokabg.videoplayer.tiktok_methods.TikTokDownloadCloudBypassWebview_method_2;

/**
 * Polling runnable for the method 2 TikTok task. Each run reads the first anchor's href and passes
 * it to a new DownloadUrlCallback, then reposts itself after 2000 ms. It keeps repeating until its
 * posts are removed from the shared handler.
 */
public class TikTokUrlPollTask implements Runnable {
    public final TikTokDownloadCloudBypassWebview_method_2.Task owner;
    public final WebView webView;
    public final Handler handler;
    public TikTokUrlPollTask(final TikTokDownloadCloudBypassWebview_method_2.Task task, WebView webView1, Handler handler1){
        owner = task;
        webView=webView1;
        handler=handler1;
    }
    @Override
    public void run() {


        Log.e(owner.outer.logTag, "binding.progressBar reciveing data executed 1");
        webView.evaluateJavascript("javascript:document.getElementsByTagName('a')[0].getAttribute('href')",new DownloadUrlCallback(this));
        handler.postDelayed(this,2000);
    }
}
