/*
 * Receives the result of a script evaluated in the owner client's WebView and writes it to the
 * error log under the outer object's tag.
 */
package app.download.webview;

import android.util.Log;
import android.webkit.ValueCallback;

import mivolix.balliproj.kokabg.videoplayer.tiktok_methods.FacebookDownloadCloudBypassWebview_method_2;

public class ClickLogCallback implements ValueCallback {
    public final FacebookDownloadCloudBypassWebview_method_2.WebClient owner;

    public ClickLogCallback(FacebookDownloadCloudBypassWebview_method_2.WebClient client) {
        owner = client;
    }

    @Override
    public void onReceiveValue(Object value) {
        // This only logs the value. It is not parsed and does not change any shared state.
        Log.e(owner.outer.tag, "binding.progressBar reciveing data click " + value.toString());
        }
}
