/*
 * Shows followed users who have stories and supports search: rows are bound from filteredList,
 * which starts as the same list object as trayList, and the Filter returned here is given this
 * adapter to change what is shown.
 */
package app.download.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.callbacks.StoryClickListener;
import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.models.storymodels.ModelUsrTray;

/**
 * The story tray: one row per followed user with a story. trayList holds every user, filteredList
 * the rows shown (the search of StoryTrayFilter); a tap hands the row's tray to listener.
 */
public class UserStoryAdapter extends RecyclerView.Adapter<UserStoryAdapter.UserStoryViewHolder> implements Filterable {
    public Context context;
    public ArrayList<ModelUsrTray> trayList;
    public ArrayList<ModelUsrTray> filteredList;
    public StoryClickListener listener;

    public UserStoryAdapter(Context context, ArrayList<ModelUsrTray> trayList, StoryClickListener listener) {
        this.context = context;
        this.trayList = trayList;
        // Same reference, not a copy: until a filter runs, the shown rows and the full list are
        // one list.
        this.filteredList = trayList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public UserStoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserStoryViewHolder(LayoutInflater.from(context).inflate(R.layout.items_userstory_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UserStoryViewHolder holder, int position) {
        ModelUsrTray tray = filteredList.get(position);
        holder.userName.setText(tray.getUser().getUsername());
        // Glide loads the profile picture by URL asynchronously into the row's image view.
        Glide.with(context).load(tray.getUser().getProfile_pic_url()).into(holder.userImage);
        // The listener gets this adapter and the bound position rather than the tray itself.
        holder.itemView.setOnClickListener(new UserStoryClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null filteredList is treated as zero rows.
        return filteredList == null ? 0 : filteredList.size();
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new StoryTrayFilter bound to this adapter; none is kept between
        // searches.
        return new StoryTrayFilter(this);
    }

    /**
     * Holds the avatar and name views, looked up once per inflated row.
     */
    public static class UserStoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView userImage;
        public TextView userName;

        public UserStoryViewHolder(@NonNull View itemView) {
            super(itemView);
            userImage = itemView.findViewById(R.id.userstoryimg);
            userName = itemView.findViewById(R.id.userstoryname);
        }
    }
}
