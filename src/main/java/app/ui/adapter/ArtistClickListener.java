/*
 * Plays the artist song adapter's list, tagged "artistdetail", when a row is clicked.
 */
package app.ui.adapter;

import android.view.View;

import app.playback.PlaybackLauncher;

public class ArtistClickListener implements View.OnClickListener {
    public final ArtistSongAdapter holder;
    public final int position;

    public ArtistClickListener(ArtistSongAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        if (holder.songs != null) {
            // The bound position is lowered by one to index songs, so position 1 starts playback
            // at songs index 0.
            PlaybackLauncher.startPlayback(holder.context, holder.songs, position-1,"artistdetail");
        }

    }
}
