/*
 * Lists videos as rows with a thumbnail, title, duration and file size, read from TrackTags
 * fields: year holds a media id, album the title, path a duration number, and artist the file path
 * used both for the size and by the player. The list is static so VideoClickListener can fetch the
 * clicked video by position. A click on the row opens the player through VideoClickListener, while
 * a click on the menu area goes to the ItemSelectListener with the holder's adapter position.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;
import common.util.text.format.StringUtils;
import app.media.actions.MediaUtils;
import app.model.TrackTags;
import app.settings.ItemSelectListener;
import mivolix.balliproj.kokabg.videoplayer.R;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ItemSelectListener itemClickListener;
    public Context context;
    public static ArrayList<TrackTags> videos;

    public VideoAdapter(Context context, ArrayList<TrackTags> videoList, ItemSelectListener itemSelectListener) {
        this.videos = videoList;
        this.context = context;
        this.itemClickListener = itemSelectListener;
        // The constructor makes sure MediaUtils.preferences exists, because VideoClickListener
        // reads the click counter from it without checking.
        if (MediaUtils.preferences == null) {
            MediaUtils.preferences = context.getSharedPreferences("preference", Context.MODE_PRIVATE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 0 builds a bare holder and type 1 the detail holder, both from the same layout; any
        // other type throws.
        if (viewType == 0) {
            return new VideoItemHolder(StringUtils.inflate(viewGroup, R.layout.item_video, viewGroup, false));
        } else if (viewType == 1) {
            return new VideoDetailHolder(StringUtils.inflate(viewGroup, R.layout.item_video, viewGroup, false));
        } else {
            throw new RuntimeException(StringUtils.buildMessage("there is no type that matches the type ", viewType," + make sure your using types correctly"));
        }
    }

    
    @Override
    public int getItemViewType(int position) {
    	// Every position reports type 1, so each row gets the VideoDetailHolder that
    	// onBindViewHolder casts to.
    	return 1;
    }
    
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // A null entry is skipped, so none of the row's views or its click listener are set on
        // that bind.
        if (videos.get(position) != null) {
            try {
                // The year string is parsed as a video id and appended to the external video
                // content URI, so "42" gives that URI with "/42" added. A non-numeric year throws
                // NumberFormatException and no new thumbnail is loaded.
                Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Long.parseLong(videos.get(position).year));
                RequestCreator req = Picasso.get().load(uri);
                // The image is decoded at 500 by 500 and cropped to fill, centred both ways.
                req.resize(500, 500);
                req.centerCrop(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                req.into(((VideoDetailHolder) holder).thumbnail, null);
            } catch (NumberFormatException e2) {
                e2.printStackTrace();
            }
            ((VideoDetailHolder) holder).titleText.setText(videos.get(position).album);
            // The path field is parsed as a number for formatHms. A parse failure leaves the
            // duration blank.
            try {
                ((VideoDetailHolder) holder).durationText.setText(MediaUtils.formatHms(Long.parseLong(videos.get(position).path)));
            } catch (NumberFormatException e2) {
                e2.printStackTrace();
                ((VideoDetailHolder) holder).durationText.setText("");
            }
            // The size formatter gets the artist field; any exception leaves the size text
            // unchanged.
            try {
                ((VideoDetailHolder) holder).sizeText.setText(MediaUtils.formatFileSize(videos.get(position).artist));
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((VideoDetailHolder) holder).rootLayout.setOnClickListener(new VideoClickListener(this, position));
        }
    }

    
    @Override
    public int getItemCount() {
        // Assumes videos has been set, because the count is read straight from its size.
        return videos.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so an id does not stay with a video if the list is reordered.
        return (long) i;
    }

    public class VideoItemHolder extends RecyclerView.ViewHolder {
        public VideoItemHolder(View view) {
            super(view);
        }
    }

    /**
     * Handles clicks on the menu area only and reports them to the adapter's listener when one is
     * set.
     */
    public class VideoDetailHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RelativeLayout rootLayout;
        public LinearLayout menuLayout;
        public ImageView thumbnail;
        public TextView titleText, durationText, sizeText;

        public VideoDetailHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.img_video);
            menuLayout = (LinearLayout) itemView.findViewById(R.id.lin_menu);
            titleText = (TextView) itemView.findViewById(R.id.txt_title);
            durationText = (TextView) itemView.findViewById(R.id.txt_time);
            sizeText = (TextView) itemView.findViewById(R.id.tvSize);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rel_main);
            menuLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemSelected(v, getAdapterPosition());
            }
        }
    }
}
