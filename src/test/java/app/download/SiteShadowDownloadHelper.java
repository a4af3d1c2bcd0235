package app.download;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import common.media.download.DownloadHelper;
import testutil.LooperWait;

/** Records the downloads the handlers start instead of fetching (no test reaches an outside host). */
@Implements(DownloadHelper.class)
public class SiteShadowDownloadHelper {

    public static final List<String[]> downloads = new ArrayList<>();

    @Implementation
    public static void downloadFile(Context context, String url, String fileName, String ext) {
        downloads.add(new String[]{url, fileName, ext});
    }

    /** Runs the main looper until a download is recorded (for worker threads). */
    public static String[] awaitDownload() throws Exception {
        LooperWait.await(() -> !downloads.isEmpty());
        return downloads.get(0);
    }
}
