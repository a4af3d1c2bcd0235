package app.download.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.models.DlApismodels.Format;

/**
 * Lists the formats of one video; tapping a row downloads that format as downloadName_<millis>.
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.FormatHolder> {

    public final Context context;
    public final List<Format> formats;
    public final String downloadName;

    public DownloadAdapter(Context context, List<Format> formats, String downloadName) {
        this.context = context;
        this.formats = formats;
        this.downloadName = downloadName;
    }

    @Override
    public FormatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FormatHolder(LayoutInflater.from(context).inflate(R.layout.item_download_format, parent, false));
    }

    @Override
    public void onBindViewHolder(FormatHolder holder, int position) {
        Format format = formats.get(position);
        holder.name.setText(format.getEXT());
        holder.itemView.setOnClickListener(new DownloadClickListener(this, format));
    }

    @Override
    public int getItemCount() {
        return formats.size();
    }

    public static class FormatHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public FormatHolder(View view) {
            super(view);
            name = view.findViewById(R.id.formatName);
        }
    }
}
