/*
 * Makes AudioGalleryFragment's no-result view visible; as a Runnable, it can be posted to the UI
 * thread.
 */
package app.media.ui;

import android.view.View;

public class ShowViewRunnable implements Runnable {
    public final AudioGalleryFragment fragment;

    public ShowViewRunnable(AudioGalleryFragment audioGalleryFragment) {
        fragment = audioGalleryFragment;
    }

    @Override
    public void run() {
        fragment.noResultView.setVisibility(View.VISIBLE);
    }
}
