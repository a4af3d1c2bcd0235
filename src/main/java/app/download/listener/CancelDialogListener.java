/*
 * Button handler that closes the shared progress dialog on DownloadVideosMain, unless
 * skipDialogDismiss is set; which button was pressed does not change the outcome.
 */
package app.download.listener;

import android.content.DialogInterface;

import mivolix.balliproj.kokabg.videoplayer.webservices.DownloadVideosMain;

public class CancelDialogListener
        implements DialogInterface.OnClickListener {

    public CancelDialogListener() {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (!DownloadVideosMain.skipDialogDismiss) {
            DownloadVideosMain.progressDialog.dismiss();
        }
    }
}
