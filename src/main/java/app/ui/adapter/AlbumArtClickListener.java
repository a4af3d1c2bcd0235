/*
 * Plays the album song adapter's list from the bound position, tagged "albumdetail"; while that
 * list is null the click does nothing. The position is used as the index as it stands, with no
 * shift.
 */
package app.ui.adapter;

import android.view.View;

import app.playback.PlaybackLauncher;

public class  AlbumArtClickListener implements View.OnClickListener {
    public final AlbumSongAdapter adapter;
    public final int position;

    public AlbumArtClickListener(AlbumSongAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        if (adapter.songs != null) {
            PlaybackLauncher.startPlayback(adapter.context, adapter.songs, position,"albumdetail");
        }

    }
}
