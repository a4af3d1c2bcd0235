/*
 * Runnable that reports a failed request: it closes the main fragment's progress dialog, then,
 * unless the activity is finishing, logs the exception, shows a toast and opens the Instagram
 * login prompt for a private URL.
 */
package app.media.ui;

import android.app.Activity;
import android.widget.Toast;

import java.io.PrintStream;

import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.fragments.DownloadMainFragment.ErrorDialogHost;
import app.actions.DismissClickListener;
import app.actions.InstagramLoginClickListener;

public final class PrivateErrorRunnable implements Runnable {
    public final ErrorDialogHost fragment;
    public final Exception exception;

    public PrivateErrorRunnable(ErrorDialogHost fragment, Exception exception) {
        this.fragment = fragment;
        this.exception = exception;
    }

    @Override
    public final void run() {
        // This first dismiss runs even when the activity is finishing.
        this.fragment.mainFragment.getProgressDralogGenaratinglink().dismiss();
        Activity activity = this.fragment.mainFragment.requireActivity();
        if (!activity.isFinishing()) {
            this.exception.printStackTrace();
            // 0 is the value of Toast.LENGTH_SHORT.
            int i = 0;
            Toast.makeText(this.fragment.mainFragment.requireActivity(), this.fragment.mainFragment.getResources().getString(R.string.somthing), i).show();
            PrintStream printStream = System.out;
            // The prefix and the exception's localized message go to standard output, next to the
            // stack trace printed above.
            String str = "response1122334455 exe 1:   ";
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(str);
            stringBuilder.append(this.exception.getLocalizedMessage());
            printStream.println(stringBuilder.toString());
            // A second dismiss, wrapped so that a failure is only logged and the prompt is still
            // shown.
            try {
                this.fragment.mainFragment.getProgressDralogGenaratinglink().dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            androidx.appcompat.app.AlertDialog create = new androidx.appcompat.app.AlertDialog.Builder(this.fragment.mainFragment.requireActivity()).create();
            create.setTitle(this.fragment.mainFragment.getString(R.string.logininsta));
            create.setMessage(this.fragment.mainFragment.getString(R.string.urlisprivate));
            // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE; this prompt
            // passes 0 to the listener and uses DismissClickListener.first.
            create.setButton(-1, this.fragment.mainFragment.getString(R.string.logininsta), new InstagramLoginClickListener(0, this));
            create.setButton(-2, this.fragment.mainFragment.getString(R.string.cancel), DismissClickListener.first);
            create.show();
        }
    }
}
