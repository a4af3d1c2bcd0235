/*
 * Runnable that shows an Instagram login prompt, titled with logininsta and explained with
 * urlisprivate, on the activity of UserStoriesCallback's fragment.mainFragment.
 */
package app.media.ui;

import android.app.Activity;
import android.content.DialogInterface;

import mivolix.balliproj.kokabg.videoplayer.R;
import app.actions.DismissClickListener;
import app.actions.InstagramLoginClickListener;

/**
 * Login prompt used by UserStoriesCallback. The progress dialog is dismissed before the finishing check,
 * so it closes even when no prompt appears.
 */
public final class InstaLoginPromptRunnable implements Runnable {
    /**
     * Reached through fragment.mainFragment for the activity, the strings and the progress dialog.
     */
    public final UserStoriesCallback holder;

    public InstaLoginPromptRunnable(UserStoriesCallback songAdapter) {
        this.holder = songAdapter;
    }

    @Override
    public final void run() {
        this.holder.fragment.mainFragment.getProgressDralogGenaratinglink().dismiss();
        Activity activity = this.holder.fragment.mainFragment.requireActivity();
        // Skipping a finishing activity avoids showing a dialog on a window that is going away.
        if (!activity.isFinishing()) {
            androidx.appcompat.app.AlertDialog create = new androidx.appcompat.app.AlertDialog.Builder(this.holder.fragment.mainFragment.requireActivity()).create();
            create.setTitle(this.holder.fragment.mainFragment.getString(R.string.logininsta));
            create.setMessage(this.holder.fragment.mainFragment.getString(R.string.urlisprivate));
            // This prompt passes 4 to InstagramLoginClickListener; InstaLoginPromptAltRunnable
            // passes 5 for the same callback.
            create.setButton(DialogInterface.BUTTON_POSITIVE, this.holder.fragment.mainFragment.getString(R.string.logininsta), new InstagramLoginClickListener(4, this));
            // Cancel uses the shared DismissClickListener.fifth.
            create.setButton(DialogInterface.BUTTON_NEGATIVE, this.holder.fragment.mainFragment.getString(R.string.cancel), DismissClickListener.fifth);
            create.show();
        }
    }
}
