/*
 * Script-result callback for the method 2 TikTok task that only logs the returned value under the
 * outer activity's log tag; it starts no download and does not affect polling.
 */
package app.download.webview;

import android.util.Log;
import android.webkit.ValueCallback;

import mivolix.balliproj.kokabg.videoplayer.tiktok_methods.TikTokDownloadCloudBypassWebview_method_2;

public class TikTokLogCallback implements ValueCallback {

    public final TikTokDownloadCloudBypassWebview_method_2.Task parent;
    public TikTokLogCallback(final TikTokDownloadCloudBypassWebview_method_2.Task task){
        parent = task;
    }
    @Override
    public void onReceiveValue(Object o) {
        Log.e(parent.outer.logTag, "binding.progressBar reciveing data "+o.toString());
    }
}
