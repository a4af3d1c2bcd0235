package mivolix.balliproj.kokabg.videoplayer.webservices;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import android.app.AlertDialog;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;

import app.download.listener.AparatRequest;
import app.download.listener.DailymotionSaveListener;
import app.download.listener.DownloadStarter;
import app.download.listener.LinkResultCallback;
import app.download.listener.LinkSelectListener;
import app.download.listener.LinkedinSaveListener;
import app.download.listener.SnackVideoCallback;
import app.download.listener.TrillerResponseHandler;
import app.download.listener.VideoLinkFetcher;
import common.media.download.DownloadHelper;
import common.util.text.format.StringUtils;
import lib.video.extract.LinkExtractor;
import mivolix.balliproj.kokabg.videoplayer.webservices.api.RetrofitClient;
import app.download.listener.FacebookScrapeThread;
import lib.video.extract.model.VideoLink;
import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.activities.GetTiktokLinkThroughWebview;
import mivolix.balliproj.kokabg.videoplayer.activities.TikTokDownloadWebview;
import mivolix.balliproj.kokabg.videoplayer.tiktok_methods.*;

/**
 * The downloader's dispatcher: DownloadVideo picks the handler for a pasted link. The handlers
 * share the static state below: the context the download runs in, the progress dialog, and
 * skipDialogDismiss, which is true when no dialog was shown (a download started from the
 * background, e.g. from the clipboard).
 */
public class DownloadVideosMain {

    public static Context context;
    public static ProgressDialog progressDialog;
    public static boolean skipDialogDismiss;
    public static android.app.Dialog popupDialog;
    public static String snackVideoUrl = "";

    /** The file extensions a direct media link may end with. */
    public static final String[] MEDIA_EXTENSIONS = {".mp4", ".webm", ".3gp", ".mkv", ".mov",
            ".jpg", ".jpeg", ".png", ".gif", ".webp", ".mp3", ".m4a", ".aac", ".wav", ".ogg"};

    public static void DownloadVideo(Context ctx, String url) {
        context = ctx;
        String link = url == null ? "" : url.trim();
        if (link.isEmpty()) {
            Toast.makeText(ctx, R.string.enter_url, Toast.LENGTH_SHORT).show();
            return;
        }
        String lower = link.toLowerCase(Locale.US);
        if (!lower.startsWith("http://") && !lower.startsWith("https://")) {
            Toast.makeText(ctx, R.string.somthing, Toast.LENGTH_SHORT).show();
            return;
        }
        if (isDirectMediaLink(lower)) {
            downloadDirectLink(ctx, link);
        } else if (lower.contains("facebook.com") || lower.contains("fb.watch")) {
            downloadFacebook(ctx, link);
        } else if (lower.contains("tiktok.com")) {
            downloadTiktok(ctx, link);
        } else if (lower.contains("triller.co")) {
            downloadTriller(ctx, link);
        } else if (lower.contains("snackvideo.com") || lower.contains("sck.io")) {
            downloadSnackVideo(ctx, link);
        } else if (lower.contains("aparat.com")) {
            downloadAparat(ctx, link);
        } else if (lower.contains("dailymotion.com") || lower.contains("dai.ly")) {
            downloadDailymotion(ctx, link);
        } else if (lower.contains("linkedin.com")) {
            downloadLinkedin(ctx, link);
        } else {
            downloadOtherHost(ctx, link);
        }
    }

    /** True when the link's path ends in a media file extension. */
    public static boolean isDirectMediaLink(String lowerUrl) {
        String path = lowerUrl;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        for (String ext : MEDIA_EXTENSIONS) {
            if (path.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the shared progress dialog when the context is an activity, else only notes that no
     * dialog is shown. cancelListener, when given, is the dialog's Cancel button.
     */
    public static void showProgress(Context ctx, DialogInterface.OnClickListener cancelListener) {
        skipDialogDismiss = !(ctx instanceof Activity);
        if (skipDialogDismiss) {
            return;
        }
        progressDialog = new ProgressDialog(ctx);
        progressDialog.setMessage(ctx.getString(R.string.generating_link));
        progressDialog.setCancelable(false);
        if (cancelListener != null) {
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, ctx.getString(R.string.cancel), cancelListener);
        }
        progressDialog.show();
    }

    // Direct link to a media file: downloaded as it is.
    public static void downloadDirectLink(Context ctx, String url) {
        new DownloadStarter(ctx, url).startDownload();
    }

    /** The WebView downloaders, in the order of their setting values "method_1", "method_2", ... */
    public static final Class<?>[] TIKTOK_METHODS = {TikTokDownloadCloudBypassWebview.class,
            TikTokDownloadCloudBypassWebview_method_2.class, TikTokDownloadCloudBypassWebview_method_3.class,
            TikTokDownloadCloudBypassWebview_method_4.class, TikTokDownloadCloudBypassWebview_method_5.class,
            TikTokDownloadCloudBypassWebview_method_6.class, TikTokDownloadCloudBypassWebview_method_7.class};
    public static final Class<?>[] FACEBOOK_METHODS = {FacebookDownloadCloudBypassWebview_method_1.class,
            FacebookDownloadCloudBypassWebview_method_2.class};

    /**
     * The downloader a site's links go through: the setting (R.string.tiktok_downloader,
     * R.string.facebook_downloader) unless the preferences file "downloader" sets another.
     */
    public static String downloader(Context ctx, String site, int setting) {
        return ctx.getSharedPreferences("downloader", Context.MODE_PRIVATE).getString(site, ctx.getString(setting));
    }

    /** The numbered WebView downloader that the setting value "method_N" names. */
    public static Class<?> methodScreen(Class<?>[] methods, String method) {
        return methods[Integer.parseInt(method.substring("method_".length())) - 1];
    }

    /** Opens a downloader screen on the link (extra "videourl"). */
    public static void startWebview(Context ctx, Class<?> activity, String url) {
        Intent intent = new Intent(ctx, activity).putExtra(CloudBypassWebviewActivity.EXTRA_URL, url);
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    // Facebook: "page" reads the page's og:video (FacebookScrapeThread), "quality" offers its HD
    // and SD links (FbVideoDownloader), "method_N" opens a WebView downloader.
    public static void downloadFacebook(Context ctx, String url) {
        String method = downloader(ctx, "facebook", R.string.facebook_downloader);
        if (method.equals("quality")) {
            new FbVideoDownloader(ctx).DownloadVideo(url);
        } else if (method.startsWith("method_")) {
            startWebview(ctx, methodScreen(FACEBOOK_METHODS, method), url);
        } else {
            showProgress(ctx, null);
            new FacebookRequest(url).start();
        }
    }

    // TikTok: "api" asks VideoLinkFetcher for the video's links (TikTokDownloadCallback downloads
    // its play URL), "page" reads the video page (GetTiktokLinkThroughWebview), "webview" and
    // "method_N" open a WebView downloader.
    public static void downloadTiktok(Context ctx, String url) {
        String method = downloader(ctx, "tiktok", R.string.tiktok_downloader);
        if (method.equals("page")) {
            showProgress(ctx, null);
            startWebview(ctx, GetTiktokLinkThroughWebview.class, url);
            return;
        }
        if (method.equals("webview")) {
            startWebview(ctx, TikTokDownloadWebview.class, url);
            return;
        }
        if (method.startsWith("method_")) {
            startWebview(ctx, methodScreen(TIKTOK_METHODS, method), url);
            return;
        }
        showProgress(ctx, null);
        LinkTask task = new LinkTask();
        task.videoUrl = url;
        task.context = ctx;
        new VideoLinkFetcher(task).start();
    }

    // Triller: the link's JSON is read by TrillerResponseHandler.
    public static void downloadTriller(Context ctx, String url) {
        showProgress(ctx, null);
        new TrillerRequest(url).start();
    }

    // SnackVideo: the link's JSON is read by SnackVideoCallback.
    public static void downloadSnackVideo(Context ctx, String url) {
        showProgress(ctx, null);
        RetrofitClient.getApi().getsnackvideoresult(url).enqueue(new SnackVideoCallback());
    }

    // Aparat, Dailymotion, LinkedIn: the page's .mp4 links are offered as a quality list.
    public static void downloadAparat(Context ctx, String url) {
        showProgress(ctx, null);
        new AparatRequest(url).start();
    }

    public static void downloadDailymotion(Context ctx, String url) {
        showProgress(ctx, null);
        new OptionDialog(url).start();
    }

    public static void downloadLinkedin(Context ctx, String url) {
        showProgress(ctx, null);
        new ListDialog(url).start();
    }

    // Any other host: the link extractor finds the video's links.
    public static void downloadOtherHost(Context ctx, String url) {
        showProgress(ctx, null);
        new LinkExtractor(ctx).extract(url, new LinkResultCallback(new ResultCallback()));
    }

    /** A Facebook page link whose video FacebookScrapeThread fetches. */
    public static class FacebookRequest {
        public final String videoUrl;

        public FacebookRequest(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public void start() {
            new FacebookScrapeThread(this).start();
        }
    }

    // The other sites' types, used by the handlers in app.download.listener.

    public static class LinkTask {
        public String videoUrl;
        public Context context;
    }

    /** A Triller link whose JSON TrillerResponseHandler reads. */
    public static class TrillerRequest {
        public final String videoUrl;

        public TrillerRequest(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public void start() {
            AndroidNetworking.get(videoUrl).setPriority(Priority.MEDIUM).build().getAsJSONObject(new TrillerResponseHandler(this));
        }
    }

    /** Dailymotion's quality list: the page's .mp4 links, DailymotionSaveListener downloads one. */
    public static class OptionDialog extends Thread {
        public final String videoUrl;

        public OptionDialog(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        @Override
        public void run() {
            ArrayList<String> links = AparatRequest.fetchVideoLinks(videoUrl);
            AparatRequest.showLinks(links, new DailymotionSaveListener(this, links), null);
        }
    }

    /** LinkedIn's quality list: the page's .mp4 links, LinkedinSaveListener downloads one. */
    public static class ListDialog extends Thread {
        public final String videoUrl;

        public ListDialog(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        @Override
        public void run() {
            ArrayList<String> links = AparatRequest.fetchVideoLinks(videoUrl);
            AparatRequest.showLinks(links, new LinkedinSaveListener(this, links), null);
        }
    }

    /** The link extractor's result: one link is downloaded, several are offered by quality. */
    public static class ResultCallback {
        public void onLink(VideoLink link) {
            if (!skipDialogDismiss) {
                progressDialog.dismiss();
            }
            DownloadHelper.downloadFile(context, link.getUrl(), "Video_" + System.currentTimeMillis(), ".mp4");
        }

        public void onLinks(ArrayList<VideoLink> links) {
            chooseQuality(qualities(links), new LinkSelectListener(this, links), null);
        }
    }

    /** The quality labels of the links, in list order. */
    public static String[] qualities(List<VideoLink> links) {
        String[] names = new String[links.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = links.get(i).getQuality();
        }
        return names;
    }

    /**
     * On the main thread: closes the progress dialog, then lists the choices, or shows the generic
     * error when there are none. Without a screen (skipDialogDismiss) the first is taken.
     */
    public static void chooseQuality(String[] names, DialogInterface.OnClickListener onPick,
                                     DialogInterface.OnClickListener onCancel) {
        if (!skipDialogDismiss) {
            progressDialog.dismiss();
        }
        if (names.length == 0) {
            StringUtils.showMessage(context, R.string.somthing, context);
            return;
        }
        if (skipDialogDismiss) {
            onPick.onClick(null, 0);
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.choose_quality)
                .setItems(names, onPick)
                .setNegativeButton(R.string.cancel, onCancel)
                .show();
    }
}
