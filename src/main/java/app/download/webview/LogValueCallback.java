/*
 * Writes whatever value a WebView script evaluation returns to the error log, using the owner
 * client's outer tag.
 */
package app.download.webview;

import android.util.Log;
import android.webkit.ValueCallback;

import mivolix.balliproj.kokabg.videoplayer.tiktok_methods.FacebookDownloadCloudBypassWebview_method_1;

public class LogValueCallback implements ValueCallback {
    public final FacebookDownloadCloudBypassWebview_method_1.WebClient owner;

    public LogValueCallback(FacebookDownloadCloudBypassWebview_method_1.WebClient client) {
        owner = client;
    }

    @Override
    public void onReceiveValue(Object value) {
        // This is log-only. The owner gets no result and no flag is updated, so nothing downstream
        // waits on this callback.
        Log.e(owner.outer.tag, "binding.progressBar reciveing data " + value.toString());
        }
}
