package app.media.ui;

import android.view.View;

/**
 * Makes the audio fragment's no-result view visible when run.
 */
public class ShowViewRunnable implements Runnable {
    public final AudioGalleryFragment af;

    public ShowViewRunnable(AudioGalleryFragment audioGalleryFragment) {
        af = audioGalleryFragment;
    }

    @Override
    public void run() {
        af.noResultView.setVisibility(View.VISIBLE);
    }
}
