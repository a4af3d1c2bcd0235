package app.ui.adapter;

import android.view.View;

import app.playback.PlaybackLauncher;

/**
 * Plays the adapter's songs from the clicked position, using the tag "albumdetail".
 */
public class  AlbumClickListener2 implements View.OnClickListener {
    public final SongListAdapter2 adapter;
    public final int position;

    public AlbumClickListener2(SongListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        if (adapter.songs != null) {
            // position is passed with no offset. A null list does nothing.
            PlaybackLauncher.startPlayback(adapter.context, adapter.songs, position,"albumdetail");
        }

    }
}
