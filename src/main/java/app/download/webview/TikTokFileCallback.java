/*
 * Handles the href read by HrefPollingTask5. A value containing "http" stops all pending posts on
 * that task's handler and starts one download, guarded by the activity's saved flag; then the
 * activity finishes. Non-matching values are logged and ignored.
 */
package app.download.webview;

import android.util.Log;
import android.webkit.ValueCallback;

import common.media.download.DownloadHelper;
import common.util.text.format.StringUtils;

public class TikTokFileCallback implements ValueCallback {
    public final HrefPollingTask5 parent;
    public TikTokFileCallback(final HrefPollingTask5 task){
        parent = task;
    }
    @Override
    public void onReceiveValue(Object o) {
        Log.e(parent.owner.activity.tag, "binding.progressBar reciveing data download "+o.toString());
        if (o.toString()!=null && o.toString().contains("http")){
            Log.e(parent.owner.activity.tag, "binding.progressBar reciveing data http "+o.toString());
            parent.handler.removeCallbacksAndMessages(null);
            String file;
            if (!parent.owner.activity.saved) {
                // Unlike the other callbacks, the name here is built by StringUtils.toFileName
                // from the Tiktok_video_ prefix rather than from a raw timestamp.
                file = StringUtils.toFileName(StringUtils.newBuilder("Tiktok_video_"));
                DownloadHelper.downloadFile(parent.owner.activity, StringUtils.fromJson(o.toString()), file, ".mp4");
                parent.owner.activity.saved = true;
            }
            parent.owner.activity.finish();
        }
    }
}
