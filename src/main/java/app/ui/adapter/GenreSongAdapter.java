/*
 * Pairs a header row with one row per song. getItemViewType marks position 0 as the header,
 * onCreateViewHolder inflates the header or song layout to match, and onBindViewHolder fills
 * either the count or the song fields. Listener wiring goes through the overridable setListeners,
 * so ArtistSongAdapter reuses these rows with its own listeners.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.model.SongEntry;
import common.util.text.format.StringUtils;
import mivolix.balliproj.kokabg.videoplayer.R;

/**
 * The songs of one genre (GenreDetailFragment). Row 0 is a header with the song count, so adapter position p shows songs.get(p - 1).
 */
public class GenreSongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<SongEntry> songs;
    public Context context;
    public Activity activity;

    /**
     * View type codes; 0 is returned only for the first position.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public GenreSongAdapter(ArrayList<SongEntry> songs, Context context, Activity activity) {
        this.songs = songs;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list, position 0 is still the header and shows "0 Songs".
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(StringUtils.inflate(parent, R.layout.song_list_header, parent, false));
        }
        return new AlbumViewHolder(StringUtils.inflate(parent, R.layout.adp_song_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class, which onCreateViewHolder ties to the view type.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).headerText.setText(songs.size() + " Songs");
            return;
        }
        AlbumViewHolder vh = (AlbumViewHolder) holder;
        // Position 3, for example, shows songs.get(2).
        SongEntry song = songs.get(position - 1);
        vh.titleText.setText(song.title);
        // path holds the artist name (see SongEntry's constructor)
        vh.artistText.setText(song.path);
        Picasso.get().load(song.artUri)
                .placeholder(R.drawable.musicalicon)
                .error(R.drawable.musicalicon)
                .into(vh.thumbnail, null);
        // The adapter position goes in unchanged, so each listener must subtract one itself, as
        // GenreArtClickListener does.
        setListeners(vh, position);
    }

    /** The row's listeners, each typed for the adapter it serves. */
    protected void setListeners(AlbumViewHolder vh, int position) {
        vh.cardView.setOnClickListener(new GenreClickListener(this, position));
        vh.thumbnail.setOnClickListener(new GenreArtClickListener(this, position));
        vh.moreLayout.setOnClickListener(new SongClickListener(this, vh, position));
    }

    @Override
    public int getItemCount() {
        // The extra one is the header: 5 songs give 6 rows.
        return songs.size() + 1;
    }
}
