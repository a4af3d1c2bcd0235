/*
 * Fetches a Facebook page on its own thread, parses the HTML with Jsoup and downloads the video
 * named in the page's og:video meta tag. The progress dialog on DownloadVideosMain is closed as
 * soon as the page is parsed, before the tag is looked up. Any failure along the way, network or
 * parsing, lands in one catch that closes the dialog and shows an error message.
 */
package app.download.listener;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import android.content.Context;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.webservices.DownloadVideosMain;

import common.media.download.DownloadHelper;
import common.util.text.format.StringUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class FacebookScrapeThread extends Thread {
    public final DownloadVideosMain.FacebookRequest task;

    public FacebookScrapeThread(DownloadVideosMain.FacebookRequest request) {
        this.task = request;
    }

    @Override
    public void run() {
        super.run();
        try {
            // Attaches a Looper to this worker thread so code run here that needs one, such as a
            // Handler, can be created; prepare may run only once per thread.
            Looper.prepare();
            OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            // Connect and write time out after 10 seconds and reads after 30; a timeout surfaces
            // as an exception and goes to the catch.
            okHttpClient.connectTimeout(10L, timeUnit);
            okHttpClient.writeTimeout(10L, timeUnit);
            okHttpClient.readTimeout(30L, timeUnit);
            OkHttpClient client = okHttpClient.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(this.task.videoUrl);
            requestBuilder.method("GET", null);
            // A blocking call, made here because this runs off the main thread; the whole page
            // body is read into one string.
            String html = client.newCall(requestBuilder.build()).execute().body().string();
            Document document = Jsoup.parse(html);
            if (!DownloadVideosMain.skipDialogDismiss) {
                DownloadVideosMain.progressDialog.dismiss();
            }
            // Reads the content attribute of the first og:video tag; if the page has none, first()
            // returns null, the call throws, and the catch shows the error message.
            String videoUrl = document.select("meta[property=\"og:video\"]").first().attr("content");
            // An empty content value ends the run without a download or a message.
            if (!videoUrl.equals("")) {
                String fileName = "Facebook_" + System.currentTimeMillis();
                Context context = DownloadVideosMain.context;
                DownloadHelper.downloadFile(context, videoUrl, fileName, ".mp4");
            }
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
            // The message is shown only when dismissing is allowed, so with skipDialogDismiss set
            // a failure shows nothing.
            if (!DownloadVideosMain.skipDialogDismiss) {
                DownloadVideosMain.progressDialog.dismiss();
                Context context = DownloadVideosMain.context;
                StringUtils.showMessageWithMode(context, R.string.somthing, context, 0);
            }
            return;
        }
    }
}
