/*
 * Shows one row per GenreItem using the shared artist-row layouts. The constructor reads the grid
 * flag once and onCreateViewHolder inflates the matching layout. onBindViewHolder sets the name
 * and song count, loads the art through Picasso and attaches a listener that holds the position
 * and holder.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.model.GenreItem;
import app.settings.AppPreferences;
import common.util.text.format.StringUtils;
import mivolix.balliproj.kokabg.videoplayer.R;

/**
 * Lists genres with the art of their first song and their song count, as a grid or a list as
 * "toggle_gener_grid" says.
 */
public class GenreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<GenreItem> albums;
    public Context context;
    public Activity activity;
    public boolean gridMode;

    public GenreAdapter(ArrayList<GenreItem> albums, Context context, Activity activity) {
        this.albums = albums;
        this.context = context;
        this.activity = activity;
        AppPreferences.getInstance(context);
        // The key is used as spelled. It is read once, so a change needs a new adapter, and an
        // unset key means grid.
        gridMode = AppPreferences.preferences.getBoolean("toggle_gener_grid", true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = StringUtils.inflate(parent,
                gridMode ? R.layout.adp_artist_item_grid : R.layout.adp_artist_item_list, parent, false);
        return new ArtistViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GenreItem genre = albums.get(position);
        ArtistViewHolder vh = (ArtistViewHolder) holder;
        vh.artistName.setText(genre.name);
        // A songCount of 7 shows "7 Songs".
        vh.songCount.setText(genre.songCount + " Songs");
        // The genre icon stands in while the art loads and also if the load fails; no callback is
        // passed.
        Picasso.get().load(genre.albumArt)
                .placeholder(R.drawable.musicgenericon)
                .error(R.drawable.musicgenericon)
                .into(vh.artistImage, null);
        vh.content.setOnClickListener(new GenreAdClickListener(this, position, holder));
    }

    @Override
    public int getItemCount() {
        // There is no header row here, so positions index albums directly.
        return albums.size();
    }
}
