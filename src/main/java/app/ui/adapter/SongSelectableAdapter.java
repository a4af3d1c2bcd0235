/*
 * Shows the playing queue, MediaUtils.songs, as selectable song cards. Each bind fills in the
 * title, path and artwork and highlights the row whose index equals PlaybackLauncher.songNumber,
 * recording that song's track number in MainScreen. It also attaches a play listener to the card
 * and a menu listener to the more button. Selection state comes from the SelectableAdapter base
 * through getSelectedKeys and is shown by an overlay. The holder's own click and long-click
 * handlers toggle selection through MainScreen.selectionAdapter rather than through this instance.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import common.util.text.format.StringUtils;
import app.equalizer.MainScreen;
import app.media.actions.MediaUtils;
import app.playback.PlaybackLauncher;
import mivolix.balliproj.kokabg.videoplayer.R;

public class SongSelectableAdapter extends SelectableAdapter {
    public Context context;
    public SongViewHolder.ItemActionListener listener;
    public Activity activity;

    public SongSelectableAdapter(Context context, Activity activity, SongViewHolder.ItemActionListener listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = StringUtils.inflate(parent, R.layout.adp_song_item, parent, false);
        return new SongViewHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

        SongViewHolder holder = (SongViewHolder) viewHolder;
        holder.songName.setText(MediaUtils.songs.get(i).title);
        holder.artistName.setText(MediaUtils.songs.get(i).path);
        RequestCreator imageRequest = Picasso.get().load(MediaUtils.songs.get(i).artUri);
        imageRequest.placeholder(R.drawable.musicalicon);
        imageRequest.error(R.drawable.musicalicon);
        imageRequest.into(holder.albumArt, null);

        // Both branches set a colour, so a recycled holder never keeps the highlight of the row it
        // showed before; #00000000 is fully transparent.
        if (PlaybackLauncher.songNumber == (i)) {
            MainScreen.currentTrackNumber = MediaUtils.songs.get(i).trackNumber;
            holder.card.setBackgroundColor(context.getResources().getColor(R.color.queue_current_play));
        } else {
            holder.card.setBackgroundColor(Color.parseColor("#00000000"));
        }
        // Handle click events
        holder.card.setOnClickListener(new SongPlayClickListener(this, i, holder));

        // Listeners are created anew on every bind because they capture the position i; a listener
        // left over from an earlier bind would act on the holder's previous row.
        holder.moreButton.setOnClickListener(new SongItemClickListener(this, holder, i));

        // INVISIBLE keeps the overlay's layout space; visibility follows whether position i is
        // among the selected keys.
        holder.selectedOverlay
                .setVisibility(getSelectedKeys().contains(i)
                        ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        // Counting reads the same static list as binding, so replacing MediaUtils.songs calls for
        // a notify call before the next bind.
        return MediaUtils.songs.size();
    }

    /**
     * RecyclerView items view holder
     */
    public static class SongViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {
        public TextView songName;
        public TextView artistName;
        public ImageView albumArt;
        public CardView card;
        public LinearLayout moreButton;
        public View selectedOverlay;
        public ItemActionListener listener;

        /**
         * An empty marker type: only its presence matters, since a null listener turns off the
         * holder's click and long-click handling.
         */
        public interface ItemActionListener {
        }

        public SongViewHolder(View itemView, ItemActionListener listener) {
            super(itemView);
            this.listener = listener;
            songName = (TextView) itemView.findViewById(R.id.txt_song_name);
            artistName = (TextView) itemView.findViewById(R.id.txt_songs_artist);
            albumArt = (ImageView) itemView.findViewById(R.id.img_song);
            card = (CardView) itemView.findViewById(R.id.card_view);
            moreButton = (LinearLayout) itemView.findViewById(R.id.linear_more);

            selectedOverlay = itemView.findViewById(R.id.selected_overlay);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                int position = getAdapterPosition();
                // A plain click only toggles a row while selection mode is active, meaning at
                // least one row is selected; otherwise it does nothing here.
                if (MainScreen.selectionAdapter.getSelectedCount() > 0) {
                    MainScreen.selectionAdapter.toggleSelection(position);
                }
            }
        }

        /**
         * A long press starts or extends selection. It is consumed, so no click follows it and
         * toggles the row back.
         */
        @Override
        public boolean onLongClick(View view) {
            if (listener != null) {
                MainScreen.selectionAdapter.toggleSelection(getAdapterPosition());
            }
            return true;
        }
    }

}
