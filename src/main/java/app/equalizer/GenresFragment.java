/*
 * Shows the device's audio genres in a RecyclerView with two columns or one. onCreate reads the
 * saved layout choice, and onCreateView builds the list and, after 50 ms, either binds the already
 * filled MediaUtils.genres or starts GenreLoadTask. GenreLoadTask queries MediaStore for each
 * genre and that genre's member tracks, fills the shared list, and onPostExecute binds it or shows
 * the empty text. The menu saves a new layout choice and calls rebuildGrid, or opens
 * SearchFragment.
 */
package app.equalizer;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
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
import java.util.Objects;

import app.decor.SpacingItemDecoration;
import app.media.actions.MediaUtils;
import app.model.GenreItem;
import app.settings.AppPreferences;
import app.ui.adapter.GenreAdapter;
import mivolix.balliproj.kokabg.videoplayer.R;

/**
 * Lists MediaStore audio genres in a grid or a list. Results are kept in MediaUtils.genres, so
 * a later view reuses them without querying again.
 */
public class GenresFragment extends Fragment
{

	/**
	 * True means two columns. It is read from "toggle_gener_grid" in onCreate and changed by the
	 * two layout menu items.
	 */
	public boolean gridMode;
	/**
	 * Set in onCreate, which runs before onCreateView, so the load task and the adapters can use
	 * it.
	 */
	public Context appContext;
	public ProgressBar progressBar;
	public TextView emptyView;
	public Activity activity;
	public RecyclerView recyclerView;
	public SpacingItemDecoration itemDecoration;
	/**
	 * Made once per view; rebuildGrid changes only its span count.
	 */
	public GridLayoutManager gridLayoutManager;
	public AppPreferences preferences;
	public GenreAdapter adapter;

	/**
	 * Loads genres off the main thread and returns the shared MediaUtils.genres list itself,
	 * not a new one.
	 */
	public class GenreLoadTask extends AsyncTask<Void, Void, ArrayList<GenreItem>>
	{
		/**
		 * Runs on a pool thread and holds the shared list's lock for the whole query.
		 */
		@Override
		public ArrayList<GenreItem> doInBackground(Void[] params) {
			// A second load, from a view recreated while the first runs, waits for it and reuses
			// its genres instead of adding them again.
			synchronized (MediaUtils.genres) {
			if (MediaUtils.genres.size() > 0) {
				return MediaUtils.genres;
			}

			// Despite its name, this holds the album id of a genre's first member track.
			Long artistID = 0l;
			int count = 0;
			Uri albumArt = null;
			ContentResolver contentResolver = appContext.getContentResolver();
			// One cursor row per genre, with its name and id; the empty sort string leaves
			// ordering to the provider.
			Cursor cursor = contentResolver.query(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI,
					new String[]{MediaStore.Audio.Genres.NAME, MediaStore.Audio.Genres._ID}, null, null, "");
			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						do {
							GenreItem genre = new GenreItem();
							// Reset for each genre, so a genre without members cannot pass the
							// check below with the previous genre's values.
							artistID = 0l;
							count = 0;

							// A row that fails, for example on a non-numeric id, is printed and
							// skipped, and the loop moves on to the next genre.
							try {
								genre.name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Genres.NAME));
								genre.genreId = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Genres._ID)));

								// not add if no songs are found in the genre.
								Long id = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Genres._ID)));
								ContentResolver artistContentResolver = appContext.getContentResolver();

							Uri uri = MediaStore.Audio.Genres.Members.getContentUri("external", id);

							// The members URI is built from the genre id on the "external" volume.
							Cursor cursor1 = artistContentResolver.query(uri,
											new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Albums._ID,
												MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM_ID}, null, null, null);
							// moveToFirst picks the first member row, whose album supplies the
							// genre's art.
							if (cursor1 != null && cursor1.moveToFirst()) {

								artistID = cursor1.getLong(cursor1
										.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
									albumArt = MediaUtils.getAlbumArtUri(artistID);
									// The song count is the number of member rows, not a separate
									// count query.
									count = cursor1.getCount();
									genre.albumArt = albumArt;
									genre.albumId = artistID;
									genre.songCount = count;
								}
								if (cursor1 != null) {
									cursor1.close();
								}
								// For example, a genre of 5 tracks whose first track is on album
								// 12 is added with songCount 5; a genre with no member rows keeps
								// 0 and 0 and is left out.
								if (artistID != 0 && count > 0) {
									MediaUtils.genres.add(genre);
								}
							}

						catch (Exception e) {
							e.printStackTrace();
						}
						}
						while (cursor.moveToNext());
					}
				}
				finally {
					// Closes the genre cursor even when the loop throws.
					cursor.close();
				}
			}
			if (cursor != null)
			{
				cursor.close();
			}
			return MediaUtils.genres;
			}
		}



		@Override
		public void onPostExecute(ArrayList<GenreItem> items) {
			super.onPostExecute(items);
			if(items.size() > 0)
			{
				emptyView.setVisibility(View.GONE);
				adapter = new GenreAdapter(MediaUtils.genres, appContext, activity);
				recyclerView.setAdapter(adapter);
			}
			else
			{
				emptyView.setVisibility(View.VISIBLE);
			}
			if (progressBar!= null)
			{
				progressBar.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Throws at once if no preferences instance comes back, instead of failing later.
		preferences = Objects.requireNonNull(AppPreferences.getInstance(getActivity()));

			// The default is true, so the first start shows the grid.
			gridMode = preferences.preferences.getBoolean("toggle_gener_grid", true);
		appContext = getContext();
		activity = getActivity();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clears items added by the host activity or other fragments before the genre menu is
		// inflated.
		menu.clear();
		inflater.inflate(R.menu.genermenu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.frag_artist, container, false);
		// Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
		// fragment.
		setHasOptionsMenu(true);

		progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);
		emptyView = (TextView) rootView.findViewById(R.id.txt_not_found);
		emptyView.setText(activity.getResources().getString(R.string.gener_not_found));
		recyclerView = (RecyclerView)rootView.findViewById(R.id.artistRecyclerview);
		recyclerView.setHasFixedSize(true);
		itemDecoration = new SpacingItemDecoration(getContext(), R.dimen.item_offset);
		recyclerView.addItemDecoration(itemDecoration);
		if (gridMode) {
			gridLayoutManager = new GridLayoutManager(getActivity(), 2);
		}else {
			gridLayoutManager = new GridLayoutManager(getActivity(), 1);
		}
		recyclerView.setLayoutManager(gridLayoutManager);

		if (getActivity() != null) {

			// Cached path: no query is made, and the stored genres are bound directly.
			if(MediaUtils.genres.size() > 0)
			{
				// A Handler made here uses the main thread's looper, so the posted code can touch
				// the views.
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {


						emptyView.setVisibility(View.GONE);
						adapter = new GenreAdapter(MediaUtils.genres, appContext, activity);
						recyclerView.setAdapter(adapter);
						if (progressBar!= null)
						{
							progressBar.setVisibility(View.GONE);
						}
					}
				}, 50);
			}
			else {
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {

						// A new task is made each time, because an AsyncTask can run only once.
						GenreLoadTask loadTask = new GenreLoadTask();
						// The thread pool keeps the load from waiting behind other tasks on the
						// default serial executor.
						loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);
					}
				}, 50);

			}

		}
		return rootView;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {


			case R.id.action_search:
				MediaUtils.getInstance(activity).addToMainFragment(new SearchFragment(), "SearchFragment", activity);
				return true;
			case R.id.menu_show_as_grid:
				// Saves the choice so that the next onCreate starts in the same mode.
				SharedPreferences.Editor editor2 = preferences.preferences.edit();
				editor2.putBoolean("toggle_gener_grid", true);
				editor2.apply();
				gridMode = true;
				rebuildGrid(2);
				return true;
			case R.id.menu_show_as_list:
				SharedPreferences.Editor editor3 = preferences.preferences.edit();
				editor3.putBoolean("toggle_gener_grid", false);
				editor3.apply();
				gridMode = false;
				rebuildGrid(1);
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Needs the recyclerView and gridLayoutManager made in onCreateView. It sets a fresh adapter
	 * over the same shared list so every item view is rebound, then changes the span count,
	 * requests a new layout and hides the progress bar.
	 */
	public final void rebuildGrid(int spanCount) {

		adapter = new GenreAdapter(MediaUtils.genres, appContext, activity);
		recyclerView.setAdapter(adapter);
		gridLayoutManager.setSpanCount(spanCount);
		gridLayoutManager.requestLayout();
		progressBar.setVisibility(View.GONE);
	}



}
