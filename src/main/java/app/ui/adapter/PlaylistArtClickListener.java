/*
 * Starts playback of the playlist detail songs from the clicked row, after bumping the persisted
 * adscount counter.
 */
package app.ui.adapter;

import android.content.SharedPreferences;
import android.view.View;

import app.media.actions.MediaUtils;
import app.playback.PlaybackLauncher;

/**
 * Starts playback of the playlist's songs from the clicked position
 */
public class PlaylistArtClickListener implements View.OnClickListener {
    public final PlaylistSongAdapter mAdapter;
    public final int mPosition;

    public PlaylistArtClickListener(PlaylistSongAdapter m, int i) {
        mAdapter = m;
        mPosition = i;
    }

    @Override
    public void onClick(View view) {

        // The songs list is a static field on PlaylistSongAdapter, not owned by mAdapter; while it
        // is null the click neither counts nor plays.
        if (PlaylistSongAdapter.songs != null) {
            if (MediaUtils.preferences == null) {
                MediaUtils.initPreferences(mAdapter.context);
            }
            MediaUtils.selectedIndex = MediaUtils.preferences.getInt("adscount", 0) + 1;
            SharedPreferences.Editor editor = MediaUtils.preferences.edit();
            editor.putInt("adscount", MediaUtils.selectedIndex);
            editor.commit();
            // The row position is passed unchanged as the start index, unlike the artist and song
            // lists, which subtract one.
            PlaybackLauncher.startPlayback(mAdapter.context, PlaylistSongAdapter.songs,
                    mPosition, "playlistdetail");
        }
    }
}
