package common.media.download;

/**
 * The app's shared utility: downloads into Download/VideoDownloader/, time and screen helpers.
 */
public final class DownloadHelper {

    private DownloadHelper() {
    }

    // music: the context the albums list last queried MediaStore with
    public static android.content.Context appContext;

    // downloader: saving a link into Download/VideoDownloader/<videos|images|audios>/, and the language

    /** The folder a file with this extension is saved in: images, audios, else videos. */
    public static java.io.File downloadFolder(String ext) {
        String e = ext.toLowerCase(java.util.Locale.US);
        String folder = java.util.Arrays.asList(".jpg", ".jpeg", ".png", ".gif", ".webp").contains(e) ? "images"
                : java.util.Arrays.asList(".mp3", ".m4a", ".aac", ".wav", ".ogg").contains(e) ? "audios" : "videos";
        return new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_DOWNLOADS), "VideoDownloader/" + folder);
    }

    /** Fetches url into the folder for ext as fileName + ext (blocking); returns the saved file. */
    public static java.io.File saveFile(android.content.Context context, String url, String fileName, String ext) throws java.io.IOException {
        java.io.File dir = downloadFolder(ext);
        dir.mkdirs();
        java.io.File file = new java.io.File(dir, fileName + ext);
        okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute();
        try {
            if (!response.isSuccessful() || response.body() == null) {
                throw new java.io.IOException("HTTP " + response.code() + " for " + url);
            }
            java.io.InputStream in = response.body().byteStream();
            java.io.OutputStream out = new java.io.FileOutputStream(file);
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
        android.media.MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        return file;
    }

    /** Downloads url as fileName + ext on a worker thread, with a toast when it starts, ends or fails. */
    public static void downloadFile(android.content.Context context, final String url, final String fileName, final String ext) {
        final android.content.Context app = context.getApplicationContext();
        final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        showToast(main, app, app.getString(mivolix.balliproj.kokabg.videoplayer.R.string.download_started));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    java.io.File file = saveFile(app, url, fileName, ext);
                    showToast(main, app, app.getString(mivolix.balliproj.kokabg.videoplayer.R.string.download_done, file.getName()));
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(main, app, app.getString(mivolix.balliproj.kokabg.videoplayer.R.string.download_failed));
                }
            }
        }, "download").start();
    }

    /** Downloads url under the name the link ends with, as a video (.mp4) or else an image (.jpg). */
    public static void downloadUrl(android.content.Context context, String url, boolean isVideo) {
        String name = android.net.Uri.parse(url).getLastPathSegment();
        name = name == null ? "VideoDownloader_" + System.currentTimeMillis() : name.replaceAll("\\.[^.]*$", "");
        downloadFile(context, url, name, isVideo ? ".mp4" : ".jpg");
    }

    private static void showToast(android.os.Handler main, final android.content.Context context, final String text) {
        main.post(new Runnable() {
            @Override
            public void run() {
                android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Sets the app's language, e.g. "hi" or "zh", on the application's resources. */
    public static void setLocale(android.app.Application application, String language) {
        java.util.Locale locale = new java.util.Locale(language);
        java.util.Locale.setDefault(locale);
        android.content.res.Resources resources = application.getResources();
        android.content.res.Configuration config = new android.content.res.Configuration(resources.getConfiguration());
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
                ? String.format(java.util.Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(java.util.Locale.US, "%02d:%02d", minutes, seconds);
    }

    public static int getScreenWidth(android.app.Activity activity) {
        android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHeight(android.app.Activity activity) {
        android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /** Deletes the video file and its MediaStore row (_id = mediaId); true when the file is gone. */
    public static boolean deleteVideo(android.content.Context context, String mediaId, String path) {
        java.io.File file = new java.io.File(path);
        boolean gone = file.delete() || !file.exists();
        if (gone) {
            context.getContentResolver().delete(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    android.provider.MediaStore.Video.Media._ID + " = ?", new String[]{mediaId});
        }
        return gone;
    }
}
