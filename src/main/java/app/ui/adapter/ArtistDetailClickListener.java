/*
 * Starts playback of the artist adapter's songs when a row is clicked, beginning at list index
 * mPosition - 1 (row 3 starts song 2) and tagged "artistdetail"; nothing happens while songs is
 * null.
 */
package app.ui.adapter;

import android.view.View;

import app.playback.PlaybackLauncher;

public class ArtistDetailClickListener implements View.OnClickListener {

    public final ArtistSongAdapter mHolder;
    public final int mPosition;

    public ArtistDetailClickListener(ArtistSongAdapter m, int i){
        mHolder = m;
        mPosition = i;
    }

    @Override
    public void onClick(View view) {

        if (mHolder.songs !=null) {
            PlaybackLauncher.startPlayback(mHolder.context, mHolder.songs, mPosition-1, "artistdetail");
        }
    }
}
