/*
 * Shows the same private-URL login alert as PrivateUrlDialogRunnable, but reaches
 * DownloadMainFragment through a LinkResultCallback and its fragment field. It first closes the
 * link-generation progress dialog and then builds the alert only if the hosting activity is not
 * finishing. Because it works with dialogs, it must run on the main thread.
 */
package app.media.ui;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import mivolix.balliproj.kokabg.videoplayer.R;
import app.actions.DismissClickListener;
import app.actions.InstagramLoginClickListener;

public final class PrivateUrlDialogTask implements Runnable {
    public final LinkResultCallback privateUrlDialogTask;

    public PrivateUrlDialogTask(LinkResultCallback privateUrlDialogTask) {
        this.privateUrlDialogTask = privateUrlDialogTask;
    }

    @Override
    public final void run() {
        LinkResultCallback privateUrlDialogTask = this.privateUrlDialogTask;
        // This runs before the finishing check, so the spinner closes even when no alert is shown.
        privateUrlDialogTask.fragment.mainFragment.getProgressDralogGenaratinglink().dismiss();
        Activity requireActivity = privateUrlDialogTask.fragment.mainFragment.requireActivity();
        // A window added to a finishing activity may fail to attach, so in that case the user sees
        // nothing further.
        if (!requireActivity.isFinishing()) {
            AlertDialog create = new AlertDialog.Builder(privateUrlDialogTask.fragment.mainFragment.requireActivity()).create();
            create.setTitle(privateUrlDialogTask.fragment.mainFragment.getString(R.string.logininsta));
            create.setMessage(privateUrlDialogTask.fragment.mainFragment.getString(R.string.urlisprivate));
            // The positive button (-1) logs in through InstagramLoginClickListener with code 2 and
            // this task; the negative button (-2) uses the shared DismissClickListener.third.
            create.setButton(-1, privateUrlDialogTask.fragment.mainFragment.getString(R.string.logininsta), new InstagramLoginClickListener(2, this));
            create.setButton(-2, privateUrlDialogTask.fragment.mainFragment.getString(R.string.cancel), DismissClickListener.third);
            create.show();
        }
    }
}
