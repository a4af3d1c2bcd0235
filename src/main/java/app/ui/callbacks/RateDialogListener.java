/*
 * Dialog button listener that closes the dialog and opens this app's Play Store details page,
 * whose address is built from the activity's package name.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import mivolix.balliproj.kokabg.videoplayer.activities.MainActivity;

public final class RateDialogListener implements DialogInterface.OnClickListener {
    /**
     * Supplies the package name and starts the view intent.
     */
    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Opens this app's page in the Play Store
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder("https://play.google.com/store/apps/details?id=").append(activity.getPackageName()).toString())));
    }

    public RateDialogListener(MainActivity activity) {
        this.activity = activity;
    }
}
