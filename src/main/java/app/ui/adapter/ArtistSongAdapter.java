package app.ui.adapter;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

import app.model.SongEntry;

/**
 * The songs of one artist (ArtistDetailFragment): the genre songs' rows, with the artist screen's listeners.
 */
public class ArtistSongAdapter extends GenreSongAdapter {

    public ArtistSongAdapter(ArrayList<SongEntry> songs, Context context, Activity activity) {
        super(songs, context, activity);
    }

    @Override
    protected void setListeners(AlbumViewHolder vh, int position) {
        vh.cardView.setOnClickListener(new ArtistClickListener(this, position));
        vh.thumbnail.setOnClickListener(new ArtistDetailClickListener(this, position));
        vh.moreLayout.setOnClickListener(new AdapterPopupClickListener(this, vh, position));
    }
}
