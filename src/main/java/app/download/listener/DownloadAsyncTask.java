package app.download.listener;

import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;

import common.media.download.DownloadHelper;
import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.webservices.DownloadVideosMain;

/**
 * Downloads a direct media link as it is: the file keeps the name and extension the link ends
 * with. The shared progress dialog (with DismissOnClickListener as its Cancel button) shows while
 * it runs.
 */
public class DownloadAsyncTask extends AsyncTask<String, Void, File> {
    public final DownloadStarter starter;

    public DownloadAsyncTask(DownloadStarter starter) {
        this.starter = starter;
    }

    @Override
    protected void onPreExecute() {
        DownloadVideosMain.showProgress(starter.context, new DismissOnClickListener(this));
    }

    @Override
    protected File doInBackground(String... urls) {
        String name = Uri.parse(urls[0]).getLastPathSegment();
        int dot = name.lastIndexOf('.');
        try {
            return DownloadHelper.saveFile(starter.context, urls[0], name.substring(0, dot), name.substring(dot));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (!DownloadVideosMain.skipDialogDismiss) {
            DownloadVideosMain.progressDialog.dismiss();
        }
        Toast.makeText(starter.context, file == null ? starter.context.getString(R.string.download_failed)
                : starter.context.getString(R.string.download_done, file.getName()), Toast.LENGTH_SHORT).show();
    }
}
