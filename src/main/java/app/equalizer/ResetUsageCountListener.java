/*
 * Dialog button handler that sets the "appusedcount" counter in MediaUtils.preferences back to
 * zero; the owner passed in is not kept.
 */
package app.equalizer;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.media.actions.MediaUtils;

public class ResetUsageCountListener implements DialogInterface.OnClickListener {

    public ResetUsageCountListener(MainScreen owner)
    {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        SharedPreferences.Editor editor2 = MediaUtils.preferences.edit();
        editor2.putInt("appusedcount", 0);
        // apply() writes in the background, so the dialog click does not wait on disk.
        editor2.apply();
    }
}
