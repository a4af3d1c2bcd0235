/*
 * Lists saved status entries as cards, each showing a name, a thumbnail loaded with Glide, a play
 * badge for video entries and a download button. Items are kept as plain Objects, but every bound
 * one is cast to WAStoryModel, so the list must hold only that type or binding throws a
 * ClassCastException.
 */
package app.download.adapters;

import common.util.text.format.StringUtils;
import com.bumptech.glide.Glide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.models.WAStoryModel;

public class StatusAdapter extends RecyclerView.Adapter {
    public ArrayList<Object> items;
    public Context context;

    public StatusAdapter(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =  StringUtils.inflate(parent,R.layout.card_row_statussaver,
                    null,false);
        return new StatusViewHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StatusViewHolder vh = (StatusViewHolder) holder;
        WAStoryModel model = (WAStoryModel) items.get(position);

        Uri.parse(model.getUri().toString());
        vh.nameText.setText(model.getName());

        // A URI whose text ends in .mp4 counts as video. Any other ending, such as .jpg, hides the
        // badge with INVISIBLE, which, unlike GONE, keeps the badge's space in the layout.
        if (model.getUri().toString().endsWith(".mp4")){
            vh.playButton.setVisibility(View.VISIBLE);
        }
        else {
            vh.playButton.setVisibility(View.INVISIBLE);
        }
        Uri uri = model.getUri();
        // asBitmap asks Glide for a single still image, which is drawn into the card's main image.
        Glide.with(context).asBitmap().load(uri).into(vh.mainImage);
         vh.downloadButton.setOnClickListener(new StatusDownloadClickListener(StatusAdapter.this, model));
    }

    @Override
    public int getItemCount() {
        // items must be a non-null list, since its size is read directly.
        return items.size();
    }

    public class StatusViewHolder extends RecyclerView.ViewHolder{
        public TextView nameText;
        public ImageView mainImage;
        public ImageView playButton;
        public ImageView downloadButton;

        public StatusViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.profileUserName);
            mainImage = itemView.findViewById(R.id.mainImageView);
            playButton = itemView.findViewById(R.id.playButtonImage);
            downloadButton = itemView.findViewById(R.id.downloadID);
        }
    }
}
