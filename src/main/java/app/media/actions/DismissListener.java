package app.media.actions;

import android.content.DialogInterface;

/**
 * Simple listener to dismiss Dialogs when buttons are clicked.
 */
public class DismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismiss, unlike cancel, does not notify the dialog's OnCancelListener.
        dialog.dismiss();
    }

}
