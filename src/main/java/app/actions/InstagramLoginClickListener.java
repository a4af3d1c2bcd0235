/*
 * Dialog click listener that sends the user to the Instagram login screen. On click it dismisses
 * the dialog and builds an Intent for InstagramLoginActivity from the fragment's activity. It then
 * starts that activity with startActivityForResult and request code 200, so the result comes back
 * to that same fragment's onActivityResult. The variant decides how target is cast and which chain
 * of fields is followed to reach mainFragment.
 */
package app.actions;

import android.content.DialogInterface;
import android.content.Intent;

import mivolix.balliproj.kokabg.videoplayer.activities.InstagramLoginActivity;

import app.media.ui.DownloadPromptRunnable;
import app.media.ui.LoginRequiredRunnable;
import app.media.ui.PrivateUrlDialogRunnable;
import app.media.ui.PrivateErrorRunnable;
import app.media.ui.InstaLoginPromptAltRunnable;
import app.media.ui.InstaLoginPromptRunnable;
import app.media.ui.PrivateUrlDialogTask;

/**
 * Every variant dismisses the dialog and then starts InstagramLoginActivity for a result. The
 * variant says which prompt runnable target is. Variants 0, 1, 3 and 6 reach the fragment
 * through their host; variants 2, 4 and 5 go one level deeper, through the host's fragment.
 */
public final class InstagramLoginClickListener implements DialogInterface.OnClickListener {
    /**
     * Must match the runtime type of target: 0 PrivateErrorRunnable, 1 DownloadPromptRunnable, 2
     * PrivateUrlDialogTask, 3 PrivateUrlDialogRunnable, 4 InstaLoginPromptRunnable, 5
     * InstaLoginPromptAltRunnable, 6 LoginRequiredRunnable; a mismatch throws ClassCastException
     * only when the button is clicked.
     */
    public final int variant;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.variant) {
            case 0:
                // The dialog is closed before the login activity starts, so it is not left showing
                // behind it.
                dialogInterface.dismiss();
                // requireActivity throws IllegalStateException if mainFragment is no longer
                // attached, for example when the click arrives after the fragment was removed.
                Intent intent = new Intent(((PrivateErrorRunnable) this.target).fragment.mainFragment.requireActivity(), InstagramLoginActivity.class);
                ((PrivateErrorRunnable) this.target).fragment.mainFragment.startActivityForResult(intent, 200);
                return;
            case 1:
                dialogInterface.dismiss();
                Intent intent2 = new Intent(((DownloadPromptRunnable) this.target).fragment.mainFragment.requireActivity(), InstagramLoginActivity.class);
                ((DownloadPromptRunnable) this.target).fragment.mainFragment.startActivityForResult(intent2, 200);
                return;
            case 2:
                dialogInterface.dismiss();
                // Case 2 reaches the fragment through the task's own privateUrlDialogTask field,
                // one hop more than cases 0 and 1.
                Intent intent3 = new Intent(((PrivateUrlDialogTask) this.target).privateUrlDialogTask.fragment.mainFragment.requireActivity(), InstagramLoginActivity.class);
                ((PrivateUrlDialogTask) this.target).privateUrlDialogTask.fragment.mainFragment.startActivityForResult(intent3, 200);
                return;
            case 3:
                dialogInterface.dismiss();
                // Case 3 follows dialogBuilder instead of a fragment field before reaching
                // mainFragment.
                Intent intent4 = new Intent(((PrivateUrlDialogRunnable) this.target).dialogBuilder.mainFragment.requireActivity(), InstagramLoginActivity.class);
                ((PrivateUrlDialogRunnable) this.target).dialogBuilder.mainFragment.startActivityForResult(intent4, 200);
                return;
            case 4:
                dialogInterface.dismiss();
                Intent intent5 = new Intent(((InstaLoginPromptRunnable) this.target).holder.fragment.mainFragment.requireActivity(), InstagramLoginActivity.class);
                ((InstaLoginPromptRunnable) this.target).holder.fragment.mainFragment.startActivityForResult(intent5, 200);
                return;
            case 5:
                dialogInterface.dismiss();
                Intent intent6 = new Intent(((InstaLoginPromptAltRunnable) this.target).holder.fragment.mainFragment.requireActivity(), InstagramLoginActivity.class);
                ((InstaLoginPromptAltRunnable) this.target).holder.fragment.mainFragment.startActivityForResult(intent6, 200);
                return;
            case 6:
                dialogInterface.dismiss();
                Intent intent7 = new Intent(((LoginRequiredRunnable) this.target).fragment.mainFragment.requireActivity(), InstagramLoginActivity.class);
                ((LoginRequiredRunnable) this.target).fragment.mainFragment.startActivityForResult(intent7, 200);
                return;
            default:
                // Variants other than 0..6 throw NullPointerException.
                throw null;
        }
    }

    public InstagramLoginClickListener(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }
}
