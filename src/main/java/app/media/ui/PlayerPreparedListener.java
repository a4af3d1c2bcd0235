/*
 * Called when the player that SongPlayRunnable prepared is ready: it starts playback and sets up
 * the fragment's seek bar for the new track.
 */
package app.media.ui;

import android.media.MediaPlayer;
import android.util.Log;

public class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final SongPlayRunnable holder;

    public PlayerPreparedListener(SongPlayRunnable songPlayRunnable) {
        this.holder = songPlayRunnable;
    }


    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        this.holder.songClickListener.fragment.seekBar.setProgress(0);
        AudioGalleryFragment audioGalleryFragment = this.holder.songClickListener.fragment;
        // getDuration is in milliseconds, so a three-minute track sets the maximum to 180000 and
        // progress runs from 0 up to that value.
        audioGalleryFragment.seekBar.setMax(audioGalleryFragment.mediaPlayer.getDuration());
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("run: ");
        stringBuilder.append(this.holder.songClickListener.fragment.mediaPlayer.getDuration());
        Log.d("Prog", stringBuilder.toString());
    }
}
