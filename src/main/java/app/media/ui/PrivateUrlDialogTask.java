package app.media.ui;

import android.app.Activity;

import cOC.Aux.cOC.nUR_2;
import mivolix.balliproj.kokabg.videoplayer.R;
import unnamed.DismissClickListener;
import unnamed.InstagramLoginClickListener;

/**
 * Closes the link-progress dialog, then, if the activity is still alive, offers an Instagram login
 * because the URL is private.
 */
public final class PrivateUrlDialogTask implements Runnable {
    public final LinkResultCallback privateUrlDialogTask;

    public PrivateUrlDialogTask(LinkResultCallback privateUrlDialogTask) {
        this.privateUrlDialogTask = privateUrlDialogTask;
    }

    @Override
    public final void run() {
        LinkResultCallback privateUrlDialogTask = this.privateUrlDialogTask;
        privateUrlDialogTask.fragment.mainFragment.getProgressDralogGenaratinglink().dismiss();
        Activity requireActivity = privateUrlDialogTask.fragment.mainFragment.requireActivity();
        // Showing a dialog on a finishing activity fails, so it is skipped. The progress dialog is
        // closed in both cases.
        if (!requireActivity.isFinishing()) {
            nUR_2 create = new nUR_2.aux(privateUrlDialogTask.fragment.mainFragment.requireActivity()).aux();
            create.setTitle(privateUrlDialogTask.fragment.mainFragment.getString(R.string.logininsta));
            create.aUM(privateUrlDialogTask.fragment.mainFragment.getString(R.string.urlisprivate));
            // -1 and -2 match DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
            create.AuN(-1, privateUrlDialogTask.fragment.mainFragment.getString(R.string.logininsta), new InstagramLoginClickListener(2, this));
            create.AuN(-2, privateUrlDialogTask.fragment.mainFragment.getString(R.string.cancel), DismissClickListener.variant2);
            create.show();
        }
    }
}
