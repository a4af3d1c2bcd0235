/*
 * Logs the outcome of a script run in the method-6 client's WebView, tagged with the outer logTag.
 */
package app.download.webview;

import android.util.Log;
import android.webkit.ValueCallback;

import mivolix.balliproj.kokabg.videoplayer.tiktok_methods.TikTokDownloadCloudBypassWebview_method_6;

public class ProgressLogCallback implements ValueCallback {
public final TikTokDownloadCloudBypassWebview_method_6.WebClient owner;

    public ProgressLogCallback(TikTokDownloadCloudBypassWebview_method_6.WebClient client) {
        owner = client;
    }

    @Override
public void onReceiveValue(Object value) {
        // The value is only logged, not parsed or acted on. Nothing is stopped or started from
        // here.
        Log.e(owner.outer.logTag, "binding.progressBar reciveing data " + value.toString());
        }
}
