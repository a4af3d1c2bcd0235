package app.download.listener;

import android.content.Context;
import android.os.Looper;

import java.io.PrintStream;

import lib.core.text.util.StringUtils;
import lib.net.common.Request;
import lib.net.common.RequestPriority;
import lib.net.common.ResponseFormat;
import lib.net.internal.RequestQueue;
import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.webservices.DownloadVideosMain;

/**
 * Background thread that queues one link request for the task's video URL. The response goes to a
 * LinksResponseListener that holds this thread.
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

            // videoUrl is appended to the query as given, without encoding.
            String url = "https://youtube4kdownloader.com/ajax/getLinks.php?video=" + owner.videoUrl + "&rand=7a6d56d6659b6";
            final Request.Builder myConnect2 = new Request.Builder<>(url);
            myConnect2.priority = RequestPriority.MEDIUM;
            final Request backendTask2 = new Request<>(myConnect2);
            final LinksResponseListener listener = new LinksResponseListener(this);
            backendTask2.responseFormat = ResponseFormat.JSON_OBJECT;
            backendTask2.responseListener = listener;

            RequestQueue.getInstance().addRequest(backendTask2);

        }catch (Exception e){
            PrintStream out = System.out;
            StringUtils.printError(e, StringUtils.newBuilder("myresponseis111 exp "), out);
            // Any failure while building or queuing the request closes the loading dialog, unless
            // it is already dismissed, and shows the generic error message.
            if (!DownloadVideosMain.dismissed){
                DownloadVideosMain.loadingDialog.dismiss();
            }
            Context context = DownloadVideosMain.context;
            StringUtils.showMessage(context,R.string.somthing,context);
        }
    }
}
