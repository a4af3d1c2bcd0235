package app.download.webview;

import android.util.Log;
import android.webkit.ValueCallback;

import mivolix.balliproj.kokabg.videoplayer.tiktok_methods.TikTokDownloadCloudBypassWebview_method_7;

/**
 * Script-result callback for the method 7 TikTok task that only logs the returned value under the
 * activity's log tag; it starts no download and leaves any polling untouched.
 */
public class TikTokStatusCallback implements ValueCallback {

    public final TikTokDownloadCloudBypassWebview_method_7.Task parent;
    public TikTokStatusCallback(final TikTokDownloadCloudBypassWebview_method_7.Task task){
        parent = task;
    }
    @Override
    public void onReceiveValue(Object o) {
        Log.e(parent.activity.logTag, "binding.progressBar reciveing data "+o.toString());
    }
}
