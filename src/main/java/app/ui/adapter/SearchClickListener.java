/*
 * Plays the search results from the clicked position. It counts the click in the persisted
 * adscount value and resets the service's shared MediaPlayer if one exists. It then starts
 * playback of SongAdapter.songs at that position, tagged "search".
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
public class SearchClickListener implements View.OnClickListener{
    public final SongAdapter adapter;
    public final int position;

    public SearchClickListener(SongAdapter m, int i){
        adapter = m;
        position = i;
    }

    @Override
    public void onClick(View v) {

        if (MediaUtils.preferences == null) {
            MediaUtils.initPreferences(adapter.context);
        }

        MediaUtils.selectedIndex = MediaUtils.preferences.getInt("adscount", 0) + 1;
        SharedPreferences.Editor editor = MediaUtils.preferences.edit();
        editor.putInt("adscount", MediaUtils.selectedIndex);
        editor.commit();

        // The counter above is bumped even when the result list is null and nothing plays.
        if (SongAdapter.songs !=null) {
            MediaPlayer mMediaPlayer = PlayMusicService.mediaPlayer;
            if (mMediaPlayer != null)
            {
                // reset() returns the player to its idle state, dropping the current data source
                // before the new playback starts.
                mMediaPlayer.reset();
            }
            PlaybackLauncher.startPlayback(adapter.context, SongAdapter.songs, position, "search");
        }
    }
}
