/*
 * Plays the genre song adapter's list when a row's art is clicked, tagged "genresdetail"; the
 * click is ignored while the list is null.
 */
package app.ui.adapter;

import android.view.View;

import app.playback.PlaybackLauncher;

 public class GenreArtClickListener implements View.OnClickListener {
    public final GenreSongAdapter adapter;
    public final int position;

    public GenreArtClickListener(GenreSongAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        if (adapter.songs != null) {
            // Position minus one is the song index: position 1 starts at index 0.
            PlaybackLauncher.startPlayback(adapter.context,adapter.songs, position-1,"genresdetail");
        }

    }
}
