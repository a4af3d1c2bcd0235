/*
 * Backs a ListView with AlbumRecord entries. Each row is built from the adp_queue_alert_list
 * layout and shows the record's name. When the record's album string is non-empty, Picasso loads
 * an image from that string, with musicalicon as both the placeholder and the error image.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.model.AlbumRecord;
import mivolix.balliproj.kokabg.videoplayer.R;

public class AlbumListAdapter extends ArrayAdapter<AlbumRecord> {

    public final Context context;
    public final List<AlbumRecord> items;

    public AlbumListAdapter(Context context, List<AlbumRecord> items) {
        super(context, 0, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Counts the same list that was handed to the ArrayAdapter constructor, so the base class
        // and this override agree on size.
        return items.size();

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View row = inflater.inflate(R.layout.adp_queue_alert_list, parent, false);
        TextView songName = (TextView) row.findViewById(R.id.txt_song_name_alertqueue_item);
        ImageView myimage = (ImageView) row.findViewById(R.id.img_song_alertqueue_item);

        songName.setText(items.get(position).name);

        // An empty album string skips the image request entirely and leaves the ImageView
        // untouched.
        if (!items.get(position).album.equals("")) {

            RequestCreator imageRequest = Picasso.get().load(items.get(position).album);
            // The error and placeholder images are set on the same RequestCreator before into()
            // starts the load; no callback is passed.
            imageRequest.error(R.drawable.musicalicon);
            imageRequest.placeholder(R.drawable.musicalicon);
            imageRequest.into(myimage, null);
        }
        return row;
    }

}
