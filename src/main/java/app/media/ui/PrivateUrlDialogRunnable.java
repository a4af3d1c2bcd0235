/*
 * Replaces DownloadMainFragment's link-generation progress dialog with an alert that says the URL
 * is private and offers an Instagram login. It reaches the fragment through the LinkFetchCallback
 * it wraps. Because it builds and shows dialogs, it has to run on the main thread.
 */
package app.media.ui;

import androidx.appcompat.app.AlertDialog;
import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.fragments.DownloadMainFragment;
import app.actions.DismissClickListener;
import app.actions.InstagramLoginClickListener;

public final class PrivateUrlDialogRunnable implements Runnable {
    public final DownloadMainFragment.LinkFetchCallback dialogBuilder;

    public PrivateUrlDialogRunnable(DownloadMainFragment.LinkFetchCallback dialogBuilder) {
        this.dialogBuilder = dialogBuilder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DownloadMainFragment.LinkFetchCallback dialogBuilder = this.dialogBuilder;
        // The progress dialog is dismissed before the finishing check, so it is closed on every
        // path, even when no alert follows.
        dialogBuilder.mainFragment.getProgressDralogGenaratinglink().dismiss();
        // A new window on a finishing activity may fail to attach, so the alert is skipped in that
        // case.
        if (!dialogBuilder.mainFragment.requireActivity().isFinishing()) {
            AlertDialog create = new AlertDialog.Builder(dialogBuilder.mainFragment.requireActivity()).create();
            create.setTitle(dialogBuilder.mainFragment.getString(R.string.logininsta));
            create.setMessage(dialogBuilder.mainFragment.getString(R.string.urlisprivate));
            // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE; the login
            // listener receives code 3 and this runnable, while PrivateUrlDialogTask passes code
            // 2.
            create.setButton(-1, dialogBuilder.mainFragment.getString(R.string.logininsta), new InstagramLoginClickListener(3, this));
            create.setButton(-2, dialogBuilder.mainFragment.getString(R.string.cancel), DismissClickListener.fourth);
            create.show();
        }
    }
}
