/*
 * Receives the href string that FacebookPollTask reads from the WebView on each cycle. Values
 * without "http" are only logged, so polling goes on.
 */
package app.download.webview;

import android.util.Log;
import android.webkit.ValueCallback;

import common.media.download.DownloadHelper;
import common.util.text.format.StringUtils;

/**
 * Once the href contains "http": stops polling, downloads it and closes the activity.
 */
public class FacebookUrlCallback implements ValueCallback {
    public final FacebookPollTask parent;
    public FacebookUrlCallback(final FacebookPollTask pollTask){
        parent = pollTask;
    }
    @Override
    public void onReceiveValue(Object o) {
        Log.e(parent.owner.activity.tag, "binding.progressBar reciveing data download "+o.toString());
        if (o.toString()!=null && o.toString().contains("http")){
            Log.e(parent.owner.activity.tag, "binding.progressBar reciveing data http "+o.toString());
            // A null token removes every callback and message on this handler, including the poll
            // task's pending repost.
            parent.handler.removeCallbacksAndMessages(null);
            // evaluateJavascript returns the value JSON-encoded, so it is decoded before it is
            // used as the download URL.
            DownloadHelper.downloadFile(parent.owner.activity, StringUtils.fromJson(o.toString()), "Facebook_" + System.currentTimeMillis(), ".mp4");
            parent.owner.activity.finish();
        }
    }
}
