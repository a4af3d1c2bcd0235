/*
 * Counts clicks on a genre row in the shared adscount preference, then opens GenreDetailFragment
 * for the genre at the bound position, tagged GenresDetailFragment. The genre is looked up in
 * adapter.albums at click time, not saved at bind time, so the list must still hold an entry at
 * that position when the click happens.
 */
package app.ui.adapter;

import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.equalizer.GenreDetailFragment;
import app.media.actions.MediaUtils;

public class GenreAdClickListener implements View.OnClickListener {
    public final GenreAdapter adapter;
    public final int position;
    public final RecyclerView.ViewHolder holder;

    public GenreAdClickListener(GenreAdapter adapter, int position, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;

    }

    @Override
    public void onClick(View view) {
        if (MediaUtils.preferences == null) {
            MediaUtils.initPreferences(adapter.context);
        }
        // Read, raise and commit run in that order so the check below sees this click.
        MediaUtils.selectedIndex = MediaUtils.preferences.getInt("adscount", 0) + 1;
        SharedPreferences.Editor editor = MediaUtils.preferences.edit();
        editor.putInt("adscount", MediaUtils.selectedIndex);
        editor.commit();
        // Both branches build the fragment from the same genreId, name and albumId, so the
        // threshold of 10 does not change which screen opens.
        if (MediaUtils.preferences.getInt("adscount", 0) >= 10) {
            MediaUtils.getInstance(adapter.activity);
            GenreDetailFragment   albumDetailFragment=new GenreDetailFragment();
            MediaUtils.addToMainFragment(albumDetailFragment.newInstance(adapter.albums.get(position).genreId,adapter.albums.get(position).name,adapter.albums.get(position).albumId), "GenresDetailFragment", adapter.activity);

        } else {
            MediaUtils.getInstance(adapter.activity);
            GenreDetailFragment   albumDetailFragment=new GenreDetailFragment();
            MediaUtils.addToMainFragment(albumDetailFragment.newInstance(adapter.albums.get(position).genreId,adapter.albums.get(position).name,adapter.albums.get(position).albumId), "GenresDetailFragment", adapter.activity);

        }
    }
}
