/*
 * Binds MediaStore artist rows to a RecyclerView whose GridLayoutManager spans 2 or 1 columns,
 * chosen by the persisted "toggle_artist_grid" flag. On view creation it either binds the artist
 * list already held in MediaUtils.artists or starts ArtistLoadTask, both after a 50 ms delay. The
 * menu either switches span count and saves the choice, or saves a sort order under
 * "artist_sort_order" and reloads. The sort order must be written before reloadArtists runs,
 * because the background query reads it fresh from preferences.
 */
package app.equalizer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.decor.SpacingItemDecoration;
import app.media.actions.MediaUtils;
import app.model.ArtistRecord;
import app.settings.AppPreferences;
import app.ui.adapter.ArtistListAdapter;

import java.util.ArrayList;

import mivolix.balliproj.kokabg.videoplayer.R;


/**
 * Shows MediaStore artists in two columns (grid) or one (list). The list is cached in
 * MediaUtils.artists and reused by later instances.
 */
public class ArtistsFragment extends Fragment {

    public Context context;

    /**
     * Static, so each new view overwrites the one reference seen by every instance and by the load
     * task.
     */
    public static ProgressBar artistProgress;
    public TextView emptyText;
    public RecyclerView artistList;
    public ArtistListAdapter artistAdapter;
    public Activity activity;
    public AppPreferences settings;
    public GridLayoutManager layoutManager;
    public SpacingItemDecoration itemDecoration;
    /**
     * Mirrors "toggle_artist_grid": true means 2 spans, false means 1.
     */
    public boolean gridMode;


    public ArtistsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settings = AppPreferences.getInstance(getActivity());

        // Defaults to true, so with nothing saved yet the artists show as a grid.
        gridMode = settings.preferences.getBoolean("toggle_artist_grid", true);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = (View) inflater.inflate(R.layout.frag_artist, container, false);
        setHasOptionsMenu(true);

        artistProgress = (ProgressBar) view.findViewById(R.id.progressbar);
        emptyText = (TextView) view.findViewById(R.id.txt_not_found);
        emptyText.setText(activity.getString(R.string.artist_not_found));

        artistList = (RecyclerView) view.findViewById(R.id.artistRecyclerview);
        artistList.setHasFixedSize(true);

        context = getContext();
        activity = getActivity();

        // Added once per view creation, since a new RecyclerView is inflated each time.
        itemDecoration = new SpacingItemDecoration(context, R.dimen.item_offset);
        artistList.addItemDecoration(itemDecoration);


        if (gridMode) {
            layoutManager = new GridLayoutManager(getActivity(), 2);
        } else {
            layoutManager = new GridLayoutManager(getActivity(), 1);
        }
        artistList.setLayoutManager(layoutManager);


        // A non-empty shared list is reused without querying MediaStore. An empty one, whether
        // never loaded or loaded with no artists, triggers a fresh query. Both paths post to a
        // Handler built on the main thread, so the adapter and task start run on the UI thread 50
        // ms later.
        if (MediaUtils.artists.size() > 0) {
            if (getActivity() != null) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        emptyText.setVisibility(View.GONE);
                        artistAdapter = new ArtistListAdapter(MediaUtils.artists, context, activity);
                        artistList.setAdapter(artistAdapter);

                        if (artistProgress != null) {
                            artistProgress.setVisibility(View.GONE);
                        }

                    }
                }, 50);
            }
        } else {
            if (getActivity() != null) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // The "" argument is ignored by doInBackground, which only reads
                        // preferences and MediaStore.
                        new ArtistLoadTask().execute("");
                    }
                }, 50);
            }
        }

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Clears whatever items are already in the menu before inflating artistmenu, so only this
        // fragment's actions show.
        menu.clear();
        inflater.inflate(R.menu.artistmenu, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_search:
                // Called only for its side effect; the returned instance is discarded before the
                // search fragment is added.
                MediaUtils.getInstance(activity);
                MediaUtils.addToMainFragment(new SearchFragment(), "SearchFragment", activity);
                return true;
            case R.id.menu_show_as_list: {
                // The flag is saved before the span change, so the next onCreate restores the list
                // layout.
                SharedPreferences.Editor editor = settings.preferences.edit();
                editor.putBoolean("toggle_artist_grid", false);
                editor.apply();
                gridMode = false;
                setColumns(1);
                return true;
            }

            case R.id.menu_show_as_grid: {
                SharedPreferences.Editor editor = settings.preferences.edit();
                editor.putBoolean("toggle_artist_grid", true);
                editor.apply();
                gridMode = true;
                setColumns(2);

                return true;
            }

            case R.id.menu_sort_by_az:
                // Stored strings become the query's ORDER BY clause; for example, "sort by number
                // of songs" saves NUMBER_OF_TRACKS + " DESC", so the artist with the most tracks
                // comes first.
                settings.putString("artist_sort_order", MediaStore.Audio.Artists.DEFAULT_SORT_ORDER);
                reloadArtists();
                return true;
            case R.id.menu_sort_by_za:
                settings.putString("artist_sort_order", MediaStore.Audio.Artists.DEFAULT_SORT_ORDER + " DESC");
                reloadArtists();
                return true;
            case R.id.menu_sort_by_number_of_songs:
                settings.putString("artist_sort_order", MediaStore.Audio.Artists.NUMBER_OF_TRACKS + " DESC");
                reloadArtists();
                return true;
            case R.id.menu_sort_by_number_of_albums:
                settings.putString("artist_sort_order", MediaStore.Audio.Artists.NUMBER_OF_ALBUMS + " DESC");
                reloadArtists();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * type is the span count: 1 for list, 2 for grid. A new adapter over the shared list is set
     * before the span change, so every row is rebound under the new layout.
     */
    public final void setColumns(int type) {
        artistAdapter = new ArtistListAdapter(MediaUtils.artists, context, activity);
        artistList.setAdapter(artistAdapter);
        layoutManager.setSpanCount(type);
        layoutManager.requestLayout();
        artistProgress.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs only while attached to an activity; the progress bar is not shown again for a reload.
     */
    public final void reloadArtists() {

        if (getActivity() != null) {
            new ArtistLoadTask().execute("");
        }


    }

    /**
     * Loads all artists into the shared MediaUtils.artists cache. The returned string carries no
     * data; onPostExecute reads the cache.
     */
    public class ArtistLoadTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... query) {

            // When detached, no query runs, the shared list keeps its old contents, and "Executed"
            // is still returned.
            if (getActivity() != null) {

                Context host = getActivity();
                AppPreferences settings = AppPreferences.getInstance(host);
                // Defaults to MediaStore's artist default order, the same value the A–Z menu item
                // stores.
                String sortOrder = settings.preferences.getString("artist_sort_order", MediaStore.Audio.Artists.DEFAULT_SORT_ORDER);


                // The projection order fixes the cursor indices read below: 0 id, 1 name, 2 album
                // count, 3 track count.
                Cursor cursor = host.getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, new String[]{
                                BaseColumns._ID,
                                MediaStore.Audio.ArtistColumns.ARTIST,
                                MediaStore.Audio.ArtistColumns.NUMBER_OF_ALBUMS,
                                MediaStore.Audio.ArtistColumns.NUMBER_OF_TRACKS},
                        null,
                        null,
                        sortOrder);

                ArrayList<ArtistRecord> folderList = new ArrayList<ArtistRecord>();

                // An empty result skips the loop, so an empty list replaces the shared one and
                // onPostExecute shows the empty text.
                if (cursor != null && cursor.moveToFirst()) {

                    do {
                        long id = cursor.getLong(0);
                        String name = cursor.getString(1);
                        int albumCount = cursor.getInt(2);
                        int trackCount = cursor.getInt(3);

                        ArtistRecord record = new ArtistRecord(id, name, albumCount, trackCount);

                        folderList.add(record);
                    } while (cursor.moveToNext());
                }

                if (cursor != null)
                    cursor.close();

                // The whole shared list is replaced, not appended to, so repeated reloads never
                // duplicate artists.
                MediaUtils.artists = folderList;
            }
            return "Executed";
        }

        @Override
        public void onPostExecute(String result) {

            // Views are touched only while the fragment is still attached.
            if (getActivity() != null) {
                if (MediaUtils.artists.size() > 0) {

                    emptyText.setVisibility(View.GONE);
                    artistAdapter = new ArtistListAdapter(MediaUtils.artists, context, activity);
                    artistList.setAdapter(artistAdapter);
                } else {

                    emptyText.setVisibility(View.VISIBLE);
                }
                // Hidden in both branches, whether artists were found or not.
                artistProgress.setVisibility(View.GONE);
            }
        }
    }

}
