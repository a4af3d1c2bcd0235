package app.media.ui;

import android.widget.Toast;

import app.callbacks.UrlCallback;
import common.media.download.DownloadHelper;
import mivolix.balliproj.kokabg.videoplayer.R;

/**
 * Receives the resolved link for an ImagesFragment item. A null url shows an error toast and
 * downloads nothing; this class passes false where MediaDownloadResultCallback passes true.
 */
public class DownloadResultCallback implements UrlCallback {
    public final ImagesFragment fragment;

        public DownloadResultCallback(ImagesFragment fragment) {
            this.fragment = fragment;
        }


        @Override
        public void onUrlReady(String url) {
            if (url == null) {
                Toast.makeText(fragment.requireActivity(),  fragment.requireActivity().getString(R.string.error_occ), Toast.LENGTH_SHORT).show();
            } else {
                DownloadHelper.downloadUrl(fragment.requireActivity(),  url, false);
            }
        }
    }
