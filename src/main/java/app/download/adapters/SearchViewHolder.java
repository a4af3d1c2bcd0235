/*
 * Row view holder for a search result list. It finds the row layout, the rounded user picture, the
 * name and detail text, and the private and approved icons once per row view. These are exposed as
 * public fields for the adapter to fill.
 */
package app.download.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import mivolix.balliproj.kokabg.videoplayer.R;

public class SearchViewHolder extends RecyclerView.ViewHolder {


    public RoundedImageView userImage;

    public ImageView privateIcon;

    public TextView nameText;

    public ImageView approvedIcon;

    public TextView detailText;

    public LinearLayout searchRow;

    public SearchViewHolder(View view) {
        super(view);
        // Each cast assumes the layout's view has that type, and a mismatch throws
        // ClassCastException when the holder is built.
        searchRow = (LinearLayout) view.findViewById(R.id.row_search_lay);
        userImage = (RoundedImageView) view.findViewById(R.id.row_search_imageview);
        privateIcon = (ImageView) view.findViewById(R.id.row_search_private_imageview);
        nameText = (TextView) view.findViewById(R.id.row_search_name_textview);
        approvedIcon = (ImageView) view.findViewById(R.id.row_search_approved_imageview);
        detailText = (TextView) view.findViewById(R.id.row_search_detail_textview);
    }
}
