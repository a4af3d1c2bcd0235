/*
 * Counts clicks on an album row in shared preferences, then opens the album's song list. The
 * counter is read, raised by one and written back with commit, which writes synchronously, so the
 * value checked right after already includes this click. Navigation goes through MediaUtils: it is
 * handed the adapter's activity, and then the fragment is added under the tag AlbumDetailFragment.
 */
package app.ui.adapter;

import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.equalizer.AlbumSongsFragment;
import app.media.actions.MediaUtils;
import app.model.AlbumItem;

/**
 * Raises the stored "adscount" counter, then opens AlbumSongsFragment for the album captured at
 * bind time.
 */
public class AlbumAdClickListener implements View.OnClickListener {
    public final AlbumAdapter adapter;
    public final int position;
    public final RecyclerView.ViewHolder holder;
    public final AlbumItem album;

    public AlbumAdClickListener(AlbumAdapter adapter, int position, RecyclerView.ViewHolder holder,AlbumItem album) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.album = album;

    }

    @Override
    public void onClick(View view) {
        // MediaUtils.preferences is a shared static that can still be null, so it is set up from
        // the adapter's context before the first read.
        if (MediaUtils.preferences == null) {
            MediaUtils.initPreferences(adapter.context);
        }
        MediaUtils.selectedIndex = MediaUtils.preferences.getInt("adscount", 0) + 1;
        SharedPreferences.Editor editor = MediaUtils.preferences.edit();
        editor.putInt("adscount", MediaUtils.selectedIndex);
        editor.commit();
        // From a count of 10 on, the holder cast runs before navigating; below that, the same
        // fragment is opened with no cast. Example: a stored 9 becomes 10 above and takes this
        // branch.
        if (MediaUtils.preferences.getInt("adscount", 0) >= 10) {
            // This cast throws ClassCastException unless the holder is an
            // AlbumAdapter.ArtistViewHolder.
            AlbumAdapter.ArtistViewHolder artistViewHolder=(AlbumAdapter.ArtistViewHolder) holder;
            MediaUtils.getInstance(adapter.activity);
            AlbumSongsFragment albumDetailFragment=new AlbumSongsFragment();
            MediaUtils.addToMainFragment(albumDetailFragment.newInstance(album.id,album.title), "AlbumDetailFragment", adapter.activity);

        } else {
            MediaUtils.getInstance(adapter.activity);
            AlbumSongsFragment fragment=new AlbumSongsFragment();
            MediaUtils.addToMainFragment(fragment.newInstance(album.id,album.title),"AlbumDetailFragment", adapter.activity);

        }
    }
}
