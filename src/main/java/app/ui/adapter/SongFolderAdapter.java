/*
 * Binds folder records to rows of adp_folder_song, showing each folder's name and song count. Row
 * clicks never pass through this adapter: the constructor stores the given listener in a static
 * field of FolderAdapter, and the folder row holders read that field when tapped. The field is
 * shared, so building another adapter replaces the listener that existing rows reach.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.PlaylistRecord;
import app.settings.ItemSelectListener;
import common.util.text.format.StringUtils;
import mivolix.balliproj.kokabg.videoplayer.R;

/**
 * Audio folders: each PlaylistRecord holds a folder's bucket id, its name (title) and its song
 * count (position). FolderViewHolder hands row clicks to the static FolderAdapter.listener, which
 * this constructor sets.
 */
public class SongFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public Activity activity;
    public List<PlaylistRecord> folders;

    public SongFolderAdapter(Context context, Activity activity, List<PlaylistRecord> folders, ItemSelectListener listener) {
        this.context = context;
        this.activity = activity;
        this.folders = folders;
        // Static, so each new construction overwrites the listener for every row already on
        // screen.
        FolderAdapter.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.adp_folder_song, parent, false);
        return new FolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only FolderViewHolder.
        FolderViewHolder vh = (FolderViewHolder) holder;
        PlaylistRecord folder = folders.get(position);
        vh.folderNameText.setText(folder.title);
        // position carries the song count here, so a folder with 12 songs reads "12 Songs".
        vh.videoCountText.setText(folder.position + " Songs");
    }

    @Override
    public int getItemCount() {
        // folders must not be null, or this throws.
        return folders.size();
    }
}
