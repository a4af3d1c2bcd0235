/*
 * Raises the shared adscount counter on a search result click, then plays the static SongAdapter
 * list from the clicked position, tagged "search".
 */
package app.ui.adapter;

import android.content.SharedPreferences;
import android.view.View;

import app.media.actions.MediaUtils;
import app.playback.PlaybackLauncher;
import mivolix.musicplayer.soundequalizer.music_services.PlayMusicService;

public class SearchArtClickListener implements View.OnClickListener  {
    public final SongAdapter adapter;
    public final int position;

    public SearchArtClickListener(SongAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (MediaUtils.preferences == null) {
            MediaUtils.initPreferences(adapter.context);
        }
        // The counter goes up on every click, even when the song list is null and nothing plays.
        MediaUtils.selectedIndex = MediaUtils.preferences.getInt("adscount", 0) + 1;
        SharedPreferences.Editor editor = MediaUtils.preferences.edit();
        editor.putInt("adscount", MediaUtils.selectedIndex);
        editor.commit();
        if (SongAdapter.songs != null) {
            // When the shared MediaPlayer in PlayMusicService exists, it is reset first, so the
            // previous track is dropped before the new playback starts.
            if (PlayMusicService.mediaPlayer != null) {
                PlayMusicService.mediaPlayer.reset();
            }
            PlaybackLauncher.startPlayback(adapter.context,SongAdapter.songs, position,"search");
        }

    }

}
