package app.download.listener;

import NUI.COKH;
import NUI.CoB4;
import NUI.cOmF;

import android.content.Context;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.webservices.DownloadVideosMain;

import common.media.download.DownloadHelper;
import common.util.text.format.StringUtils;

public class FacebookScrapeThread extends Thread {
    public final DownloadVideosMain.FacebookRequest task;

    public FacebookScrapeThread(DownloadVideosMain.FacebookRequest request) {
        this.task = request;
    }

    @Override
    public void run() {
        super.run();
        try {
            // Gives this worker thread a Looper, so Android calls that need one can run here.
            // Preparing twice on one thread throws, and each thread instance runs once.
            Looper.prepare();
            cOmF okHttpClient = new cOmF();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            okHttpClient.aux(10L, timeUnit);
            okHttpClient.aUx(10L, timeUnit);
            okHttpClient.Aux(30L, timeUnit);
            COKH client = new COKH(okHttpClient);
            CoB4.aux requestBuilder = new CoB4.aux();
            requestBuilder.AUF(this.task.videoUrl);
            requestBuilder.AuN("GET", null);
            // Blocking fetch of the page, done on this worker thread rather than the caller's.
            String html = ((NUI.Upt9.coU.COR) client.Aux(requestBuilder.Aux())).auX().coV_2.NUT();
            prn.Aux.coV.COX_2 document = DownloadHelper.parseHtml(html);
            if (!DownloadVideosMain.skipDialogDismiss) {
                DownloadVideosMain.progressDialog.dismiss();
            }
            // Reads the content of the first og:video meta tag. An empty value means no download
            // and no message.
            String videoUrl = document.COm8("meta[property=\"og:video\"]").aUx().aUx("content");
            if (!videoUrl.equals("")) {
                String fileName = "Facebook_" + System.currentTimeMillis();
                Context context = DownloadVideosMain.context;
                DownloadHelper.downloadFile(context, videoUrl, fileName, ".mp4");
            }
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
            // The error message is shown only when skipDialogDismiss is false.
            if (!DownloadVideosMain.skipDialogDismiss) {
                DownloadVideosMain.progressDialog.dismiss();
                Context context = DownloadVideosMain.context;
                StringUtils.showMessageWithMode(context, R.string.somthing, context, 0);
            }
            return;
        }
    }
}
