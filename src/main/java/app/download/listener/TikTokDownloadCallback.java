/*
 * Handles the JSON answer for a TikTok link lookup. The primary path takes the first entry of
 * data.av, cuts the video id out of its url and builds a fixed play URL to download as MP4. If any
 * step of that throws, a worker thread asks a separate lookup service for a download_url and
 * downloads that instead, showing an error message on the main thread if this also fails. The
 * progress dialog on DownloadVideosMain is dismissed on every path, and a request error shows the
 * message with no fallback.
 */
package app.download.listener;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.webservices.DownloadVideosMain;

import org.json.JSONObject;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import common.media.download.DownloadHelper;
import common.util.text.format.StringUtils;

public class TikTokDownloadCallback
        implements JSONObjectRequestListener {
    /**
     * Outer fetcher; owner.owner supplies the context and the original page URL used by both the
     * primary and fallback paths.
     */
    public final VideoLinkFetcher owner;

    public TikTokDownloadCallback(VideoLinkFetcher videoLinkFetcher) {
        this.owner = videoLinkFetcher;
    }

    @Override
    public void onResponse(JSONObject json) {
        // Dismissed first, so the dialog closes whichever of the two paths follows.
        if (!DownloadVideosMain.skipDialogDismiss) {
            DownloadVideosMain.progressDialog.dismiss();
        }
        try {
            // Rebuilt from its string form and then narrowed step by step: data, then the first
            // element of av.
            JSONObject item = new JSONObject(json.toString());
            item = item.getJSONObject("data");
            item = item.getJSONArray("av").getJSONObject(0);
            String url = item.getString("url");
            String idMarker = "video_id=";
            // Example: for a url with ...?video_id=abc123&line=0..., start skips the nine marker
            // characters to reach a, end is the index of &line=, and substring yields abc123. If
            // either marker is missing, indexOf gives -1 and substring throws, which sends control
            // to the fallback.
            int markerIndex = url.indexOf(idMarker);
            // 9 is the length of "video_id="
            int start = markerIndex + 9;
            String lineMarker = "&line=";
            int end = url.indexOf(lineMarker);
            String videoId = url.substring(start, end);
            System.out.println("wojfdjhfdjhtik " + videoId);
            String playUrlPrefix = "https://api2-16-h2.musical.ly/aweme/v1/play/?video_id=";
            String playUrlSuffix = "&vr_type=0&is_play_url=1&source=PackSourceEnum_PUBLISH&media_type=4&ratio=default&improve_bitrate=1";
            // Only the extracted id varies; the prefix and query suffix are fixed.
            String playUrl = new StringBuilder().append(playUrlPrefix).append(videoId).append(playUrlSuffix).toString();
            // Timestamped name so repeated downloads do not share a file name.
            String fileName = new StringBuilder().append("Tiktok_").append(System.currentTimeMillis()).toString();
            Context context = this.owner.owner.context;
            DownloadHelper.downloadFile(context, playUrl, fileName, ".mp4");
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            // Fall back to the tiktokdownloader.org lookup, on a worker thread: onResponse runs on
            // the main thread, where a blocking request throws.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Same timeouts as the other page fetch: 10 seconds to connect and write,
                        // 30 to read.
                        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
                        TimeUnit timeUnit = TimeUnit.SECONDS;
                        okHttpClient.connectTimeout(10L, timeUnit);
                        okHttpClient.writeTimeout(10L, timeUnit);
                        okHttpClient.readTimeout(30L, timeUnit);
                        OkHttpClient client = okHttpClient.build();
                        Request.Builder requestBuilder = new Request.Builder();
                        String videoUrl = TikTokDownloadCallback.this.owner.owner.videoUrl;
                        // The original page URL is encoded as UTF-8 and sent as the v query
                        // parameter, along with a fixed t parameter.
                        String checkUrl = new StringBuilder().append("https://www.tiktokdownloader.org/check.php?v=").append(URLEncoder.encode(videoUrl, "UTF-8")).append("&t=1640115905844").toString();
                        requestBuilder.url(checkUrl);
                        requestBuilder.method("GET", null);
                        Response httpResponse = client.newCall(requestBuilder.build()).execute();
                        // The lookup must answer with JSON holding download_url; any other body
                        // throws and goes to the catch below.
                        String downloadUrl = new JSONObject(httpResponse.body().string()).getString("download_url");
                        String fileName = new StringBuilder().append("Tiktok_").append(System.currentTimeMillis()).toString();
                        Context context = TikTokDownloadCallback.this.owner.owner.context;
                        DownloadHelper.downloadFile(context, downloadUrl, fileName, ".mp4");
                        // Dismissed again after the download is handed off, under the same flag,
                        // even though onResponse already dismissed it.
                        if (!DownloadVideosMain.skipDialogDismiss) {
                            DownloadVideosMain.progressDialog.dismiss();
                        }
                    }
                    catch (Exception fallbackException) {
                        if (!DownloadVideosMain.skipDialogDismiss) {
                            DownloadVideosMain.progressDialog.dismiss();
                        }
                        fallbackException.printStackTrace();
                        // The user is told on the main thread that no download started.
                        final Context context = TikTokDownloadCallback.this.owner.owner.context;
                        new Handler(Looper.getMainLooper()).post(() -> StringUtils.showMessage(context, R.string.somthing, context));
                    }
                }
            }).start();
        }
    }

    @Override
    public void onError(ANError error) {
        // A failed primary request only logs, closes the dialog and shows the error message; the
        // fallback lookup is not tried from here.
        String message = StringUtils.newBuilder("myresponseis111 exp ").append(error.getMessage()).toString();
        System.out.println(message);
        if (!DownloadVideosMain.skipDialogDismiss) {
            DownloadVideosMain.progressDialog.dismiss();
        }
        Context context = DownloadVideosMain.context;
        StringUtils.showMessage(context, R.string.somthing, context);
    }
}
