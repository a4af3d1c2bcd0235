/*
 * Click listener that closes the Dialog given to its constructor whenever a view it is attached to
 * is clicked.
 */
package app.actions;

import android.app.Dialog;
import android.view.View;

import mivolix.balliproj.kokabg.videoplayer.services.MyFirebaseMessagingService;

public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(MyFirebaseMessagingService service, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss(); // Dismiss the dialog
    }
}
