/*
 * Binds user search results to rows: the adapter keeps the list it was given, and each bound row
 * gets its own ProfileClickListener carrying this adapter and that row's user.
 */
package app.download.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.models.bulkdownloader.UserUser;

/**
 * The bulk downloader's user search results: one SearchViewHolder row per user; a tap opens the
 * user's profile (ProfileClickListener).
 */
public class BulkDownloaderSearchAdapter extends RecyclerView.Adapter<SearchViewHolder> {
    public Context context;
    public ArrayList<UserUser> users;

    public BulkDownloaderSearchAdapter(Context context, ArrayList<UserUser> users) {
        this.context = context;
        this.users = users;
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching (false), since RecyclerView adds the row to parent itself;
        // parent is passed so the row's layout params apply.
        return new SearchViewHolder(LayoutInflater.from(context).inflate(R.layout.row_search, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        UserUser user = users.get(position);
        holder.nameText.setText(user.username);
        holder.detailText.setText(user.full_name);
        // GONE rather than INVISIBLE, so a public or unverified user's row leaves no gap where the
        // badge would be; both states are set on every bind because rows are reused.
        holder.privateIcon.setVisibility(user.is_private ? View.VISIBLE : View.GONE);
        holder.approvedIcon.setVisibility(user.is_verified ? View.VISIBLE : View.GONE);
        Glide.with(context).load(user.profile_pic_url).into(holder.userImage);
        holder.searchRow.setOnClickListener(new ProfileClickListener(this, user));
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }
}
