/*
 * Dialog button handler that cancels its dialog, whatever button index it receives.
 */
package app.ui.adapter;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener(PlaylistGridAdapter playlistGridAdapter) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
