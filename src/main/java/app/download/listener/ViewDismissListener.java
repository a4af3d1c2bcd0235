/*
 * View click handler that closes DownloadVideosMain's shared popup dialog; unlike the
 * progress-dialog listeners, it checks no skip flag.
 */
package app.download.listener;

import android.view.View;

import mivolix.balliproj.kokabg.videoplayer.webservices.DownloadVideosMain;

public class ViewDismissListener implements View.OnClickListener {
    public ViewDismissListener() {
    }

    @Override
    public void onClick(View v) {
        DownloadVideosMain.popupDialog.dismiss();
    }
}
