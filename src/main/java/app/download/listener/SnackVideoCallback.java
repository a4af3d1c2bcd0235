/*
 * Retrofit callback for a Snack Video lookup. On success it pulls the first url from
 * photo.main_mv_urls in the JSON body, stores it in the shared DownloadVideosMain.snackVideoUrl,
 * closes the progress dialog and starts an MP4 download. On failure it only logs the call and
 * closes the dialog.
 */
package app.download.listener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Context;

import com.google.gson.JsonObject;

import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.webservices.DownloadVideosMain;

import common.media.download.DownloadHelper;
import common.util.text.format.StringUtils;

public class SnackVideoCallback
        implements Callback<JsonObject> {

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Expects a body shaped like photo.main_mv_urls[0].url and uses only index 0; this
        // extraction sits outside the try below, so its errors are not handled there.
        DownloadVideosMain.snackVideoUrl = response.body().getAsJsonObject("photo").get("main_mv_urls").getAsJsonArray().get(0).getAsJsonObject().get("url").getAsString();
        StringBuilder stringBuilder = StringUtils.newBuilder("response1122334455worURL:   ").append(DownloadVideosMain.snackVideoUrl);
        String logLine = stringBuilder.toString();
        System.out.println(logLine);
        // An empty URL skips both the dialog dismiss and the download.
        if (!DownloadVideosMain.snackVideoUrl.equals("")) {
            try {
                if (!DownloadVideosMain.skipDialogDismiss) {
                    DownloadVideosMain.progressDialog.dismiss();
                }
                String videoUrl = DownloadVideosMain.snackVideoUrl;
                String fileName = "snackvideo_" + System.currentTimeMillis();
                Context context = DownloadVideosMain.context;
                DownloadHelper.downloadFile(context, videoUrl, fileName, ".mp4");
                // Cleared after the download is handed off so the shared field is empty for the
                // next request; a throw from downloadFile leaves it set.
                DownloadVideosMain.snackVideoUrl = "";
            }
            catch (Exception exception) {
                exception.printStackTrace();
                Context context = DownloadVideosMain.context;
                StringUtils.showMessageWithMode(context, R.string.somthing, context, 0);
            }
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable throwable) {
        System.out.println("response1122334455:   Failed0 " + call);
        if (!DownloadVideosMain.skipDialogDismiss) {
            DownloadVideosMain.progressDialog.dismiss();
        }
    }
}
