/*
 * Handles each href result that TikTokUrlPollTask reads from the page. Once a value contains
 * "http", it stops further polling, starts one download of the decoded URL as an .mp4 named with
 * the current time, and finishes the outer activity. Values without "http" are ignored, so the
 * task keeps polling.
 */
package app.download.webview;

import android.util.Log;
import android.webkit.ValueCallback;

import common.media.download.DownloadHelper;
import common.util.text.format.StringUtils;

public class DownloadUrlCallback implements ValueCallback {
           public final TikTokUrlPollTask task;

    public DownloadUrlCallback(TikTokUrlPollTask pollTask) {
        task = pollTask;
        }

    @Override
    public void onReceiveValue(Object value) {
        Log.e(task.owner.outer.logTag, "binding.progressBar reciveing data download " + value.toString());

        // The result is JSON text: the href arrives wrapped in quotes, which the download decodes.
        if(value.toString() != null && value.toString().contains("http")) {
            Log.e(task.owner.outer.logTag, "binding.progressBar reciveing data http " + value.toString());
            // Clears every pending post on the task's handler, which cancels the task's own repost
            // so no more evaluations run.
            task.handler.removeCallbacksAndMessages(null);
            // The outer downloadStarted flag stops a second download if another queued result also
            // arrives carrying a URL.
            if (!task.owner.outer.downloadStarted) {

                DownloadHelper.downloadFile(task.owner.outer, StringUtils.fromJson(value.toString()), "Tiktok_" + System.currentTimeMillis(), ".mp4");
                task.owner.outer.downloadStarted = true;
            }
            // Finishing happens on every URL result, even when the download had already been
            // started.
            task.owner.outer.finish();

        }

        }
}
