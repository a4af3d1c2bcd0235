/*
 * Playlist song click handler that raises the shared adscount preference by one before it starts
 * playback.
 */
package app.ui.adapter;

import android.content.SharedPreferences;
import android.view.View;

import app.media.actions.MediaUtils;
import app.playback.PlaybackLauncher;

/**
 * Plays the static PlaylistSongAdapter.songs from the clicked position, using the tag "playlistdetail".
 */
public class PlaylistSongClickListener implements View.OnClickListener {
    public final PlaylistSongAdapter adapter;
    public final int position;


    public PlaylistSongClickListener(PlaylistSongAdapter adapter, int position ) {
        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public void onClick(View view) {
        // Every step, including the counter, is skipped while the static song list is null, so
        // clicks on a list that is not loaded leave the count unchanged.
        if (PlaylistSongAdapter.songs != null) {
            if (MediaUtils.preferences == null) {
                MediaUtils.initPreferences(adapter.context);
            }
            // Example: a stored 4 becomes 5. The new value is also kept in
            // MediaUtils.selectedIndex, and commit writes it synchronously before playback starts.
            MediaUtils.selectedIndex = MediaUtils.preferences.getInt("adscount", 0) + 1;
            SharedPreferences.Editor editor = MediaUtils.preferences.edit();
            editor.putInt("adscount", MediaUtils.selectedIndex);
            editor.commit();
            PlaybackLauncher.startPlayback(adapter.context, PlaylistSongAdapter.songs, position,"playlistdetail");


        }
    }
}
