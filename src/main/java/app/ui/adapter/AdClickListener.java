/*
 * Starts playback of a song row's list when clicked and bumps a persistent counter stored under
 * the "adscount" key. The adapter position is one past the song index, so the listener subtracts
 * one before handing the list to PlaybackLauncher.
 */
package app.ui.adapter;

import android.content.SharedPreferences;
import android.view.View;

import mivolix.musicplayer.soundequalizer.music_services.PlayMusicService;

import app.media.actions.MediaUtils;
import app.playback.PlaybackLauncher;

public class AdClickListener implements View.OnClickListener {
    public final SongListAdapter ref;
    public final int position;

    public AdClickListener(SongListAdapter listAdapter, int pos) {
        this.ref=listAdapter;
        this.position=pos;
    }

    @Override
    public void onClick(View v) {
        // Preferences are needed below for the counter, so they are set up here when nothing has
        // set them yet.
        if (MediaUtils.preferences == null) {
            MediaUtils.initPreferences(ref.context);
        }
        if (ref.songs != null) {
            // Resetting the shared player first stops whatever it was playing before the new list
            // starts.
            if (PlayMusicService.mediaPlayer != null) {
                PlayMusicService.mediaPlayer.reset();
            }
            // Position 1 plays songs[0], tagged with the "songs" source.
            PlaybackLauncher.startPlayback(ref.context, ref.songs, position - 1, "songs");
        }
        // Bump the stored click counter
        MediaUtils.selectedIndex = MediaUtils.preferences.getInt("adscount", 0);
        MediaUtils.selectedIndex++;
        SharedPreferences.Editor editor = MediaUtils.preferences.edit();
        editor.putInt("adscount", MediaUtils.selectedIndex);
        editor.commit();
        MediaUtils.preferences.getInt("adscount", 0);
    }
}
