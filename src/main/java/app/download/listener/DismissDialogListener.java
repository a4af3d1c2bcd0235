/*
 * Click handler that dismisses the static popup dialog held by DownloadVideosMain; it keeps no
 * state of its own.
 */
package app.download.listener;

import android.view.View;

import mivolix.balliproj.kokabg.videoplayer.webservices.DownloadVideosMain;

public class DismissDialogListener implements View.OnClickListener {
    public DismissDialogListener(){
    }
    public void onClick(View view) {
        DownloadVideosMain.popupDialog.dismiss();
    }
}
