/*
 * Opens the artist detail screen for a clicked artist row. Each click first increments a persisted
 * "adscount" counter in MediaUtils.preferences. It then builds an ArtistDetailFragment carrying
 * the artist's id and name as arguments and hands it, with the adapter's activity, to
 * MediaUtils.addToMainFragment. A count of 10 or more selects the first branch, though both
 * branches run the same steps.
 */
package app.ui.adapter;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.equalizer.ArtistDetailFragment;
import app.media.actions.MediaUtils;

/**
 * Listener for opening an artist's detail screen
 */
public class ArtistOpenListener implements View.OnClickListener {
    public final ArtistListAdapter mAdapter;
    public final int mPosition;
    public final RecyclerView.ViewHolder mHolder;

    public ArtistOpenListener(ArtistListAdapter m, int i, RecyclerView.ViewHolder h) {
        mAdapter = m;
        mPosition = i;
        mHolder = h;
    }

    @Override
    public void onClick(View view) {
        // Preferences are created from the adapter's context, because the shared static field may
        // still be null at the first click.
        if (MediaUtils.preferences == null) {
            MediaUtils.initPreferences(mAdapter.context);
        }
        MediaUtils.selectedIndex = MediaUtils.preferences.getInt("adscount", 0) + 1;
        SharedPreferences.Editor editor = MediaUtils.preferences.edit();
        editor.putInt("adscount", MediaUtils.selectedIndex);
        // commit() writes synchronously, so the re-read below sees the new count; a stored 9
        // becomes 10 and takes the first branch.
        editor.commit();

        if (MediaUtils.preferences.getInt("adscount", 0) >= 10) {
            ArtistViewHolder holder = (ArtistViewHolder) mHolder;
            MediaUtils.getInstance(mAdapter.activity);
            new ArtistDetailFragment();
            long id = mAdapter.artists.get(mPosition).id;

            String name = mAdapter.artists.get(mPosition).name;

            Fragment f = new ArtistDetailFragment();
            // The id and name travel as Bundle arguments under the keys artist_id and artist_name.
            Bundle b = new Bundle();
            b.putLong("artist_id", id);
            b.putString("artist_name", name);
            f.setArguments(b);
            MediaUtils.addToMainFragment(f, "ArtistDetailFragment",
                    mAdapter.activity);

        } else {
            MediaUtils.getInstance(mAdapter.activity);
            new ArtistDetailFragment();
            long id = mAdapter.artists.get(mPosition).id;

            String name = mAdapter.artists.get(mPosition).name;

            Fragment f = new ArtistDetailFragment();
            Bundle b = new Bundle();
            b.putLong("artist_id", id);
            b.putString("artist_name", name);
            f.setArguments(b);
            MediaUtils.addToMainFragment(f, "ArtistDetailFragment",
                    mAdapter.activity);
        }
    }
}
