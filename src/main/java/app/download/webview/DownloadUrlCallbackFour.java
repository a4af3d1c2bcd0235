/*
 * Accepts each href result polled by TikTokDismissPollTask and reacts only when the value contains
 * "http". It then empties the task's handler to end polling, starts a single .mp4 download named
 * Tiktok_ plus the current millisecond time, and finishes the outer activity.
 */
package app.download.webview;

import android.util.Log;
import android.webkit.ValueCallback;

import common.media.download.DownloadHelper;
import common.util.text.format.StringUtils;

public class DownloadUrlCallbackFour implements ValueCallback {
           public final TikTokDismissPollTask task;

   public DownloadUrlCallbackFour(TikTokDismissPollTask pollTask) {
        task = pollTask;
        }

    @Override
    public void onReceiveValue(Object value) {
        Log.e(task.owner.outer.logTag, "binding.progressBar reciveing data download " + value.toString());

        // The value is JSON text: the href arrives wrapped in quotes, which the download decodes.
        if(value.toString() != null && value.toString().contains("http")) {
            Log.e(task.owner.outer.logTag, "binding.progressBar reciveing data http " + value.toString());
            // Removing all callbacks and messages (null matches everything) drops the pending
            // re-run of the poll task.
            task.handler.removeCallbacksAndMessages(null);
            // The shared downloadStarted flag makes the download happen at most once across
            // overlapping results.
            if (!task.owner.outer.downloadStarted) {

                DownloadHelper.downloadFile(task.owner.outer, StringUtils.fromJson(value.toString()), "Tiktok_" + System.currentTimeMillis(), ".mp4");
                task.owner.outer.downloadStarted = true;
            }
            // Runs for any result containing "http", whether or not this call started the
            // download.
            task.owner.outer.finish();

        }

        }
}
