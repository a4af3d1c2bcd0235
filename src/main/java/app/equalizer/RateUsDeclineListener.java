/*
 * A dialog button handler that saves "no" under "rate_us" in MediaUtils.preferences with apply.
 * The constructor's argument is ignored.
 */
package app.equalizer;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.media.actions.MediaUtils;

public class RateUsDeclineListener implements DialogInterface.OnClickListener {
    public RateUsDeclineListener(MainScreen mainScreen) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        SharedPreferences.Editor preferencesEditor = MediaUtils.preferences.edit();
        preferencesEditor.putString("rate_us", "no").apply();
    }
}
