/*
 * Moves the audio fragment's seek bar to the media player's current position in milliseconds, for
 * the ProgressUpdateThread it holds.
 */
package app.media.ui;

public class ProgressUpdateRunnable implements Runnable {
    public final AudioGalleryFragment.ProgressUpdateThread holder;

    public ProgressUpdateRunnable(AudioGalleryFragment.ProgressUpdateThread progressUpdateThread) {
        this.holder = progressUpdateThread;
    }

    @Override
    public void run() {
        try {
            // Any exception, such as one from a null or released player, leaves the bar unchanged.
            holder.audioFragment.seekBar.setProgress(holder.audioFragment.mediaPlayer.getCurrentPosition());
        } catch (Exception e) {
        }
    }
}
