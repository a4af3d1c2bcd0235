package app.download.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.models.DlApismodels.Video;

/**
 * Lists the videos of one page by title; tapping a row downloads that video as filePrefix_title.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoHolder> {

    public final Context context;
    public final List<Video> videos;
    public final String filePrefix;

    public VideoListAdapter(Context context, List<Video> videos, String filePrefix) {
        this.context = context;
        this.videos = videos;
        this.filePrefix = filePrefix;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(context).inflate(R.layout.item_download_format, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        Video video = videos.get(position);
        holder.name.setText(video.getTitle());
        holder.itemView.setOnClickListener(new VideoDownloadClickListener(this, video));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public static class VideoHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public VideoHolder(View view) {
            super(view);
            name = view.findViewById(R.id.formatName);
        }
    }
}
