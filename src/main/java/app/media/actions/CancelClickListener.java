/*
 * Cancels the given dialog when the view it is attached to is clicked. CreatePlaylistClickListener
 * attaches it to the Cancel text of its naming dialog.
 */
package app.media.actions;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class CancelClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public CancelClickListener(CreatePlaylistClickListener parent, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
    }
}
