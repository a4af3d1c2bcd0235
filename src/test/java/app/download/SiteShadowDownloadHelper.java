package app.download;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import common.media.download.DownloadHelper;

/** Records the downloads the handlers start instead of fetching (no test reaches an outside host). */
@Implements(DownloadHelper.class)
public class SiteShadowDownloadHelper {

    public static final List<String[]> downloads = new ArrayList<>();

    @Implementation
    public static void downloadFile(Context context, String url, String fileName, String ext) {
        downloads.add(new String[]{url, fileName, ext});
    }

    /** Runs the main looper until a download is recorded or 5 s pass (for worker threads). */
    public static String[] awaitDownload() throws InterruptedException {
        for (int i = 0; i < 100 && downloads.isEmpty(); i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return downloads.isEmpty() ? null : downloads.get(0);
    }
}
