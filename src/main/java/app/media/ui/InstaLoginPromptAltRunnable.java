/*
 * Runnable that closes the link-generation progress dialog of the main fragment reached through
 * UserStoriesCallback, then shows the login prompt on that fragment's activity unless the activity
 * is finishing.
 */
package app.media.ui;

import android.app.Activity;
import android.content.DialogInterface;

import mivolix.balliproj.kokabg.videoplayer.R;
import app.actions.DismissClickListener;
import app.actions.InstagramLoginClickListener;

/**
 * Same prompt as InstaLoginPromptRunnable for UserStoriesCallback, differing only in the listener values
 * passed.
 */
public final class InstaLoginPromptAltRunnable implements Runnable {
    /**
     * Source of fragment.mainFragment, which supplies the activity, the strings and the progress
     * dialog.
     */
    public final UserStoriesCallback holder;

    public InstaLoginPromptAltRunnable(UserStoriesCallback songAdapter) {
        this.holder = songAdapter;
    }

    @Override
    public final void run() {
        this.holder.fragment.mainFragment.getProgressDralogGenaratinglink().dismiss();
        Activity activity = this.holder.fragment.mainFragment.requireActivity();
        // A finishing activity gets no prompt, since showing a dialog on it can fail with a window
        // token error.
        if (!activity.isFinishing()) {
            androidx.appcompat.app.AlertDialog create = new androidx.appcompat.app.AlertDialog.Builder(this.holder.fragment.mainFragment.requireActivity()).create();
            create.setTitle(this.holder.fragment.mainFragment.getString(R.string.logininsta));
            create.setMessage(this.holder.fragment.mainFragment.getString(R.string.urlisprivate));
            // This prompt passes 5 here and uses variant5 below; the other UserStoriesCallback prompt uses
            // 4.
            create.setButton(DialogInterface.BUTTON_POSITIVE, this.holder.fragment.mainFragment.getString(R.string.logininsta), new InstagramLoginClickListener(5, this));
            // The cancel button uses the shared DismissClickListener.sixth instance.
            create.setButton(DialogInterface.BUTTON_NEGATIVE, this.holder.fragment.mainFragment.getString(R.string.cancel), DismissClickListener.sixth);
            create.show();
        }
    }
}
