/*
 * Holds one folder row's name and count views and turns clicks on the folder layout into
 * FolderAdapter.listener callbacks with the holder's adapter position; nothing happens when no
 * listener is set.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mivolix.balliproj.kokabg.videoplayer.R;

public class VideoFolderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView folderName,videoCount;
    public RelativeLayout folderLayout;

    public VideoFolderViewHolder(View view) {
        super(view);
        folderName = (TextView) view.findViewById(R.id.text_folder_name);
        videoCount = (TextView) view.findViewById(R.id.text_video_count);
        // itemView is the same view passed to super, so this lookup searches the same row as the
        // two above.
        folderLayout = (RelativeLayout) itemView.findViewById(R.id.relative_folder);
        folderLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (FolderAdapter.listener != null) {
            // The position is read at click time, so it reflects any moves since the row was
            // bound.
            FolderAdapter.listener.onItemSelected(v, getAdapterPosition());
        }
    }
}
