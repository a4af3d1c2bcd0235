/*
 * Polling runnable for the method 3 TikTok task. Every 2000 ms it reads the href of the anchor at
 * index 31 and gives the result to a new TikTokDownloadCallback. That callback ends the loop by
 * clearing this handler once a URL appears.
 */
package app.download.webview;

import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import mivolix.balliproj.kokabg.videoplayer.tiktok_methods.TikTokDownloadCloudBypassWebview_method_3;

public class TikTokPollTask implements Runnable {
    public final TikTokDownloadCloudBypassWebview_method_3.Task owner;
    public final WebView webView;
    public final Handler handler;
    public TikTokPollTask(final TikTokDownloadCloudBypassWebview_method_3.Task task,WebView webView1,Handler handler1){
        owner = task;
        webView = webView1;
        handler = handler1;
    }
    @Override
    public void run() {
        Log.e(owner.activity.tag, "binding.progressBar reciveing data executed 1");
        webView.evaluateJavascript("javascript:document.getElementsByTagName('a')[31].getAttribute('href')",new TikTokDownloadCallback(this));
        handler.postDelayed(this,2000);
    }
}
