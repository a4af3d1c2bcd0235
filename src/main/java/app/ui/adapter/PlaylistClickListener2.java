package app.ui.adapter;

import android.content.SharedPreferences;
import android.view.View;

import app.media.actions.MediaUtils;
import app.playback.PlaybackLauncher;

/**
 * Plays the static SongAdapter2.songs from the clicked position, using the tag "playlistdetail".
 */
public class PlaylistClickListener2 implements View.OnClickListener {
    public final SongAdapter2 adapter;
    public final int position;


    public PlaylistClickListener2(SongAdapter2 adapter, int position ) {
        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public void onClick(View view) {
        // When the list is null, nothing happens and the counter is not raised.
        if (SongAdapter2.songs != null) {
            if (MediaUtils.preferences == null) {
                MediaUtils.initPreferences(adapter.context);
            }
            // The counter goes up by one per click, for example from 4 to 5, before playback
            // starts.
            MediaUtils.selectedIndex = MediaUtils.preferences.getInt("adscount", 0) + 1;
            SharedPreferences.Editor editor = MediaUtils.preferences.edit();
            editor.putInt("adscount", MediaUtils.selectedIndex);
            editor.commit();
            // position indexes the list directly, with no header offset.
            PlaybackLauncher.startPlayback(adapter.context, SongAdapter2.songs, position,"playlistdetail");


        }
    }
}
