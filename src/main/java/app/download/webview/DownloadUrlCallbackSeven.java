/*
 * Consumes each first-anchor href that HrefPollingTask reads every 2000 ms. A value containing
 * "http" ends the polling, starts one .mp4 download through DownloadHelper and closes the outer
 * activity. Any other value, such as an empty or missing href, is logged and ignored, so the next
 * poll tries again.
 */
package app.download.webview;

import android.util.Log;
import android.webkit.ValueCallback;

import common.media.download.DownloadHelper;
import common.util.text.format.StringUtils;

public class DownloadUrlCallbackSeven implements ValueCallback {
           public final HrefPollingTask task;

    public DownloadUrlCallbackSeven(HrefPollingTask pollTask) {
        task = pollTask;
        }

    @Override
    public void onReceiveValue(Object value) {
        Log.e(task.owner.outer.logTag, "binding.progressBar reciveing data download " + value.toString());

        // The result is JSON text: the href arrives wrapped in quotes, which the download decodes.
        if(value.toString() != null && value.toString().contains("http")) {
            Log.e(task.owner.outer.logTag, "binding.progressBar reciveing data http " + value.toString());
            // The task posted itself again before this asynchronous result came back, so clearing
            // the handler here cancels that queued run.
            task.handler.removeCallbacksAndMessages(null);
            // Checked and then set on the outer object, so a later result with a URL skips the
            // download.
            if (!task.owner.outer.downloadStarted) {

                DownloadHelper.downloadFile(task.owner.outer, StringUtils.fromJson(value.toString()), "Tiktok_" + System.currentTimeMillis(), ".mp4");
                task.owner.outer.downloadStarted = true;
            }
            // Closing happens after every URL result, including ones that arrive once a download
            // is already underway.
            task.owner.outer.finish();

        }

        }
}
