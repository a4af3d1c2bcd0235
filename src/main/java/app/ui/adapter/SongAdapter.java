/*
 * Shows song entries in RecyclerView rows with their title, path and artwork. Each row's more
 * button, card and thumbnail get listeners that receive the adapter and the position. The song
 * list lives in a static field that every instance shares, so constructing a new adapter replaces
 * the list the others read. All rows use view type 1, the adp_song_item layout and a
 * SearchSongViewHolder.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.model.SongEntry;
import common.util.text.format.StringUtils;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;
import mivolix.balliproj.kokabg.videoplayer.R;

public class SongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Being static, the list outlives any one adapter, and every read in this class goes through
     * this shared field.
     */
    public static ArrayList<SongEntry> songs;
    public Context context;
    public Activity activity;

    public SongAdapter(ArrayList<SongEntry> data, Activity activity, Context context) {
        this.songs = data;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        switch (viewType) {
            case 1:
                // Every row inflates the same layout, whatever the item.
                v = StringUtils.inflate(parent, R.layout.adp_song_item, parent, false);
                return new SearchSongViewHolder(v);
            default:
                throw new RuntimeException(StringUtils.buildMessage("there is no type that matches the type ", viewType, " + make sure your using types correctly"));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 1:
                // Binding is skipped when the holder is of another class or the list is empty.
                if (holder instanceof SearchSongViewHolder && songs.size() > 0) {
                    // The second text view receives the file path, not the artist. A null entry
                    // keeps whatever the recycled row showed before, but its three listeners are
                    // still replaced.
                    if (songs.get(position) != null) {
                        ((SearchSongViewHolder) holder).titleText.setText(songs.get(position).title);
                        ((SearchSongViewHolder) holder).artistText.setText(songs.get(position).path);
                        RequestCreator request = Picasso.get().load(songs.get(position).artUri);
                        request.placeholder(R.drawable.musicalicon);
                        request.error(R.drawable.musicalicon);
                        request.into(((SearchSongViewHolder) holder).thumbnail, null);
                    }
                    ((SearchSongViewHolder) holder).moreButton.setOnClickListener(new SongMoreMenuListener(this, holder, position));
                    ((SearchSongViewHolder) holder).cardView.setOnClickListener(new SearchClickListener(this, position));
                    ((SearchSongViewHolder) holder).thumbnail.setOnClickListener(new SearchArtClickListener(this, position));
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Returns the list size, and a null list throws here.
        if (songs.size() > 0) {
            return songs.size();
        } else {
            return 0;
        }
    }
}
