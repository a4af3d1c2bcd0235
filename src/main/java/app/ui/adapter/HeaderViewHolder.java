/*
 * Keeps the header row's text view, found by the id txt_header when the holder is created.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mivolix.balliproj.kokabg.videoplayer.R;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    public TextView headerText;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        headerText = (TextView) itemView.findViewById(R.id.txt_header);
    }
}
