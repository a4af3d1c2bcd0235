/*
 * Dialog button handler that cancels the dialog and flips the main fragment's private-media
 * checkbox.
 */
package app.media.ui;

import android.content.DialogInterface;
import android.widget.CheckBox;

import mivolix.balliproj.kokabg.videoplayer.fragments.DownloadMainFragment.PrivateMediaHost;

public final class PrivateMediaToggleListener implements DialogInterface.OnClickListener {
    public final PrivateMediaHost fragment;

    public PrivateMediaToggleListener(PrivateMediaHost privateMediaHost) {
        this.fragment = privateMediaHost;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // A null dialog would throw NullPointerException here, before the checkbox changes.
        dialogInterface.cancel();
        CheckBox checkBox = this.fragment.mainFragment.getBinding().chkdownloadPrivateMedia;
        boolean isChecked = checkBox.isChecked();
        CheckBox checkBox2 = this.fragment.mainFragment.getBinding().chkdownloadPrivateMedia;
        // isChecked ^ true is the negation, so a checked box becomes unchecked and the reverse.
        checkBox2.setChecked(isChecked ^ true);
    }
}
