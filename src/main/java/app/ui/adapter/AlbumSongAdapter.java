/*
 * Binds the songs list to adp_song_item rows, showing the title, the artist and the album art
 * loaded by Picasso. Each row's card, art and more button get their own listener, which receives
 * this adapter and the row's position.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.model.SongEntry;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;
import common.util.text.format.StringUtils;
import mivolix.balliproj.kokabg.videoplayer.R;

public class AlbumSongAdapter extends RecyclerView.Adapter {

    /**
     * Unlike PlaylistSongAdapter, this list belongs to this instance.
     */
    public ArrayList<SongEntry> songs;

    public Context context;
    public Activity activity;

    public AlbumSongAdapter(ArrayList<SongEntry> songList, Context ctx, Activity act) {
        songs = songList;
        this.context = ctx;
        this.activity = act;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.adp_song_item, parent, false);
        return new SongViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SongViewHolder songHolder = (SongViewHolder) holder;
        songHolder.title.setText(songs.get(position).title);
        // SongEntry producers keep the artist name in path (album holds the file path), so path is
        // shown as the artist line.
        songHolder.artist.setText(songs.get(position).path);
        RequestCreator req = Picasso.get().load(songs.get(position).artUri);
        // The music icon shows while the art loads and stays when loading fails.
        req.placeholder(R.drawable.musicalicon);
        req.error(R.drawable.musicalicon);
        req.into(songHolder.albumArt, null);
        // Each listener is given the position at bind time along with this adapter.
        songHolder.card.setOnClickListener(new AlbumClickListener(this, position));
        songHolder.albumArt.setOnClickListener(new AlbumArtClickListener(this, position));
        songHolder.moreButton.setOnClickListener(new ItemMenuListener(this, songHolder, position));
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }
}
