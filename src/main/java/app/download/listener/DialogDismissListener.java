/*
 * Button handler that closes DownloadVideosMain's shared progress dialog when skipDialogDismiss is
 * false; the same check and dismiss run for every button index.
 */
package app.download.listener;

import android.content.DialogInterface;

import mivolix.balliproj.kokabg.videoplayer.webservices.DownloadVideosMain;

public class DialogDismissListener
        implements DialogInterface.OnClickListener {

    public DialogDismissListener(AparatRequest request) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (!DownloadVideosMain.skipDialogDismiss) {
            DownloadVideosMain.progressDialog.dismiss();
        }
    }
}
