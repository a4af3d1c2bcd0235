/*
 * Binds a list of AlbumItem entries into a RecyclerView, showing each album's title, artist and
 * artwork in either grid or list rows. The gridMode flag is read from the toggle_album_grid
 * preference once, at construction, and only decides which layout new view holders inflate. Every
 * position reports view type 1. onCreateViewHolder inflates the row, and onBindViewHolder fills it
 * and attaches a new AlbumAdClickListener that carries the adapter, position, holder and item.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

import app.model.AlbumItem;
import app.settings.AppPreferences;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import common.util.text.format.StringUtils;
import mivolix.balliproj.kokabg.videoplayer.R;

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<AlbumItem> items;
    public Context context;
    public Activity activity;
    /**
     * Read only in onCreateViewHolder, so rows already inflated keep their layout until the
     * RecyclerView creates new holders.
     */
    public boolean gridMode; // true = grid, false = list

    public AlbumAdapter(List<AlbumItem> items, Context context, Activity activity) {
        this.items = items;
        this.context = context;
        this.activity = activity;
        // Throws NullPointerException if getInstance returns null, before the static
        // AppPreferences.preferences field is read on the next line.
        Objects.requireNonNull(AppPreferences.getInstance(context));
        // Defaults to grid rows when the preference has never been stored.
        gridMode = AppPreferences.preferences.getBoolean("toggle_album_grid", true);

    }

    @Override
    public int getItemViewType(int position) {
        // A single view type is used for every row, and both onCreateViewHolder and
        // onBindViewHolder handle only type 1.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType) {

        View v;

        switch (viewType) {

            case 1:

                // Both modes share ArtistViewHolder, so the grid and list layouts both need the
                // view ids that the holder looks up.
                if (gridMode) {
                    v = StringUtils.inflate(parent, R.layout.adp_artist_item_grid, parent, false);
                } else {
                    v = StringUtils.inflate(parent, R.layout.adp_artist_item_list, parent, false);
                }

                return new ArtistViewHolder(v);

            default:

                // Reached only when a type other than 1 is passed in, which getItemViewType never
                // returns.
                throw new RuntimeException(
                        StringUtils.buildMessage(
                                "there is no type that matches the type ",
                                viewType,
                                " + make sure your using types correctly"
                        )
                );
        }
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            @SuppressLint("RecyclerView") int position) {

        int type = getItemViewType(position);

        switch (type) {

            case 1:

                // The instanceof check skips binding for holders of any other class instead of
                // failing on the cast.
                if (holder instanceof ArtistViewHolder) {
                    AlbumItem item = items.get(position);

                    ArtistViewHolder vh = (ArtistViewHolder) holder;

                    // The holder's artist-named views are reused for albums: the name view shows
                    // the album title and the count view shows the artist.
                    vh.artistName.setText(item.title);
                    vh.songCount.setText(item.artist);

                    // Picasso shows the album icon while loading and again if the artwork URI
                    // cannot be loaded; the null callback means no completion notice is sent.
                    RequestCreator request = Picasso.get().load(item.artUri);
                    request.placeholder(R.drawable.musicalbumicon);
                    request.error(R.drawable.musicalbumicon);
                    request.into(vh.artistImage, null);

                    // The listener captures the position at bind time, so it keeps referring to
                    // that index if the list changes without a rebind.
                    vh.content.setOnClickListener(
                            new AlbumAdClickListener(
                                    this,
                                    position,
                                    holder,
                                    item
                            )
                    );
                }

                break;
        }
    }

    @Override
    public int getItemCount() {
        // The list is used directly, so a null list throws here, and changes to it only show up
        // after a notify call.
        return items.size();
    }

    /**
     * Holder whose four views are looked up once, when the row is inflated; an id missing from the
     * inflated layout leaves the matching field null.
     */
    public class ArtistViewHolder extends RecyclerView.ViewHolder {

        public ImageView artistImage;
        public TextView artistName;
        public TextView songCount;
        public RelativeLayout content;

        public ArtistViewHolder(View itemView) {
            super(itemView);

            artistName = itemView.findViewById(R.id.artist_name);
            songCount = itemView.findViewById(R.id.album_song_count);
            artistImage = itemView.findViewById(R.id.artistImage);
            content = itemView.findViewById(R.id.content);
        }
    }
}
