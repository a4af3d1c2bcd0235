/*
 * Folder row holder that sets itself as the click listener on the folder layout and passes clicks
 * to the listener stored statically in FolderAdapter.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.ItemSelectListener;
import mivolix.balliproj.kokabg.videoplayer.R;

public class FolderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView folderNameText;
    public TextView videoCountText;
    public RelativeLayout folderLayout;

    public FolderViewHolder(View view) {
        super(view);
        folderNameText = (TextView) view.findViewById(R.id.text_folder_name);
        videoCountText = (TextView) view.findViewById(R.id.text_video_count);
        folderLayout=view.findViewById(R.id.relative_folder);
        folderLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener is read when the click happens, so one set after binding still gets clicks.
        // getAdapterPosition gives RecyclerView.NO_POSITION (-1) when the row has no current data
        // position.
        ItemSelectListener listener = FolderAdapter.listener;
        if(listener!=null)
            listener.onItemSelected(v, getAdapterPosition());
    }
}
