package app.media.actions;

import android.content.DialogInterface;

/**
 * Simple listener to cancel Dialogs when buttons are clicked.
 */
public class CancelListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancel notifies the dialog's OnCancelListener, then dismisses the dialog.
        dialog.cancel();
    }
}
