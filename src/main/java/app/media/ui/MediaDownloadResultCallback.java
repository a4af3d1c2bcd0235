package app.media.ui;

import android.widget.Toast;

import app.callbacks.UrlCallback;
import common.media.download.DownloadHelper;
import mivolix.balliproj.kokabg.videoplayer.R;

/**
 * Same as DownloadResultCallback but for a MediaItemHolder, and it passes true to downloadUrl. A
 * null url shows the error toast and downloads nothing.
 */
public class MediaDownloadResultCallback implements UrlCallback {
    public final MediaItemHolder holder;

    public MediaDownloadResultCallback(MediaItemHolder holder) {
        this.holder = holder;
    }


    @Override
    public void onUrlReady(String url) {
        if (url == null) {
            Toast.makeText(holder.fragment.requireActivity(), holder.fragment.requireActivity().getString(R.string.error_occ), Toast.LENGTH_SHORT).show();
        } else {
            DownloadHelper.downloadUrl(holder.fragment.requireActivity(), url, true);
        }
    }

}
