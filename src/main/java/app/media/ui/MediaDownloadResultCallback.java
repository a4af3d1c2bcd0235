package app.media.ui;

import android.widget.Toast;

import app.callbacks.UrlCallback;
import common.media.download.DownloadHelper;
import mivolix.balliproj.kokabg.videoplayer.R;

/**
 * Same as DownloadResultCallback but for a SetAdapterRunnable, and it passes true to downloadUrl. A
 * null url shows the error toast and downloads nothing.
 */
public class MediaDownloadResultCallback implements UrlCallback {
    public final SetAdapterRunnable holder;

    public MediaDownloadResultCallback(SetAdapterRunnable holder) {
        this.holder = holder;
    }


    @Override
    public void onUrlReady(String url) {
        if (url == null) {
            Toast.makeText(holder.videosFragment.requireActivity(), holder.videosFragment.requireActivity().getString(R.string.error_occ), Toast.LENGTH_SHORT).show();
        } else {
            DownloadHelper.downloadUrl(holder.videosFragment.requireActivity(), url, true);
        }
    }

}
