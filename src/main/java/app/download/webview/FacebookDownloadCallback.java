/*
 * Receives the result of the JavaScript href lookup run by FacebookResultPollTask. When the value
 * contains "http", it cancels all pending posts on the poll task's handler, downloads the
 * JSON-decoded URL at most once, and finishes the activity. Any other value is only logged, and
 * the next scheduled poll runs.
 */
package app.download.webview;

import android.util.Log;
import android.webkit.ValueCallback;

import mivolix.balliproj.kokabg.videoplayer.tiktok_methods.FacebookDownloadCloudBypassWebview_method_1;

import common.media.download.DownloadHelper;
import common.util.text.format.StringUtils;

public class FacebookDownloadCallback implements ValueCallback {
    public final FacebookResultPollTask parent;
    public FacebookDownloadCallback(final FacebookResultPollTask pollTask){
        parent = pollTask;
    }
    @Override
    public void onReceiveValue(Object o) {
        Log.e(parent.owner.activity.tag, "binding.progressBar reciveing data download "+o.toString());
        if (o.toString()!=null && o.toString().contains("http")) {
            Log.e(parent.owner.activity.tag, "binding.progressBar reciveing data http "+o.toString());
            parent.handler.removeCallbacksAndMessages(null);
            FacebookDownloadCloudBypassWebview_method_1 activity = parent.owner.activity;

            // The saved flag keeps a second result from starting another download before the
            // activity closes.
            if (!activity.saved) {
                String file = "Tiktok_" + System.currentTimeMillis();
                DownloadHelper.downloadFile(activity, StringUtils.fromJson(o.toString()), file, ".mp4");
                activity.saved = true;
            }
            activity.finish();
        }
    }
}
