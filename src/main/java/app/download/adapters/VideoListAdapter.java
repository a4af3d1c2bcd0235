package app.download.adapters;

import android.content.Context;

/**
 * What VideoDownloadClickListener reads to download one video: the context and the prefix of the
 * file name (filePrefix_title).
 */
public class VideoListAdapter {

    public final Context context;
    public final String filePrefix;

    public VideoListAdapter(Context context, String filePrefix) {
        this.context = context;
        this.filePrefix = filePrefix;
    }
}
