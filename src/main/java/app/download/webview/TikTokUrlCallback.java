package app.download.webview;

import android.util.Log;
import android.webkit.ValueCallback;

import mivolix.balliproj.kokabg.videoplayer.tiktok_methods.TikTokDownloadCloudBypassWebview;

import common.media.download.DownloadHelper;
import common.util.text.format.StringUtils;

/**
 * Receives an href result for InputInjectionTask. When the value contains "http", it clears every
 * pending post on the task's handler, downloads the JSON-decoded URL once, guarded by the
 * activity's saved flag, and finishes the activity. Values without "http" are logged, and polling
 * continues.
 */
public class TikTokUrlCallback implements ValueCallback {
    public final InputInjectionTask parent;
    public TikTokUrlCallback(final InputInjectionTask task){
        parent = task;
    }
    @Override
    public void onReceiveValue(Object o) {
        Log.e(parent.owner.activity.tag, "binding.progressBar reciveing data download "+o.toString());
        if (o.toString()!=null && o.toString().contains("http")) {
            Log.e(parent.owner.activity.tag, "binding.progressBar reciveing data http "+o.toString());
            // This must run before the download and finish; otherwise queued polls would keep
            // evaluating script on a closing activity.
            parent.handler.removeCallbacksAndMessages(null);
            TikTokDownloadCloudBypassWebview activity =  parent.owner.activity;
            if (!activity.saved) {
                String file = "Tiktok_" + System.currentTimeMillis();
                DownloadHelper.downloadFile(activity, StringUtils.fromJson(o.toString()), file, ".mp4");
                parent.owner.activity.saved = true;
            }
            parent.owner.activity.finish();
        }
    }
}
