/*
 * Dialog button handler that closes its dialog whichever button index it receives.
 */
package app.download.adapters;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {



    public DismissClickListener() {

    }

    @Override
    public void onClick(
            DialogInterface dialogInterface,
            int i) {
        dialogInterface.dismiss();
    }
}
