package common.media.download;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Locale;

import mivolix.balliproj.kokabg.videoplayer.R;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's shared utility: downloads into Download/VideoDownloader/, time and screen helpers.
 */
public final class DownloadHelper {

    private DownloadHelper() {
    }

    // music: the context the albums list last queried MediaStore with
    public static Context appContext;

    // downloader: saving a link into Download/VideoDownloader/<videos|images|audios>/, and the language

    /** The folder a file with this extension is saved in: images, audios, else videos. */
    public static File downloadFolder(String ext) {
        String e = ext.toLowerCase(Locale.US);
        String folder = Arrays.asList(".jpg", ".jpeg", ".png", ".gif", ".webp").contains(e) ? "images"
                : Arrays.asList(".mp3", ".m4a", ".aac", ".wav", ".ogg").contains(e) ? "audios" : "videos";
        return new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), "VideoDownloader/" + folder);
    }

    /** Fetches url into the folder for ext as fileName + ext (blocking); returns the saved file. */
    public static File saveFile(Context context, String url, String fileName, String ext) throws IOException {
        File dir = downloadFolder(ext);
        dir.mkdirs();
        File file = new File(dir, fileName + ext);
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        try {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            response.close();
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        return file;
    }

    /** Downloads url as fileName + ext on a worker thread, with a toast when it starts, ends or fails. */
    public static void downloadFile(Context context, final String url, final String fileName, final String ext) {
        final Context app = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        showToast(main, app, app.getString(R.string.download_started));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = saveFile(app, url, fileName, ext);
                    showToast(main, app, app.getString(R.string.download_done, file.getName()));
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(main, app, app.getString(R.string.download_failed));
                }
            }
        }, "download").start();
    }

    /** Downloads url under the name the link ends with, as a video (.mp4) or else an image (.jpg). */
    public static void downloadUrl(Context context, String url, boolean isVideo) {
        String name = Uri.parse(url).getLastPathSegment();
        name = name == null ? "VideoDownloader_" + System.currentTimeMillis() : name.replaceAll("\\.[^.]*$", "");
        downloadFile(context, url, name, isVideo ? ".mp4" : ".jpg");
    }

    private static void showToast(Handler main, final Context context, final String text) {
        main.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Sets the app's language, e.g. "hi" or "zh", on the application's resources. */
    public static void setLocale(Application application, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = application.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    // video: player times and screen size, and deleting a video

    /** A player time: "mm:ss", or "h:mm:ss" from one hour on. */
    public static String formatTime(long millis) {
        long totalSeconds = millis / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds / 60) % 60;
        long seconds = totalSeconds % 60;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /** Deletes the video file and its MediaStore row (_id = mediaId); true when the file is gone. */
    public static boolean deleteVideo(Context context, String mediaId, String path) {
        File file = new File(path);
        boolean gone = file.delete() || !file.exists();
        if (gone) {
            context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Video.Media._ID + " = ?", new String[]{mediaId});
        }
        return gone;
    }
}
