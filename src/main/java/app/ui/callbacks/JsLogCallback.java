/*
 * Value callback that only logs the result of a JavaScript evaluation, at error level, under the
 * host activity's log tag; it acts on nothing.
 */
package app.ui.callbacks;

import android.util.Log;
import android.webkit.ValueCallback;

import mivolix.balliproj.kokabg.videoplayer.activities.TikTokDownloadWebview;

public class JsLogCallback implements ValueCallback {
    public final TikTokDownloadWebview.PageClient host;

    public JsLogCallback(TikTokDownloadWebview.PageClient host) {
        this.host = host;
    }

    @Override
    public void onReceiveValue(Object value) {
        // The value must not be null, because toString is called on it.
        Log.e(host.activity.logTag, new StringBuilder("binding.progressBar reciveing data ").append(value.toString()).toString());
    }
}
