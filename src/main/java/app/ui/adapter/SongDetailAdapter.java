/*
 * Binds a list of SongEntry records to rows of adp_song_item, one row per entry in list order,
 * with each row's art loaded by Picasso. The list, context and activity are kept as given, and
 * each bind passes this adapter, the holder and the row position to a HolderPopupClickListener on
 * the row's more layout.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import app.model.SongEntry;
import common.util.text.format.StringUtils;
import mivolix.balliproj.kokabg.videoplayer.R;

/**
 * A plain song list with no header row; the more button opens the song menu.
 */
public class SongDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<SongEntry> songs;
    public Context context;
    public Activity activity;

    public SongDetailAdapter(List<SongEntry> songs, Context context, Activity activity) {
        this.songs = songs;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SongRowViewHolder(StringUtils.inflate(parent, R.layout.adp_song_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only SongRowViewHolder.
        SongRowViewHolder vh = (SongRowViewHolder) holder;
        SongEntry song = songs.get(position);
        vh.titleText.setText(song.title);
        // The second line shows the file path, not an artist.
        vh.artistText.setText(song.path);
        // The music icon is shown both while the art loads and when loading fails.
        Picasso.get().load(song.artUri)
                .placeholder(R.drawable.musicalicon)
                .error(R.drawable.musicalicon)
                .into(vh.thumbnail, null);
        // A new listener is set on every bind, replacing the one left from the holder's earlier
        // row, so a recycled row acts on its current position.
        vh.moreLayout.setOnClickListener(new HolderPopupClickListener(this, holder, position));
    }

    @Override
    public int getItemCount() {
        // songs must not be null, or this throws.
        return songs.size();
    }
}
