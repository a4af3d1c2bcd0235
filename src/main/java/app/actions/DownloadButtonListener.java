/*
 * Button click listener for the download screen whose action is chosen by variant, with target
 * holding the DownloadMainFragment it acts on. Variant 0 reads the URL field and passes its text
 * to DownloadVideo, variant 1 opens the AllSupportedApps screen, and variant 2 reacts to the
 * auto-download checkbox.
 */
package app.actions;


import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import mivolix.balliproj.kokabg.videoplayer.activities.AllSupportedApps;
import mivolix.balliproj.kokabg.videoplayer.fragments.DownloadMainFragment;

public final class DownloadButtonListener implements View.OnClickListener {
    public final int variant;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            // The text is passed on as typed, so an empty field still reaches DownloadVideo as an
            // empty string.
            case 0:
                DownloadMainFragment downloadMainFragment = (DownloadMainFragment) this.target;
                EditText urlField = downloadMainFragment.getBinding().etURL;
                String url = urlField.getText().toString();
                downloadMainFragment.DownloadVideo(url);
                return;
            case 1:
                ((DownloadMainFragment) this.target).startActivity(new Intent(((DownloadMainFragment) this.target).getContext(), AllSupportedApps.class));
                return;
            case 2:
                DownloadMainFragment downloadMainFragment2 = (DownloadMainFragment) this.target;
                CheckBox checkBox = downloadMainFragment2.getBinding().chkAutoDownload;
                // The checkbox has already toggled by the time onClick runs, so checked means the
                // user just turned it on and nothing happens here; only an unchecked box stops the
                // clipboard monitor.
                if (checkBox.isChecked()) {
                    return;
                }
                CheckBox checkBox2 = downloadMainFragment2.getBinding().chkAutoDownload;
                checkBox2.setChecked(false);
                downloadMainFragment2.stopClipboardMonitor();
                return;
            default:
                // Variants other than 0..2 throw NullPointerException.
                throw null;
        }
    }

    public DownloadButtonListener(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }
}
