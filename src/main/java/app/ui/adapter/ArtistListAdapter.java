/*
 * Builds one row per ArtistRecord. The constructor fixes the layout once from a stored flag, and
 * onCreateViewHolder inflates the grid or list artist layout into an ArtistViewHolder.
 * onBindViewHolder then fills the name, a combined count label and a fixed icon, and attaches a
 * click listener that holds the row's position and holder.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.ArtistRecord;
import app.settings.AppPreferences;
import common.util.text.format.StringUtils;
import mivolix.balliproj.kokabg.videoplayer.R;

/**
 * Lists artists as a grid or a list, as "toggle_artist_grid" says. ArtistsFragment builds each
 * ArtistRecord with the album count in trackCount and the track count in index.
 */
public class ArtistListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<ArtistRecord> artists;
    public Context context;
    public Activity activity;
    public boolean gridMode;

    public ArtistListAdapter(List<ArtistRecord> artists, Context context, Activity activity) {
        this.artists = artists;
        this.context = context;
        this.activity = activity;
        // Runs before the static preferences field is read; its return value is not used.
        AppPreferences.getInstance(context);
        // Read only here, so a changed setting shows only after a new adapter is built; an unset
        // key gives grid.
        gridMode = AppPreferences.preferences.getBoolean("toggle_artist_grid", true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = StringUtils.inflate(parent,
                gridMode ? R.layout.adp_artist_item_grid : R.layout.adp_artist_item_list, parent, false);
        return new ArtistViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArtistRecord artist = artists.get(position);
        ArtistViewHolder vh = (ArtistViewHolder) holder;
        vh.artistName.setText(artist.name);
        // With trackCount 3 and index 12, the label reads "3 Albums | 12 Songs".
        vh.songCount.setText(artist.trackCount + " Albums | " + artist.index + " Songs");
        vh.artistImage.setImageResource(R.drawable.musicartisticon);
        vh.content.setOnClickListener(new ArtistOpenListener(this, position, holder));
    }

    @Override
    public int getItemCount() {
        return artists.size();
    }
}
