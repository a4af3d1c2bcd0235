/*
 * Takes a VideoListFragment but keeps no reference to it, so attaching it to a dialog button adds
 * no behaviour of its own.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * Dialog click listener that does nothing.
 */
public class NoOpDialogListener implements DialogInterface.OnClickListener {
    public NoOpDialogListener(VideoListFragment videoListFragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
