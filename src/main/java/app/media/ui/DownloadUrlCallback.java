/*
 * Handles the result of a URL lookup for the status saver screen: a null URL shows a short error
 * toast, and any other URL goes to DownloadHelper for download.
 */
package app.media.ui;

import android.widget.Toast;

import app.callbacks.UrlCallback;
import common.media.download.DownloadHelper;
import mivolix.balliproj.kokabg.videoplayer.R;

public class DownloadUrlCallback implements UrlCallback {
    public final StatusSaverFragment fragment;

    public DownloadUrlCallback(final StatusSaverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUrlReady(String url) {
        // Null marks a failed lookup; requireActivity throws IllegalStateException if the fragment
        // is no longer attached.
        if (url == null) {
            Toast.makeText(fragment.requireActivity(), fragment.requireActivity().getString(R.string.error_occ), Toast.LENGTH_SHORT).show();
        } else {
            DownloadHelper.downloadUrl(fragment.requireActivity(), url, false);
        }
    }
}
