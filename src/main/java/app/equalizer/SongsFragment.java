/*
 * Lists the device's music tracks and, when the stored equalizer switch is on, applies the saved
 * equalizer and bass-boost settings to the global audio output. Tracks are cached in the static
 * MediaUtils.queuedSongs. onCreateView loads them through SongLoadTask only when that list is
 * empty; otherwise it shows the cached list after a short delay. Choosing a sort option saves the
 * sort order in AppPreferences and reloads. SongLoadTask reads that saved order in its MediaStore
 * query, replaces the cached list, and rebuilds the adapter on the main thread.
 */
package app.equalizer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mivolix.balliproj.kokabg.videoplayer.R;

import app.decor.SpacingItemDecoration;
import app.media.actions.MediaUtils;
import app.model.SongEntry;
import app.settings.AppPreferences;
import app.ui.adapter.SongListAdapter;
import androidx.appcompat.app.AppCompatActivity;

public class SongsFragment extends Fragment {

    public Activity a;
    /**
     * Effects created in onCreateView are kept here so that a later view of the same fragment can
     * release them before making new ones.
     */
    public Equalizer equalizer = null;
    public BassBoost bassBoost = null;
    /**
     * Stored band values are percentages, 0-100, of the device's range. bandCount is the number of
     * bands the device Equalizer reports, and stays 0 while the equalizer switch is off.
     */
    public int bassBoostStrength, band1, band2, band3, band4, band5, band6, band7, band8,bandCount;
    /**
     * Placeholders until an Equalizer reports its real range in millibels; onCreateView overwrites
     * both when the equalizer is on.
     */
    public int maxBandLevel = 100;
    public int minBandLevel = 0;



    public RecyclerView recyclerView;
    public SongListAdapter songsListAdapter;
    public Context c;
    public TextView empty;
    public ProgressBar bar;
    /**
     * Holds the is_equalizer preference; when true, onCreateView builds the effects.
     */
    public boolean equalizerModelId = false;
    public AppPreferences preferenceHelper;
    public SharedPreferences prefs;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields are cached once per fragment instance and used later by the options handler
        // and SongLoadTask.
        preferenceHelper = AppPreferences.getInstance(getActivity());
        c = getContext();
        a = (Activity) getActivity();
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_songs_effect, container, false);
        setHasOptionsMenu(true);
        recyclerView = view.findViewById(R.id.songsRecyclerview);
        bar = view.findViewById(R.id.progressbar);
        empty = view.findViewById(R.id.txt_not_found);
        empty.setText(a.getResources().getString(R.string.song_not_found));

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(getContext(), R.dimen.item_offset);
        recyclerView.addItemDecoration(itemDecoration);





        prefs = c.getSharedPreferences(
                c.getString(R.string.preference_file_key), Context.MODE_PRIVATE);

        // Band defaults of 50 put every band at the middle of the device's range.
        equalizerModelId = prefs.getBoolean("com.myphoto.musicplayer.is_equalizer", false);
        bassBoostStrength = prefs.getInt("com.myphoto.musicplayer.bass_boost", 0);
        band1 = prefs.getInt("com.myphoto.musicplayer.band1", 50);
        band2 = prefs.getInt("com.myphoto.musicplayer.band2", 50);
        band3 = prefs.getInt("com.myphoto.musicplayer.band3", 50);
        band4 = prefs.getInt("com.myphoto.musicplayer.band4", 50);
        band5 = prefs.getInt("com.myphoto.musicplayer.band5", 50);
        band6 = prefs.getInt("com.myphoto.musicplayer.band6", 50);
        band7 = prefs.getInt("com.myphoto.musicplayer.band7", 50);
        band8 = prefs.getInt("com.myphoto.musicplayer.band8", 50);
        bandCount=0;
        if (equalizerModelId) {
            // Priority 0 on audio session 0, which is the global output mix rather than a single
            // player.
            // A recreated view replaces the effects of the previous one, which are released first.
            if (equalizer != null) {
                equalizer.release();
                bassBoost.release();
            }
            equalizer = new Equalizer(0, 0);
            equalizer.setEnabled(equalizerModelId);
            bandCount=equalizer.getNumberOfBands();
            // getBandLevelRange returns the pair of minimum and maximum levels in millibels.
            short[] bandLevelRange = equalizer.getBandLevelRange();
            minBandLevel = bandLevelRange[0];
            maxBandLevel = bandLevelRange[1];
            bassBoost = new BassBoost(0, 0);
            // Bass boost is enabled only for a stored strength above zero, but the strength is
            // applied even when it is zero.
            bassBoost.setEnabled((bassBoostStrength > 0 ? true : false));
            bassBoost.setStrength((short) bassBoostStrength);
            for (int i = 0; i < bandCount; i++) {
                // Bands 0-7 take band1 to band8, and any band past the eighth gets 0, which maps
                // to the minimum level. Example with a range of -1500 to 1500: a stored 50 gives
                // 3000*50/100 - 1500 = 0, and 80 gives 2400 - 1500 = 900. Multiplying before
                // dividing keeps integer precision.
                int bandEQValue = i == 0 ? band1 : i == 1 ? band2 : i == 2 ? band3 : i == 3 ? band4 : i == 4 ?
                        band5 : i == 5 ? band6 : i == 6 ? band7 : i == 7 ? band8 : 0;
                // Map the stored 0-100 value onto the device's band level range
                equalizer.setBandLevel((short) i, (short) ((maxBandLevel - minBandLevel) * bandEQValue / 100 + minBandLevel));
            }
        } else {
            // With the switch off, only bass boost is disabled here; an Equalizer from an earlier
            // view keeps its enabled state.
            if (bassBoost != null) {
                bassBoost.setEnabled(false);
            }
        }








        // An empty cache triggers a MediaStore load. Otherwise the already-loaded list is shown
        // without a new query, so new files appear only after a sort choice reloads the list.
        if (MediaUtils.queuedSongs.size()== 0) {

            new SongLoadTask()
                    .execute("");
        } else {
            // The Handler is created on the main thread, so the runnable touches the views on that
            // thread after 100 ms.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(c, R.anim.layout_animation_from_bottom);
                    recyclerView.setLayoutAnimation(controller);
                    empty.setVisibility(View.GONE);
                    // c and a must both be AppCompatActivity instances or this cast throws.
                    songsListAdapter = new SongListAdapter(MediaUtils.queuedSongs, ((AppCompatActivity) c), (AppCompatActivity) a);
                    recyclerView.setAdapter(songsListAdapter);
                    if (bar != null) {
                        bar.setVisibility(View.GONE);
                    }

                }
            }, 100);


        }
        return view;
    }






    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        // songmenu supplies the search and sort items handled in onOptionsItemSelected.
        inflater.inflate(R.menu.songmenu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    /**
     * Runs a fresh SongLoadTask on the main thread's Handler after 50 ms; each call starts its own
     * task.
     */
    public final void loadSongs() {
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        new SongLoadTask().execute("");
                    }
                },
                50);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each sort case saves the ORDER BY text under song_sort_order before calling loadSongs,
        // because SongLoadTask reads the order from preferences when it runs. For example, the Z-A
        // choice stores TITLE_KEY followed by DESC.
        switch (item.getItemId()) {

            case R.id.action_search:
                // Search opens SearchFragment through MediaUtils instead of filtering this list.
                MediaUtils.getInstance(a)
                        .addToMainFragment(new SearchFragment(), "SearchFragment",a);
                return true;

            case R.id.menu_sort_by_az:
                preferenceHelper.putString("song_sort_order", MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
                loadSongs();
                return true;
            case R.id.menu_sort_by_za:
                preferenceHelper.putString("song_sort_order", MediaStore.Audio.Media.TITLE_KEY + " DESC");
                loadSongs();
                return true;
            case R.id.menu_sort_by_album:
                preferenceHelper.putString("song_sort_order", MediaStore.Audio.Media.ALBUM);
                loadSongs();
                return true;
            case R.id.menu_sort_by_artist:
                preferenceHelper.putString("song_sort_order", MediaStore.Audio.Media.ARTIST);
                loadSongs();
                return true;


            case R.id.menu_sort_by_year:
                preferenceHelper.putString("song_sort_order", MediaStore.Audio.Media.YEAR + " DESC");
                loadSongs();
                return true;

            case R.id.menu_sort_by_duration:
                preferenceHelper.putString("song_sort_order", MediaStore.Audio.Media.DURATION + " DESC");
                loadSongs();
                return true;

        }


        return super.onOptionsItemSelected(item);
    }





    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Loads tracks from MediaStore off the main thread into MediaUtils.queuedSongs, then shows
     * them from onPostExecute. The static list is replaced, not appended to, so each run yields
     * the full set in the saved order.
     */
    public class SongLoadTask extends AsyncTask<String, Integer, String> {


        @Override
        public String doInBackground(String... urls) {

            Context context = a;
            // Without an attached activity the load is skipped, but onPostExecute still runs and
            // shows whatever list is already cached.
            if (context == null) return "Executed";
            // The returned instance is unused; the next line reads the static
            // AppPreferences.preferences field instead.
            AppPreferences.getInstance(context);
            String sortOrder = AppPreferences.preferences.getString("song_sort_order", MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
            // Only rows flagged as music with a non-empty title are returned.
            String whereClause = "is_music=1 AND title != ''";

            // Append filter if present
            String filter = null;
            if (!TextUtils.isEmpty(filter)) {
                whereClause += " AND " + filter;
            }

            // Query MediaStore
            Cursor cursor = context.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{
                            MediaStore.Audio.Media._ID,
                            MediaStore.Audio.Media.TITLE,
                            MediaStore.Audio.Media.ARTIST,
                            MediaStore.Audio.Media.ALBUM,
                            MediaStore.Audio.Media.DURATION,
                            MediaStore.Audio.Media.TRACK,
                            MediaStore.Audio.Media.ARTIST_ID,
                            MediaStore.Audio.Media.ALBUM_ID,
                            MediaStore.Audio.Media.DATA,
                            MediaStore.Audio.Media.SIZE,
                            MediaStore.Audio.Media.MIME_TYPE
                    },
                    whereClause,
                    null,
                    sortOrder
            );

            ArrayList<SongEntry> songs = new ArrayList<>();
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Positional reads follow the projection order above, so any change to the
                    // projection must change these indexes too; MIME_TYPE, the last column, is
                    // looked up by name.
                    long id = cursor.getLong(0);
                    String title = cursor.getString(1);
                    String artist = cursor.getString(2);
                    String album = cursor.getString(3);
                    int duration = cursor.getInt(4);
                    int track = cursor.getInt(5);
                    long artistId = cursor.getLong(6);
                    long albumId = cursor.getLong(7);
                    String path = cursor.getString(8);
                    String source = cursor.getString(9);

                    String mime = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE));
                    // Tracks whose MIME type contains audio/amr or audio/aac are dropped and never
                    // reach the list.
                    if (!mime.contains("audio/amr") && !mime.contains("audio/aac")) {
                        songs.add(new SongEntry(id, albumId, artistId, title, artist, album, duration, track, path, source));
                    }
                } while (cursor.moveToNext());
            }

            if (cursor != null) cursor.close();

            // The list is written on the background thread; the UI reads it only in onPostExecute,
            // on the main thread.
            MediaUtils.queuedSongs = songs;

            return "Executed";
        }

        @Override
        public void onPostExecute(String result) {

            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(c, R.anim.layout_animation_from_bottom);
            recyclerView.setLayoutAnimation(controller);

            // A new adapter is attached only when tracks exist; with none, the not-found text is
            // shown.
            if (MediaUtils.queuedSongs.size() > 0) {
                empty.setVisibility(View.GONE);
                songsListAdapter = new SongListAdapter(MediaUtils.queuedSongs, ((AppCompatActivity) c), (AppCompatActivity) a);
                recyclerView.setAdapter(songsListAdapter);
            }
            else {
                empty.setVisibility(View.VISIBLE);
            }

            // The progress bar is hidden in both cases once the load ends.
            if(bar != null) {
                bar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPreExecute() {

        }

    }


}
