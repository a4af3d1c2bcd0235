/*
 * Shows story items in a RecyclerView of cards. Each card loads the first image candidate's URL
 * with Glide, shows a video badge when the item's media type is 2, and gets three click listeners
 * that each receive this adapter and the bound item. The listeners read the adapter's context, so
 * that context must stay valid while cards can be clicked.
 */
package app.download.adapters;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.models.storymodels.ModelCandi;
import mivolix.balliproj.kokabg.videoplayer.models.storymodels.ModelInstaItem;

public class InstaStoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<ModelInstaItem> items;

    public InstaStoryAdapter(Context context, ArrayList<ModelInstaItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InstaStoryViewHolder(
                LayoutInflater.from(context).inflate(R.layout.items_instastory_view_placeholder
                ,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InstaStoryViewHolder vh = (InstaStoryViewHolder)holder;
        ModelInstaItem item = items.get(position);

        // Image loading is wrapped so that a null or empty candidate list only logs the error, and
        // the click listeners below are still attached.
        try {
            // Media type 2 marks a video; any other value, such as 1, hides the badge. Both
            // branches set visibility because a recycled holder keeps the state of its last item.
            if (item.getMedia_type()==2){
                vh.videoIcon.setVisibility(View.VISIBLE);
            }
            else {
                vh.videoIcon.setVisibility(View.GONE);
            }
            Glide.with(context).load(((ModelCandi) item.getImage_versions2().getCandidates().get(0)).getUrl())
                    .into(vh.storyImage);
            System.out.println("response1122ff3344554444tt:  "+((ModelCandi) item.getImage_versions2()
                    .getCandidates().get(0)).getUrl());
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

        // New listeners are made on every bind, so a recycled card always acts on the item it
        // currently shows.
        vh.rootLayout.setOnClickListener(new InstaStoryRootClickListener(InstaStoryAdapter.this,item));
        vh.downloadButton.setOnClickListener(new InstaStoryDownloadClickListener(InstaStoryAdapter.this,item));
        vh.clickLayout.setOnClickListener(new InstaStoryLayoutClickListener(InstaStoryAdapter.this,item));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view can be attached before data arrives.
        if (items == null) return 0;
        return items.size();
    }

    public class InstaStoryViewHolder extends RecyclerView.ViewHolder{
        public RelativeLayout rootLayout;
        public ImageView storyImage;
        public ImageView videoIcon;
        public ImageView downloadButton;
        public LinearLayout clickLayout;

        /**
         * Looks up the card's views by id; an id missing from the layout leaves that field null.
         */
        public InstaStoryViewHolder(@NonNull View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.relativinstastoryplace);
            TextView userNameText = itemView.findViewById(R.id.profileUserName);
            storyImage = itemView.findViewById(R.id.storyimgview);
            videoIcon = itemView.findViewById(R.id.storyVIDview);
            downloadButton = itemView.findViewById(R.id.downloadID);
            clickLayout = itemView.findViewById(R.id.linlayoutclickinsta);
        }
    }
}
