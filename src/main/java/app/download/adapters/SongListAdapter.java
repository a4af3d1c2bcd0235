/*
 * Binds the audio gallery's song list to rows; play and delete taps go to per-row listeners that
 * get this adapter, the song and its bound position, and the play listener also gets the holder so
 * it can work on that row's button.
 */
package app.download.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.models.SongInfo;

/**
 * Rows of the audio gallery: the file name, a play/stop button handed to the host and a delete
 * button.
 */
public class SongListAdapter extends RecyclerView.Adapter<SongListAdapter.SongViewHolder> {
    public final Context context;
    public final ArrayList<SongInfo> songs;
    /**
     * Left null by the constructor and public, so whoever creates the adapter sets it afterwards.
     */
    public SongListHost host;

    /**
     * Receives play-button taps; the audio gallery plays or stops the song inline.
     */
    public interface SongListHost {
        void click(Button playButton, SongInfo song);
    }

    public SongListAdapter(FragmentActivity activity, ArrayList<SongInfo> songs) {
        this.context = activity;
        this.songs = songs;
    }

    @NonNull
    @Override
    public SongViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent's context and not attached, as RecyclerView attaches rows
        // itself.
        return new SongViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_song, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SongViewHolder holder, int position) {
        SongInfo song = songs.get(position);
        holder.nameText.setText(song.getSongName());
        // Listeners are recreated on every bind, so a reused row never keeps the previous song's
        // listener or position.
        holder.playButton.setOnClickListener(new SongPlayClickListener(this, holder, song, position));
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, song, position));
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    /**
     * Finds the row's three views once per inflated row; binding then only sets text and
     * listeners.
     */
    public static class SongViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final Button playButton;
        public final Button deleteButton;

        public SongViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.songName);
            playButton = itemView.findViewById(R.id.playButton);
            deleteButton = itemView.findViewById(R.id.deleteButton);
        }
    }
}
