/*
 * Serves both the song rows and, through StickyRecyclerHeadersAdapter, their date headers. Each
 * row binds the title, the path field, art loaded by Picasso and a click listener with the row's
 * position. getHeaderId turns each entry's date into a day number, so rows from one day share an
 * id, and onBindHeaderViewHolder shows that day's date text. Entries are used in list order;
 * nothing here sorts them.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;

import app.model.SongEntry;
import common.util.text.format.StringUtils;
import mivolix.balliproj.kokabg.videoplayer.R;

/**
 * The played songs, newest first, under sticky headers with the day they were played. Each
 * entry's genre field carries its play date ("yyyy-MM-dd HH:mm:ss", see HistoryFragment).
 */
public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<HeaderViewHolder> {

    public ArrayList<SongEntry> songs;
    public Activity activity;
    public Context context;

    public HistoryAdapter(ArrayList<SongEntry> songs, Activity activity, Context context) {
        this.songs = songs;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.adp_history_item, parent, false);
        return new SongCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SongCardViewHolder songHolder = (SongCardViewHolder) holder;
        SongEntry song = songs.get(position);
        songHolder.songName.setText(song.title);
        songHolder.artistName.setText(song.path);
        RequestCreator request = Picasso.get().load(song.artUri);
        request.placeholder(R.drawable.musicalicon);
        request.error(R.drawable.musicalicon);
        request.into(songHolder.albumArt, null);
        // The listener captures this position, so it matches the entry only while the list is
        // unchanged since this bind.
        songHolder.card.setOnClickListener(new HistoryClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    /** One header a day: the day's digits (20240131); -1 (no header) for an entry without a date. */
    @Override
    public long getHeaderId(int position) {
        try {
            // For a value shaped "yyyy-MM-dd HH:mm:ss", the first ten characters hold year, month
            // and day. Removing the two dashes leaves eight digits parsed as one long, so the time
            // is dropped and every play on the same day gets the same id.
            return Long.parseLong(songs.get(position).genre.substring(0, 10).replace("-", ""));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderViewHolder(StringUtils.inflate(parent, R.layout.adp_history_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        // Shows those ten characters with their dashes (yyyy-MM-dd) rather than the digits-only
        // id.
        holder.headerText.setText(songs.get(position).genre.substring(0, 10));
    }
}
