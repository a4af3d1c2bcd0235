/*
 * Grid adapter that shows each playlist record as a card with its name, a plural-aware song count
 * and cover art loaded by Picasso. Each bound card gets a click listener for its position and a
 * long-click listener for its record. The long-click path reuses the adapter's single dialog
 * builder and database helper, both made once in the constructor. There is only one view type, so
 * each position maps straight to playlists.get(position).
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.data.DatabaseHelper;
import app.media.actions.QuantityFormatter;
import app.model.AlbumRecord;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import common.util.text.format.StringUtils;
import mivolix.balliproj.kokabg.videoplayer.R;

public class PlaylistGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;

    /**
     * Each AlbumRecord stands for a playlist here: name is its title, index is the song count
     * shown and album is the image source.
     */
    public ArrayList<AlbumRecord> playlists;
    public Activity activity;
    public AlertDialog.Builder dialogBuilder;
    public DatabaseHelper helper;
    public PlaylistGridAdapter(ArrayList<AlbumRecord> arrayList, Context context, Activity activity) {
        this.playlists = arrayList;
        this.context = context;
        this.activity = activity;
        this.helper = new DatabaseHelper(context);
        // One builder is kept and set up again by each long click instead of a new one per dialog.
        this.dialogBuilder = new AlertDialog.Builder(context);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = StringUtils.inflate(parent, R.layout.adp_artist_item_grid, parent,false);
            return new PlaylistViewHolder(view);
        } else {
            // Reached for any view type other than TYPE_ITEM, which is the only value
            // getItemViewType returns.
            throw new RuntimeException(StringUtils.buildMessage("there is no type that matches the type ", viewType, " + make sure your using types correctly"));
        }
    }
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int p) {
        if (holder instanceof PlaylistViewHolder) {
            final AlbumRecord album = playlists.get(p);
            ((PlaylistViewHolder) holder).nameText.setText(album.name);
            // The count comes from the record's index field and is formatted with the Nsongs
            // plurals resource.
            String songCount = QuantityFormatter.format(context, R.plurals.Nsongs, playlists.get(p).index);
            ((PlaylistViewHolder) holder).songCountText.setText(songCount);
            // The playlist icon is both the placeholder while loading and the fallback when the
            // load fails, so a recycled card does not keep the previous playlist's art.
            RequestCreator request= Picasso.get().load(album.album);
            request.placeholder(R.drawable.musicplaylisticon);
            request.error(R.drawable.musicplaylisticon);
            request.into(((PlaylistViewHolder) holder).artImage,null);
            ((PlaylistViewHolder) holder).contentLayout.setOnClickListener(new PlaylistClickListener(this,  p, holder));
            ((PlaylistViewHolder) holder).contentLayout.setOnLongClickListener(new PlaylistLongClickListener(this,album));
         }
    }
    @Override
    public int getItemCount() {
        return playlists.size();
    }
    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }
    private static final int TYPE_ITEM = 1;
    public class PlaylistViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView songCountText;
        public ImageView artImage;
        public RelativeLayout contentLayout;

        public PlaylistViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.artist_name);
            songCountText = (TextView) view.findViewById(R.id.album_song_count);
            artImage = (ImageView) view.findViewById(R.id.artistImage);
            contentLayout = (RelativeLayout) view.findViewById(R.id.content);

        }
    }


}
