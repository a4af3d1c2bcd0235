/*
 * Starts loading a song for AudioItemClickListener. It puts a fresh MediaPlayer on the fragment,
 * points it at the song URL, prepares it asynchronously and relabels the tapped button as stop.
 * Anything that happens after preparation is left to PlayerPreparedListener.
 */
package app.media.ui;

import android.media.MediaPlayer;
import android.widget.Button;
import android.widget.Toast;

import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.models.SongInfo;

public class SongPlayRunnable implements Runnable {
    public final AudioItemClickListener songClickListener;
    public final SongInfo song;
    public final Button item;

    public SongPlayRunnable(AudioItemClickListener audioItemClickListener, SongInfo song, Button item) {
        this.songClickListener = audioItemClickListener;
        this.song = song;
        this.item = item;
    }

    @Override
    public void run() {
        try {
            songClickListener.fragment.mediaPlayer = new MediaPlayer();
            // setDataSource throws for a malformed or unreachable path, which sends control to the
            // catch block; errors during asynchronous preparation arrive later and are not caught
            // here.
            songClickListener.fragment.mediaPlayer.setDataSource(song.getSongUrl());
            // prepareAsync returns at once, so the button shows stop before the stream is ready.
            songClickListener.fragment.mediaPlayer.prepareAsync();
            songClickListener.fragment.mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
            item.setText(songClickListener.fragment.getString(R.string.stop_btn));
        } catch (Exception e) {
            // The source cannot be played: the player is released and the user is told.
            songClickListener.fragment.mediaPlayer.release();
            songClickListener.fragment.mediaPlayer = null;
            songClickListener.playingButton = null;
            Toast.makeText(item.getContext(), R.string.error_occ, Toast.LENGTH_SHORT).show();
        }
    }
}
