/*
 * Listens on a song row's play button and forwards the tap, with the row's play button and song,
 * to the adapter's host. When the adapter's host is null the tap is ignored rather than throwing.
 */
package app.download.adapters;

import android.view.View;

import mivolix.balliproj.kokabg.videoplayer.models.SongInfo;

 public class SongPlayClickListener implements View.OnClickListener {
    public final SongListAdapter adapter;
    public final SongListAdapter.SongViewHolder holder;
    public final SongInfo song;
    public final int position;
    
    // constructor
    public SongPlayClickListener(SongListAdapter adapter, SongListAdapter.SongViewHolder holder,SongInfo song,int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.song = song;
        this.position = position;
    }
    
    @Override
    public void onClick(View view) {
        if (adapter.host != null){
            // toggles playback of the song and updates the play button text
            adapter.host.click(holder.playButton, song);
        }
    }
}
