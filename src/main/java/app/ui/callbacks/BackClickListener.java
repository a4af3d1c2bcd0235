/*
 * Click listener that forwards any tap on its view to the held full-image activity's back
 * handling.
 */
package app.ui.callbacks;

import android.view.View;

import mivolix.balliproj.kokabg.videoplayer.activities.FullImageActivity;

public final class BackClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor; its back handling runs on every click.
     */
    public final FullImageActivity activity;

    @Override
    public final void onClick(View it) {
        this.activity.onBackPressed();
    }

    public BackClickListener(FullImageActivity activity) {
        this.activity = activity;
    }
}
