package app.actions;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import mivolix.balliproj.kokabg.videoplayer.activities.MainActivity;

/**
 * Dialog click listener whose action is picked by variant. Variant 0 passes the activity's
 * permission and request code to ActivityCompat.requestPermissions. Variant 1 dismisses the
 * dialog and finishes the activity.
 */
public final class ExitOrPermissionListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.variant) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                ActivityCompat.requestPermissions(mainActivity, new String[]{mainActivity.permission}, mainActivity.permissionRequestCode);
                return;
            case 1:
                dialogInterface.dismiss();
                ((MainActivity) this.target).finish();
                return;
            default:
                // Any variant other than 0 or 1 throws NullPointerException.
                throw null;
        }
    }

    /**
     * For both variants the target must be a MainActivity, or onClick throws ClassCastException.
     */
    public ExitOrPermissionListener(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }
}
