/*
 * Polling loop for the method 1 Facebook task. Each run reads the first anchor's href and passes
 * it to a new FacebookDownloadCallback, then reposts itself after 2000 ms. It repeats until that
 * callback removes every pending message from the shared handler.
 */
package app.download.webview;

import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import mivolix.balliproj.kokabg.videoplayer.tiktok_methods.FacebookDownloadCloudBypassWebview_method_1;

public class FacebookResultPollTask implements Runnable {
    public final FacebookDownloadCloudBypassWebview_method_1.Task owner;
    public final WebView webView;
    public final Handler handler;

    public FacebookResultPollTask(final FacebookDownloadCloudBypassWebview_method_1.Task task,WebView webView1,Handler handler1) {
        owner = task;
        webView = webView1;
        handler = handler1;
    }
    @Override
    public void run() {
        Log.e(owner.activity.tag, "binding.progressBar reciveing data executed 1");
        webView.evaluateJavascript("javascript:document.getElementsByTagName('a')[0].getAttribute('href')",new FacebookDownloadCallback(this));
        // The repost does not wait for the script result, so several polls can be in flight at
        // once.
        handler.postDelayed(this,2000);
    }
}
