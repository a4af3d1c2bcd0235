package app.download.adapters;

import android.content.Context;

/**
 * What DownloadClickListener reads to download one format: the context and the name the file is
 * saved under (downloadName_<millis>).
 */
public class DownloadAdapter {

    public final Context context;
    public final String downloadName;

    public DownloadAdapter(Context context, String downloadName) {
        this.context = context;
        this.downloadName = downloadName;
    }
}
