/*
 * Runnable that closes the main fragment's link-generation progress dialog and, unless its
 * activity is finishing, shows a login prompt built from the logininsta and urlisprivate strings.
 */
package app.media.ui;

import android.app.Activity;
import android.content.DialogInterface;

import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.fragments.DownloadMainFragment.DownloadPromptHost;
import app.actions.DismissClickListener;
import app.actions.InstagramLoginClickListener;

public final class DownloadPromptRunnable implements Runnable {
    public final DownloadPromptHost fragment;

    public DownloadPromptRunnable(DownloadPromptHost downloadPromptHost) {
        this.fragment = downloadPromptHost;
    }

    @Override
    public final void run() {
        // Dismissed before the finishing check, so the progress dialog closes even when no prompt
        // is shown.
        this.fragment.mainFragment.getProgressDralogGenaratinglink().dismiss();
        Activity activity = this.fragment.mainFragment.requireActivity();
        // Showing a dialog on a finishing activity can fail with a window token error, so the
        // prompt is skipped then.
        if (!activity.isFinishing()) {
            androidx.appcompat.app.AlertDialog create = new androidx.appcompat.app.AlertDialog.Builder(this.fragment.mainFragment.requireActivity()).create();
            create.setTitle(this.fragment.mainFragment.getString(R.string.logininsta));
            create.setMessage(this.fragment.mainFragment.getString(R.string.urlisprivate));
            // This prompt passes 1; the sibling prompts pass 0, 4, 5 and 6.
            create.setButton(DialogInterface.BUTTON_POSITIVE, this.fragment.mainFragment.getString(R.string.logininsta), new InstagramLoginClickListener(1, this));
            create.setButton(DialogInterface.BUTTON_NEGATIVE, this.fragment.mainFragment.getString(R.string.cancel), DismissClickListener.second);
            create.show();
        }
    }
}
