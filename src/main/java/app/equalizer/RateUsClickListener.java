/*
 * Dialog button handler that stores "rate_us" as "no" in MediaUtils.preferences, then opens the
 * app's store page with an ACTION_VIEW intent started from the owning MainScreen.
 */
package app.equalizer;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import app.media.actions.MediaUtils;

public class RateUsClickListener implements DialogInterface.OnClickListener {

    public final MainScreen owner;

    public RateUsClickListener(MainScreen owner)
    {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = MediaUtils.preferences.edit();
       editor.putString("rate_us", "no").apply();
        Intent i = new Intent(Intent.ACTION_VIEW);
        // The package name comes from the static MainScreen.activity, while the intent is started
        // from owner.
        i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + MainScreen.activity.getPackageName()));
        owner.startActivity(i);
    }
}
