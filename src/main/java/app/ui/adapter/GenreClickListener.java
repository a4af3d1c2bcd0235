/*
 * Starts playback of a genre's song list from the clicked row, with "genresdetail" as the source
 * tag.
 */
package app.ui.adapter;

import android.view.View;

import app.playback.PlaybackLauncher;

public class GenreClickListener implements View.OnClickListener {
    public final GenreSongAdapter adapter;
    public final int position;

    public GenreClickListener(GenreSongAdapter songAdapter, int pos) {
        this.adapter=songAdapter;
        this.position=pos;
    }

    @Override
    public void onClick(View v) {
        // With no list nothing happens; otherwise position 1 starts at songs[0].
        if (adapter.songs != null) {
            PlaybackLauncher.startPlayback(adapter.context, adapter.songs, position - 1, "genresdetail");
        }
    }
}
