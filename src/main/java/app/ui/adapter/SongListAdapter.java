/*
 * List adapter that shows a header row with the total song count, followed by one card per song.
 * Position 0 is always the header, so item positions are one ahead of their index in the songs
 * list; getItemCount, getItemViewType and onBindViewHolder all depend on this offset. Each song
 * card gets three listeners: AdClickListener on the card, SongsClickListener on the thumbnail, and
 * a menu listener on the more layout that holds the song itself.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.data.DatabaseHelper;
import app.model.SongEntry;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import common.util.text.format.StringUtils;
import mivolix.balliproj.kokabg.videoplayer.R;

public class SongListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Fills positions 1 to songs.size(). An empty list still gives one row, the header, which
     * shows 0.
     */
    public ArrayList<SongEntry> songs;
    public Activity activity;

    public SongListAdapter(ArrayList<SongEntry> songs, Context context, Activity activity) {
        this.songs = songs;
        this.context = context;
        // the helper instance is created but not kept
        new DatabaseHelper(context);
        this.activity = activity;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View v = StringUtils.inflate(parent, R.layout.adp_song_item, parent,false);
            return new SongItemViewHolder(v);
        } else if (viewType == TYPE_HEADER) {
            View v = StringUtils.inflate(parent, R.layout.song_fragment_header, parent,false);
            return new HeaderViewHolder(v);
        }
        // Reached for any type other than header or item; getItemViewType returns only those two.
        throw new RuntimeException(StringUtils.buildMessage("there is no type that matches the type ", viewType, " + make sure your using types correctly"));
    }
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int p) {
        // Item rows are checked first. A header holder sets totalSongsText to getItemCount() - 1,
        // which equals songs.size(): with 3 songs, getItemCount is 4 and the header shows 3.
        if (holder instanceof SongItemViewHolder) {
            // p is at least 1 here, so p-1 is a valid index: positions 1 to 3 map to songs 0 to 2.
            // The artist text shows the song's path field. The two position listeners below get
            // the unshifted p.
            final SongEntry album = songs.get(p-1);
            ((SongItemViewHolder) holder).titleText.setText(album.title);
            ((SongItemViewHolder) holder).artistText.setText(album.path);
            // The musical icon is both the placeholder and the error image, so a recycled card
            // shows it, not the previous song's art, while loading or when artUri fails to load.
            RequestCreator imageRequest=Picasso.get().load(album.artUri);
            imageRequest.placeholder(R.drawable.musicalicon);
            imageRequest.error(R.drawable.musicalicon);
            imageRequest.into(((SongItemViewHolder) holder).thumbnail,null);
            ((SongItemViewHolder) holder).cardView.setOnClickListener(new AdClickListener(this,  p));
            ((SongItemViewHolder) holder).thumbnail.setOnClickListener(new SongsClickListener(this,  p));
            ((SongItemViewHolder) holder).moreLayout.setOnClickListener(new SongMenuClickListener(this,holder,album));
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).totalSongsText.setText(String.valueOf(getItemCount() - 1));
        }
    }
    @Override
    public int getItemCount() {
        return songs.size() +  1;
    }
    @Override
    public int getItemViewType(int position) {
        boolean isItemHeader = position == 0;
        return isItemHeader ? TYPE_HEADER : TYPE_ITEM;
    }
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView totalSongsText;
        public HeaderViewHolder(View v) {
            super(v);
            totalSongsText = v.findViewById(R.id.txt_totalSongs);

        }
    }
    public class SongItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView artistText;
        public ImageView thumbnail;
        public LinearLayout moreLayout;
        public CardView cardView;
        public ImageView moreIcon;
        public SongItemViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.txt_song_name);
            artistText = (TextView) view.findViewById(R.id.txt_songs_artist);
            thumbnail = (ImageView) view.findViewById(R.id.img_song);
            cardView=view.findViewById(R.id.card_view);
            moreLayout = (LinearLayout) view.findViewById(R.id.linear_more);
            moreIcon=view.findViewById(R.id.img_more);

        }
    }
}
