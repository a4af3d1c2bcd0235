/*
 * Stateless dialog button listener that closes whichever dialog was clicked; one shared instance
 * serves every caller.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
