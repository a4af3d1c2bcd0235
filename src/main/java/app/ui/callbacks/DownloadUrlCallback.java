/*
 * Handles the result of the poller's JavaScript lookup. Once the result holds a link, it stops
 * polling, starts one video download and closes the activity. The activity's downloadStarted flag
 * blocks a second download if a later result arrives.
 */
package app.ui.callbacks;

import android.util.Log;
import android.webkit.ValueCallback;

import common.media.download.DownloadHelper;
import common.util.text.format.StringUtils;

public class DownloadUrlCallback implements ValueCallback {
    public final WebViewPoller poller;

    public DownloadUrlCallback(WebViewPoller poller) {
        this.poller = poller;
    }

    @Override
    public void onReceiveValue(Object value) {
        Log.e(poller.host.activity.logTag, new StringBuilder("binding.progressBar reciveing data download ").append(value.toString()).toString());
        // Only results containing "http" count as a link; any other result leaves polling running,
        // so the next tick tries again.
        if (value.toString() != null && value.toString().contains("http")) {
            Log.e(poller.host.activity.logTag, new StringBuilder("binding.progressBar reciveing data http ").append(value.toString()).toString());
            // Stops polling once the link has been found
            poller.handler.removeCallbacksAndMessages(null);
            if (!poller.host.activity.downloadStarted) {
                // The raw value is JSON-encoded by evaluateJavascript, so it is decoded first; the
                // file name is Tiktok_ plus the current milliseconds, saved as .mp4.
                DownloadHelper.downloadFile(poller.host.activity, StringUtils.fromJson(value.toString()), new StringBuilder("Tiktok_").append(System.currentTimeMillis()).toString(), ".mp4");
                poller.host.activity.downloadStarted = true;
            }
            // Runs whenever a link is found, even if the download had already started.
            poller.host.activity.finish();
        }
    }
}
