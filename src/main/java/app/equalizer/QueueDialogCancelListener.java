/*
 * Clears MainScreen's shared song selection when its dialog button is pressed, leaving the queue
 * itself unchanged.
 */
package app.equalizer;

import android.content.DialogInterface;

public class QueueDialogCancelListener implements DialogInterface.OnClickListener {
    public QueueDialogCancelListener(MainScreen.Owner owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainScreen.selection.clearSelection();
    }

}
