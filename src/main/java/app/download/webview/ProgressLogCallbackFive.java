/*
 * Logs the outcome of a script evaluation for the method-5 client, under its activity's tag.
 */
package app.download.webview;

import android.util.Log;
import android.webkit.ValueCallback;

import mivolix.balliproj.kokabg.videoplayer.tiktok_methods.TikTokDownloadCloudBypassWebview_method_5;

public class ProgressLogCallbackFive implements ValueCallback {
   public final TikTokDownloadCloudBypassWebview_method_5.WebClient owner;

    public ProgressLogCallbackFive(TikTokDownloadCloudBypassWebview_method_5.WebClient client) {
        owner = client;
    }

    @Override
    public void onReceiveValue(Object value) {
        // Logs only. The value is not parsed or checked, and no flags or handlers are touched
        // here.
        Log.e(owner.activity.tag, "binding.progressBar reciveing data " + value.toString());
        }
}
