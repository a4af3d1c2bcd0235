/*
 * Writes the value returned by a script evaluated in the method-3 client's WebView to the error
 * log under the outer tag.
 */
package app.download.webview;

import android.util.Log;
import android.webkit.ValueCallback;

import mivolix.balliproj.kokabg.videoplayer.tiktok_methods.TikTokDownloadCloudBypassWebview_method_3;

public class ReceivedLogCallback implements ValueCallback {
    public final TikTokDownloadCloudBypassWebview_method_3.WebClient owner;

    public ReceivedLogCallback(TikTokDownloadCloudBypassWebview_method_3.WebClient client) {
        owner = client;
    }

    @Override
    public void onReceiveValue(Object value) {
        // The result is only logged. It does not stop any polling or set any download state.
        Log.e(owner.outer.tag, "binding.progressBar reciveing data " + value.toString());
        }
}
