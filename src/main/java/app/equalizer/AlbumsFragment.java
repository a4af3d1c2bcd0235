/*
 * Shows the device's audio albums in a RecyclerView laid out with one or two columns. onCreate
 * reads the grid/list preference and keeps the context and activity. onCreateView builds the views
 * and, 50 ms later, either binds the album list already held in MediaUtils.albums or starts
 * AlbumLoadTask to query the media store. The task's background step publishes the query result to
 * MediaUtils.albums, and its post-execute step binds that list or shows the not-found text. Menu
 * actions switch the column count through applySpanCount, or store a new sort order and query
 * again through reloadAlbums.
 */
package app.equalizer;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.AlbumAdapter;
import app.decor.SpacingItemDecoration;
import app.media.actions.MediaUtils;
import app.model.AlbumItem;
import app.settings.AppPreferences;
import common.media.download.DownloadHelper;
import mivolix.balliproj.kokabg.videoplayer.R;

/**
 * Album list screen. Loaded albums are kept in the static MediaUtils.albums, so a
 * recreated fragment shows them without querying again.
 */
public class AlbumsFragment extends Fragment {

    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    public AlbumAdapter adapter;
    public TextView notFoundText;
    public ProgressBar progressBar;
    public Context context;
    /**
     * True means two columns and false means one. It starts from "toggle_album_grid" (default
     * true) and is changed by the list and grid menu actions.
     */
    public boolean gridViewMode ;
    public Activity activity;
    public AppPreferences appPreferences;

    public SpacingItemDecoration spacingItemDecoration;

    // Loads the albums from the media store in the saved sort order.
    public class AlbumLoadTask extends AsyncTask {

        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object[] objects) {
            String[] params = (String[]) objects;
            // When the fragment is detached, the query is skipped and the list already in
            // MediaUtils.albums is returned unchanged.
            if (getActivity() != null) {
                    // Overwrites the shared static DownloadHelper.appContext with this activity,
                    // which is then used for the preference lookup and the query.
                    DownloadHelper.appContext = getActivity();
                    // The stored string is passed verbatim as the query's sort order. The menu
                    // stores "album_key", "album_key DESC", "artist", "minyear DESC" or "numsongs
                    // DESC".
                    String sort = AppPreferences.getInstance(DownloadHelper.appContext).preferences.getString("album_sort_order", "album_key");
                    // The getLong/getString/getInt indexes 0 to 5 below depend on the column order
                    // of this projection.
                    Cursor cursor = DownloadHelper.appContext.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Albums._ID, MediaStore.Audio.Albums.ALBUM, MediaStore.Audio.Albums.ARTIST,
                            MediaStore.Audio.Albums.ARTIST_ID, MediaStore.Audio.Albums.NUMBER_OF_SONGS, MediaStore.Audio.Albums.FIRST_YEAR}, null, null, sort);
                    ArrayList<AlbumItem> songList = new ArrayList<AlbumItem>();

                    // An empty result makes moveToFirst return false, so the loop is skipped and
                    // an empty list is published.
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            long albumId = cursor.getLong(0);
                            String albumTitle = cursor.getString(1);
                            String albumArtist = cursor.getString(2);
                            long artistId = cursor.getLong(3);
                            int numSongs = cursor.getInt(4);
                            int firstYear = cursor.getInt(5);
                            songList.add(new AlbumItem(albumId, albumTitle, albumArtist, artistId, numSongs, firstYear));
                        } while (cursor.moveToNext());
                    }
                    if (cursor != null)
                        cursor.close();

                    // Replaces the shared list, so a later onCreateView binds it straight away
                    // instead of querying.
                    MediaUtils.albums = songList;
            }
            return MediaUtils.albums;
        }

        @Override
        public void onPostExecute(Object o) {
            // The progress bar is hidden in both branches. An empty result leaves only the
            // not-found text visible.
            if (((List) o).size() > 0) {
                notFoundText.setVisibility(View.GONE);
                // This binds MediaUtils.albums rather than o. After a load while attached, they
                // are the same list.
                adapter = new AlbumAdapter(MediaUtils.albums, context, activity);

                recyclerView.setAdapter(adapter);
            } else {
                notFoundText.setVisibility(View.VISIBLE);
            }
            progressBar.setVisibility(View.GONE);

        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appPreferences = AppPreferences.getInstance(getActivity());
        gridViewMode = appPreferences.preferences.getBoolean("toggle_album_grid", true);
        context = getContext();
        activity = getActivity();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
         // Clearing first leaves only the album menu's items in the options menu.
         menu.clear();
        inflater.inflate(R.menu.albummenu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frag_artist, container, false);
        // Without this call, the framework does not call onCreateOptionsMenu or
        // onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        notFoundText = (TextView) view.findViewById(R.id.txt_not_found);
        String artist = activity.getResources().getString(R.string.album_not_found);

        notFoundText.setText(artist);
        recyclerView = (RecyclerView) view.findViewById(R.id.artistRecyclerview);

        recyclerView.setHasFixedSize(true);

        spacingItemDecoration = new SpacingItemDecoration(getContext(),R.dimen.item_offset);
        recyclerView.addItemDecoration(spacingItemDecoration);
        // Span count 2 gives the grid and 1 gives the list. The same values are used later by the
        // menu actions.
        if(gridViewMode)
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        else
            gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);


        if(getActivity() !=null) {

            // A non-empty held list is bound without querying. An empty one triggers a query each
            // time the view is created.
            if (MediaUtils.albums.size() > 0) {
                // The Handler uses the looper of the main thread, where onCreateView runs. Binding
                // therefore happens 50 ms after the view has been returned.
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {

                                notFoundText.setVisibility(View.GONE);
                                adapter = new AlbumAdapter(MediaUtils.albums, context, activity);
                                recyclerView.setAdapter(adapter);

                                if (progressBar != null) {
                                    progressBar.setVisibility(View.GONE);
                                }
                            }
                        },
                        50);

            } else {

                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {

                                // AsyncTask.execute must be called on the main thread, and this
                                // runnable runs there.
                                new AlbumLoadTask().execute(new String[]{""});
                            }
                        },
                        50);
            }
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {

            case R.id.action_search:
                MediaUtils.getInstance(activity).addToMainFragment(new SearchFragment(),"SearchFragment",activity );

                return true;
            case R.id.menu_show_as_list:

                // The persisted value is read again in the next onCreate, so the mode survives
                // recreation.
                appPreferences.preferences.edit().putBoolean("toggle_album_grid",false).apply();
                this.gridViewMode  = false;

                applySpanCount(1);
                return true;

            case R.id.menu_show_as_grid:

                appPreferences.preferences.edit().putBoolean("toggle_album_grid",true).apply();

                this.gridViewMode  = true;

                applySpanCount(2);
                return true;

            case R.id.menu_sort_by_az:
                // The preference is written before reloadAlbums because the task reads it inside
                // doInBackground.
                appPreferences.putString("album_sort_order", "album_key");
                reloadAlbums();
                return true;
            case R.id.menu_sort_by_za:
                appPreferences.putString("album_sort_order", "album_key DESC");
                reloadAlbums();
                return true;
            case R.id.menu_sort_by_artist:
                appPreferences.putString("album_sort_order", "artist");
                reloadAlbums();
                return true;
            case R.id.menu_sort_by_year:
                appPreferences.putString("album_sort_order", "minyear DESC");
                reloadAlbums();
                return true;
            case R.id.menu_sort_by_number_of_songs:
                appPreferences.putString("album_sort_order", "numsongs DESC");
                reloadAlbums();
                return true;


        }

        // Ids not handled above fall through to the default handling.
        return super.onOptionsItemSelected(item);

    }
    public final void reloadAlbums() {

        // Does nothing while detached. The progress bar is not shown again for a reload.
        if(getActivity() !=null) {
            new AlbumLoadTask().execute(new String[]{""});

           }
    }

    // Rebuilds the album list with the given number of grid columns.
    public final void applySpanCount(int spanCount) {
        adapter = new AlbumAdapter(MediaUtils.albums, this.context, this.activity);
        recyclerView.setAdapter(adapter);
        // The span count is changed on the existing layout manager, and requestLayout makes it
        // take effect.
        gridLayoutManager.setSpanCount(spanCount);
        gridLayoutManager.requestLayout();
        progressBar.setVisibility(View.GONE);
    }




}
