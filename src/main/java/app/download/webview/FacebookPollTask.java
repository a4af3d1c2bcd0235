/*
 * Runnable that polls a WebView for a download link. Each run asks the page for one anchor's href
 * and hands the result to a new FacebookUrlCallback, then schedules itself again on the handler.
 * The loop ends only when that callback clears the handler's queue.
 */
package app.download.webview;

import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import mivolix.balliproj.kokabg.videoplayer.tiktok_methods.FacebookDownloadCloudBypassWebview_method_2;

public class FacebookPollTask implements Runnable {
    public final FacebookDownloadCloudBypassWebview_method_2.Task owner;
    public final WebView webView;
    public final Handler handler;

    public FacebookPollTask(final FacebookDownloadCloudBypassWebview_method_2.Task task,WebView webView1,Handler handler1){
        owner = task;
        webView = webView1;
        handler = handler1;
    }

    @Override
    public void run() {
        Log.e(owner.activity.tag, "binding.progressBar reciveing data executed 1");
        // Reads the href of a fixed anchor on the page and checks again every 2 seconds
        webView.evaluateJavascript("javascript:document.getElementsByTagName('a')[21].getAttribute('href')",new FacebookUrlCallback(this));
        // The run is reposted right after the asynchronous evaluate call, so one more poll may be
        // queued before the callback stops the loop.
        handler.postDelayed(this,2000);
    }
}
