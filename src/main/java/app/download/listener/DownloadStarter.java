/*
 * Holds a context and a URL and passes the URL to a new DownloadAsyncTask, which receives this
 * object so it can reach both.
 */
package app.download.listener;

import android.content.Context;

public class DownloadStarter {
    public Context context;
    public String url;

    public DownloadStarter(Context applicationContext, String url) {
        context = applicationContext;
        this.url = url;
    }

    public void startDownload() {
        new DownloadAsyncTask(this).execute(url);
    }
}
