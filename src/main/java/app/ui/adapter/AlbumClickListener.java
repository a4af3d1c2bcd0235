/*
 * Click handler that starts playback of an AlbumSongAdapter's song list at the position captured
 * when the listener was made, tagging the launch with the source label albumdetail.
 */
package app.ui.adapter;

import android.view.View;

import app.playback.PlaybackLauncher;

public class AlbumClickListener implements View.OnClickListener {
    public final AlbumSongAdapter item;
    public final int position;

    public AlbumClickListener(AlbumSongAdapter item, int position) {
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A null song list makes the click do nothing.
        if (item.songs != null) {
            PlaybackLauncher.startPlayback(item.context, item.songs, position, "albumdetail");
        }
    }

}
