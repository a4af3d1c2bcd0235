/*
 * Binds each playlist song to a card that shows its title, its path in the artist slot and its
 * album art loaded by Picasso. Each bind attaches three listeners built from this adapter and the
 * position: one for the card, one for the art and one for the more button. The song list is
 * static, so those listeners and every other instance read the same list.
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

public class PlaylistSongAdapter extends RecyclerView.Adapter {

    /**
     * Static, so each new PlaylistSongAdapter replaces the list that every other instance reads.
     */
    public static ArrayList<SongEntry> songs;

    public Context context;
    public Activity activity;

    public PlaylistSongAdapter(ArrayList<SongEntry> songList, Context ctx, Activity act) {
        songs = songList;
        this.context = ctx;
        this.activity = act;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.adp_song_item, parent, false);
        return new SongCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SongCardViewHolder songHolder = (SongCardViewHolder) holder;
        // Each field is filled in its own try block, so a failure on one field still leaves the
        // others bound.
        try {
            songHolder.songName.setText(songs.get(position).title);
        } catch (Exception e) {
            // When the title lookup fails, a fixed fallback text is shown in its place.
            songHolder.songName.setText("Untitiled Song");
            e.printStackTrace();
        }
        try {
            songHolder.artistName.setText(songs.get(position).path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The same icon is shown while the art loads and stays there if loading fails.
            RequestCreator req = Picasso.get().load(songs.get(position).artUri);
            req.placeholder(R.drawable.musicalicon);
            req.error(R.drawable.musicalicon);
            req.into(songHolder.albumArt, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        songHolder.card.setOnClickListener(new PlaylistSongClickListener(this, position));
        songHolder.albumArt.setOnClickListener(new PlaylistArtClickListener(this, position));
        songHolder.moreButton.setOnClickListener(new ListSongClickListener(this, songHolder, position));
    }

    @Override
    public int getItemCount() {
        // songs must be set before the list is laid out, because the count is read straight from
        // its size.
        return songs.size();
    }
}
