package app.download.listener;

import android.content.Context;
import android.os.Looper;

import java.io.PrintStream;
import java.net.URLEncoder;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;

import common.util.text.format.StringUtils;
import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.webservices.DownloadVideosMain;

/**
 * Background thread that queues one link request for the task's video URL. The response goes to a
 * TikTokDownloadCallback that holds this thread.
 */
public class VideoLinkFetcher extends Thread {
    public final DownloadVideosMain.LinkTask owner;
    public VideoLinkFetcher(final DownloadVideosMain.LinkTask task){
        owner = task;
    }

    @Override
    public void run() {
        try {
            Looper.prepare();

            // videoUrl is encoded, so a query of its own stays inside the video parameter.
            String url = "https://youtube4kdownloader.com/ajax/getLinks.php?video=" + URLEncoder.encode(owner.videoUrl, "UTF-8") + "&rand=7a6d56d6659b6";
            final ANRequest.GetRequestBuilder myConnect2 = AndroidNetworking.get(url);
            myConnect2.setPriority(Priority.MEDIUM);
            final ANRequest backendTask2 = myConnect2.build();
            final TikTokDownloadCallback listener = new TikTokDownloadCallback(this);

            backendTask2.getAsJSONObject(listener);

        }catch (Exception e){
            PrintStream out = System.out;
            StringUtils.printError(e, StringUtils.newBuilder("myresponseis111 exp "), out);
            // Any failure while building or queuing the request closes the loading dialog, unless
            // it is already dismissed, and shows the generic error message.
            if (!DownloadVideosMain.skipDialogDismiss){
                DownloadVideosMain.progressDialog.dismiss();
            }
            Context context = DownloadVideosMain.context;
            StringUtils.showMessage(context,R.string.somthing,context);
        }
    }
}
