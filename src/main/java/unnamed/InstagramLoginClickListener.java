package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import mivolix.balliproj.kokabg.videoplayer.activities.InstagramLoginActivity;

import app.ui.download.login.prompts.LoginPromptCallback;
import app.ui.download.login.prompts.LoginPromptHandler;
import app.ui.download.login.prompts.LoginPromptRunnable;
import app.ui.download.login.prompts.LoginPromptTask;
import app.ui.download.login.prompts.NestedLoginPromptCallback;
import app.ui.download.login.prompts.NestedLoginPromptRunnable;
import app.ui.download.login.prompts.NestedLoginPromptTask;

/**
 * Every variant dismisses the dialog and then starts InstagramLoginActivity for a result. The
 * variant says which prompt type target is. Variants 0, 1, 3 and 6 reach this$0 through owner.
 * Variants 2, 4 and 5 go one level deeper, through owner.parent.
 */
public final class InstagramLoginClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.variant) {
            case 0:
                // The dialog is closed before the login screen opens, so it is not still showing
                // when the user comes back.
                dialogInterface.dismiss();
                // requireActivity() throws IllegalStateException if the fragment is no longer
                // attached when the button is clicked.
                Intent intent = new Intent(((LoginPromptTask) this.target).owner.this$0.requireActivity(), InstagramLoginActivity.class);
                ((LoginPromptTask) this.target).owner.this$0.startActivityForResult(intent, 200);
                return;
            case 1:
                dialogInterface.dismiss();
                Intent intent2 = new Intent(((LoginPromptCallback) this.target).owner.this$0.requireActivity(), InstagramLoginActivity.class);
                ((LoginPromptCallback) this.target).owner.this$0.startActivityForResult(intent2, 200);
                return;
            case 2:
                dialogInterface.dismiss();
                Intent intent3 = new Intent(((NestedLoginPromptTask) this.target).owner.parent.this$0.requireActivity(), InstagramLoginActivity.class);
                ((NestedLoginPromptTask) this.target).owner.parent.this$0.startActivityForResult(intent3, 200);
                return;
            case 3:
                dialogInterface.dismiss();
                Intent intent4 = new Intent(((LoginPromptRunnable) this.target).owner.this$0.requireActivity(), InstagramLoginActivity.class);
                ((LoginPromptRunnable) this.target).owner.this$0.startActivityForResult(intent4, 200);
                return;
            case 4:
                dialogInterface.dismiss();
                Intent intent5 = new Intent(((NestedLoginPromptRunnable) this.target).owner.parent.this$0.requireActivity(), InstagramLoginActivity.class);
                ((NestedLoginPromptRunnable) this.target).owner.parent.this$0.startActivityForResult(intent5, 200);
                return;
            case 5:
                dialogInterface.dismiss();
                Intent intent6 = new Intent(((NestedLoginPromptCallback) this.target).owner.parent.this$0.requireActivity(), InstagramLoginActivity.class);
                ((NestedLoginPromptCallback) this.target).owner.parent.this$0.startActivityForResult(intent6, 200);
                return;
            case 6:
                dialogInterface.dismiss();
                Intent intent7 = new Intent(((LoginPromptHandler) this.target).owner.this$0.requireActivity(), InstagramLoginActivity.class);
                ((LoginPromptHandler) this.target).owner.this$0.startActivityForResult(intent7, 200);
                return;
            default:
                // Any variant outside 0 to 6 throws NullPointerException.
                throw null;
        }
    }

    /**
     * The variant must match the runtime type of target, or onClick throws ClassCastException.
     */
    public InstagramLoginClickListener(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }
}
