package mivolix.balliproj.kokabg.videoplayer.webservices;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.download.listener.AparatRequest;
import app.download.listener.FacebookLinkClickListener;
import lib.video.extract.model.VideoLink;

/**
 * Facebook quality list: reads the HD and SD video links of a Facebook video page and lets the
 * user pick one; FacebookLinkClickListener downloads it as Facebook_<millis>.mp4.
 */
public class FbVideoDownloader {

    /** The page's keys that hold a video link, best quality first, with the label shown. */
    private static final String[][] QUALITY_KEYS = {
            {"browser_native_hd_url", "HD"}, {"playable_url_quality_hd", "HD"}, {"hd_src", "HD"},
            {"browser_native_sd_url", "SD"}, {"playable_url", "SD"}, {"sd_src", "SD"}};

    public static Context context;

    public FbVideoDownloader(Context ctx) {
        context = ctx;
    }

    /** Shows the progress dialog and reads the page on a worker thread. */
    public void DownloadVideo(String videoUrl) {
        DownloadVideosMain.showProgress(context, null);
        new VideoLinksTask(videoUrl).start();
    }

    /** Fetches the page, then offers its links in a list on the main thread. */
    public static class VideoLinksTask extends Thread {
        public final String videoUrl;
        public final List<VideoLink> links = new ArrayList<>();

        public VideoLinksTask(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        @Override
        public void run() {
            try {
                String html = AparatRequest.fetchPage(videoUrl);
                ArrayList<String> seen = new ArrayList<>();
                for (String[] key : QUALITY_KEYS) {
                    Matcher matcher = Pattern.compile("\"" + key[0] + "\"\\s*:\\s*\"([^\"]+)\"").matcher(html);
                    if (matcher.find()) {
                        String url = matcher.group(1).replace("\\/", "/").replace("\\u0025", "%").replace("&amp;", "&");
                        if (!seen.contains(url)) {
                            seen.add(url);
                            links.add(new VideoLink(url, key[1]));
                        }
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showLinks();
                }
            });
        }

        void showLinks() {
            // best quality first: without a screen, the best is taken
            DownloadVideosMain.chooseQuality(DownloadVideosMain.qualities(links), new FacebookLinkClickListener(this), null);
        }
    }
}
