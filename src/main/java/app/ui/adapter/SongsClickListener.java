/*
 * Plays the main song list from the clicked row. It resets the service's shared MediaPlayer if
 * present and starts playback of owner.songs at position - 1, tagged "songs". It then bumps the
 * persisted adscount counter.
 */
package app.ui.adapter;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;

import app.media.actions.MediaUtils;
import app.playback.PlaybackLauncher;
import mivolix.musicplayer.soundequalizer.music_services.PlayMusicService;

/**
 * When the user clicks a song we start playback from the position of that song
 */
public class SongsClickListener implements View.OnClickListener {
    public final SongListAdapter owner;
    public final int position;

    public SongsClickListener(SongListAdapter m, int i) {
        owner = m;
        position = i;
    }

    @Override
    public void onClick(View v) {

        if (MediaUtils.preferences == null) {
            // Preferences are set up first because the counter update at the end runs even when
            // songs is null.
            MediaUtils.initPreferences(owner.context);
        }
        if (owner.songs != null) {
            MediaPlayer mMediaPlayer = PlayMusicService.mediaPlayer;
            if (mMediaPlayer != null) {
                mMediaPlayer.reset();
            }
            // The list index is one below the row position: row 1 starts song 0.
            PlaybackLauncher.startPlayback(owner.context,
                    owner.songs, position - 1, "songs");

        }
        MediaUtils.selectedIndex = MediaUtils.preferences.getInt("adscount", 0) + 1;
        SharedPreferences.Editor editor = MediaUtils.preferences.edit();
        editor.putInt("adscount", MediaUtils.selectedIndex);
        editor.commit();
        MediaUtils.preferences.getInt("adscount", 0);
    }
}
