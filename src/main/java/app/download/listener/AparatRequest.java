package app.download.listener;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mivolix.balliproj.kokabg.videoplayer.webservices.DownloadVideosMain;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Fetches an Aparat video page on a worker thread and offers its .mp4 links (one per quality) in a
 * list; AparatLinkClickListener downloads the chosen one. The Dailymotion and LinkedIn lists use
 * the same fetch and list.
 */
public class AparatRequest extends Thread {

    private static final Pattern MP4_LINK = Pattern.compile("https?:(?:\\\\?/){2}[^\"'\\s<>]+?\\.mp4[^\"'\\s<>\\\\]*");

    public final String videoUrl;

    public AparatRequest(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public void run() {
        ArrayList<String> links = fetchVideoLinks(videoUrl);
        showLinks(links, new AparatLinkClickListener(this, links), new DialogDismissListener(this));
    }

    /** The page's distinct .mp4 links in page order; empty when the page cannot be read. */
    public static ArrayList<String> fetchVideoLinks(String pageUrl) {
        ArrayList<String> links = new ArrayList<>();
        try {
            Matcher matcher = MP4_LINK.matcher(fetchPage(pageUrl));
            while (matcher.find()) {
                String link = matcher.group().replace("\\/", "/").replace("&amp;", "&");
                if (!links.contains(link)) {
                    links.add(link);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return links;
    }

    /** The page's text, read on the calling (worker) thread. */
    public static String fetchPage(String pageUrl) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .build();
        return client.newCall(new Request.Builder().url(pageUrl).get().build()).execute().body().string();
    }

    /**
     * On the main thread, the links by file name in DownloadVideosMain's quality list.
     */
    public static void showLinks(final ArrayList<String> links, final DialogInterface.OnClickListener onPick,
                                 final DialogInterface.OnClickListener onCancel) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String[] names = new String[links.size()];
                for (int i = 0; i < names.length; i++) {
                    String path = links.get(i).split("\\?")[0];
                    names[i] = path.substring(path.lastIndexOf('/') + 1);
                }
                DownloadVideosMain.chooseQuality(names, onPick, onCancel);
            }
        });
    }
}
