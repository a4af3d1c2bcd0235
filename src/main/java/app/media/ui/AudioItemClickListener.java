package app.media.ui;

import android.widget.Button;

import app.download.adapters.SongListAdapter.SongListHost;
import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.models.SongInfo;

/**
 * SongListHost that AudioGalleryFragment assigns to its adapter. It plays or stops songs inline.
 */
public class AudioItemClickListener implements SongListHost {
    public final AudioGalleryFragment fragment;

    public AudioItemClickListener(AudioGalleryFragment audioGalleryFragment) {
        this.fragment = audioGalleryFragment;
    }

    // The button of the song now playing, relabelled to play when it stops.
    public Button playingButton;

    /**
     * Stops and releases the current player, if any. A tap on the playing song's button only stops
     * it; a tap on another song's button then plays that song.
     */
    @Override
    public void click(Button playButton, SongInfo song) {
        Button stopped = playingButton;
        if (fragment.mediaPlayer != null) {
            fragment.mediaPlayer.release();
            fragment.mediaPlayer = null;
            fragment.seekBar.setProgress(0);
        }
        if (stopped != null) {
            stopped.setText(fragment.getString(R.string.play_btn));
        }
        playingButton = null;
        if (stopped != playButton) {
            playingButton = playButton;
            fragment.handler.post(new SongPlayRunnable(this, song, playButton));
        }
    }
}
