// Stand-in for the entry point of the video link extractor library behind lib.video.extract (not
// identified for certain). No extractor is served here, so every extraction answers through the
// callback's onError(), on the main thread as the library's callbacks arrive.
package lib.video.extract;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LinkExtractor {

    private final Context context;

    public LinkExtractor(Context context) {
        this.context = context;
    }

    /** Extracts the video links of a page link; the stand-in always reports an error. */
    public void extract(String url, final ExtractCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError();
            }
        });
    }
}
