/*
 * Handles the JSON answer for a Triller link lookup: it closes the progress dialog on
 * DownloadVideosMain, then downloads the video_url of the first entry in the videos array as an
 * MP4 named with a prefix and the current milliseconds. A parse failure shows an error message,
 * while a request error is only logged before the dialog is closed.
 */
package app.download.listener;

import android.content.Context;

import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.webservices.DownloadVideosMain;

import org.json.JSONArray;
import org.json.JSONObject;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import common.media.download.DownloadHelper;
import common.util.text.format.StringUtils;

public class TrillerResponseHandler
        implements JSONObjectRequestListener {
    public TrillerResponseHandler(DownloadVideosMain.TrillerRequest request) {
    }

    @Override
    public void onResponse(JSONObject json) {
        System.out.println("mydnewurlis res =" + json);
        if (!DownloadVideosMain.skipDialogDismiss) {
            DownloadVideosMain.progressDialog.dismiss();
        }
        try {
            // Expects a videos array in the response; only its first entry is used, and an empty
            // array or missing key throws into the catch.
            JSONArray videos = json.getJSONArray("videos");
            JSONObject video = videos.getJSONObject(0);
            String videoUrl = video.getString("video_url");
            // Timestamped so each download gets a distinct file name.
            String fileName = "Triller_" + System.currentTimeMillis();
            Context context = DownloadVideosMain.context;
            DownloadHelper.downloadFile(context, videoUrl, fileName, ".mp4");
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
            // The catch closes the dialog again under the same flag and tells the user.
            StringUtils.showMessage(DownloadVideosMain.context, R.string.somthing, DownloadVideosMain.context);
            if (!DownloadVideosMain.skipDialogDismiss) {
                DownloadVideosMain.progressDialog.dismiss();
                return;
            }
        }
    }

    @Override
    public void onError(ANError error) {
        // Unlike the parse-failure path, a request error only logs and closes the dialog; the user
        // sees no message.
        String message = StringUtils.newBuilder("wojfdjhfdjh error = ").append(error.getMessage()).toString();
        System.out.println(message);
        if (!DownloadVideosMain.skipDialogDismiss) {
            DownloadVideosMain.progressDialog.dismiss();
        }
    }
}
