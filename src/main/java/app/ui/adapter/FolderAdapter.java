/*
 * Shows each video folder as a row with its bucket name and video count, using
 * VideoFolderViewHolder rows. Clicks are not wired here; the holder reports them through the
 * static listener that this constructor sets.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.VideoFolder;
import app.settings.ItemSelectListener;
import common.util.text.format.StringUtils;
import mivolix.balliproj.kokabg.videoplayer.R;

public class FolderAdapter extends RecyclerView.Adapter {
    public static ItemSelectListener listener;
    /**
     * Static: the constructor overwrites the list and listener for every instance and for
     * VideoFolderViewHolder.
     */
    public static List<VideoFolder> folders;

    public FolderAdapter(Context ctx, Activity act,List<VideoFolder> folders, ItemSelectListener listener) {
        this.folders = folders;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same folder layout, which matches the single view type reported
        // below.
        View view = StringUtils.inflate(parent, R.layout.adp_folder_video, parent, false);
        return new VideoFolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoFolderViewHolder holder1 = (VideoFolderViewHolder) holder;
        holder1.folderName.setText(folders.get(position).bucketName);
        // A folder with videoCount 12 reads "12 Videos".
        holder1.videoCount.setText(folders.get(position).videoCount + " Videos");
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }
    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return folders == null ? 0 : folders.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so an id does not stay with a folder if the list is reordered.
        return (long) i;
    }
}
