package app.media.actions;

import android.view.View;

import compat.app.DialogBuilder;

/**
 * Cancel button of the create-playlist dialog; it only dismisses that dialog.
 */
public class CancelClickListener implements View.OnClickListener {

    public final DialogBuilder dialog;

    /**
     * The parent listener is accepted but not stored.
     */
    public CancelClickListener(CreatePlaylistClickListener parent, DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
    }
}
