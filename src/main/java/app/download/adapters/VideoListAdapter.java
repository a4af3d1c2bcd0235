package app.download.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.download.adapters.DownloadAdapter.FormatHolder;
import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.models.DlApismodels.Video;

/**
 * Lists the videos of one page by title; tapping a row downloads that video as filePrefix_title.
 */
public class VideoListAdapter extends RecyclerView.Adapter<FormatHolder> {

    public final Context context;
    public final List<Video> videos;
    public final String filePrefix;

    public VideoListAdapter(Context context, List<Video> videos, String filePrefix) {
        this.context = context;
        this.videos = videos;
        this.filePrefix = filePrefix;
    }

    @Override
    public FormatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FormatHolder(LayoutInflater.from(context).inflate(R.layout.item_download_format, parent, false));
    }

    @Override
    public void onBindViewHolder(FormatHolder holder, int position) {
        Video video = videos.get(position);
        holder.name.setText(video.getTitle());
        holder.itemView.setOnClickListener(new VideoDownloadClickListener(this, video));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
