package app.actions;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import mivolix.balliproj.kokabg.videoplayer.services.MyFirebaseMessagingService;

public class RateAppListener implements View.OnClickListener {
    public final Context context;
    public final Dialog dialog;

    public RateAppListener(MyFirebaseMessagingService service, Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Tries the Play Store app link first. FLAG_ACTIVITY_NEW_TASK lets
        // startActivity work from a non-activity context.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException unused) {
            // This fallback has no catch, so if nothing handles the web link either, the exception
            // propagates and the dialog is not dismissed.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        dialog.dismiss();
    }
}
