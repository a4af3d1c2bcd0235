/*
 * Dialog button listener whose constructor discards its FolderVideosFragment argument, so it holds
 * no state and runs no code of its own.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * Dialog click listener that does nothing.
 */
public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(FolderVideosFragment videoListFragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
