/*
 * Shows the user's listening history as a list with sticky headers. When the view is created,
 * every row of the ADD_TO_HISTORY table is read, newest first, and loadSongItem resolves each
 * stored song id against the MediaStore audio table. The resolved SongEntry objects feed a
 * HistoryAdapter, which is wrapped in a sticky-header decoration. History rows whose song no
 * longer exists in MediaStore are deleted from the table while the list is built, so the table
 * shrinks as songs leave the device. All of this loading runs on the main thread inside
 * onCreateView.
 */
package app.equalizer;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import mivolix.balliproj.kokabg.videoplayer.R;

import app.data.DatabaseHelper;
import app.media.actions.MediaUtils;
import app.model.FolderRecord;
import app.model.SongEntry;
import app.ui.adapter.HistoryAdapter;
import androidx.appcompat.app.AppCompatActivity;

public class HistoryFragment extends Fragment {


    public Context context;
    public Activity activity;
    public RecyclerView historyRecyclerView;
    public HistoryAdapter adapter;
    public com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration touchHelper;
    public ArrayList<FolderRecord> historyItems;
    public ArrayList<SongEntry> songItems;
    public DatabaseHelper dbHelper;
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Options-menu participation is switched on so that onCreateOptionsMenu runs and empties
        // the menu for this screen.
        setHasOptionsMenu(true);
        // MediaUtils.preferences is static; it is filled here only if no earlier screen has
        // already set it.
        if (MediaUtils.preferences == null) {
            MediaUtils.initPreferences(getContext());
        }
        getActivity().getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);
    }



    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing before calling super leaves this screen with no overflow items, whatever the
        // activity or other fragments added.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.frag_history_list,container,false);
        activity=getActivity();
        context=getContext();
        historyRecyclerView=(RecyclerView)rootView.findViewById(R.id.historyRecyclerview) ;
        historyRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        historyRecyclerView.setLayoutManager(linearLayoutManager);
        AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(R.id.appbar);
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        ((AppCompatActivity)activity).setSupportActionBar(toolbar);
        toolbar.setTitle(activity.getResources().getString(R.string.my_history));
        ((AppCompatActivity)activity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)activity).getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Both lists are rebuilt each time the view is created, so returning to this screen
        // re-reads the table rather than reusing earlier results.
        songItems = new ArrayList<>();
        historyItems = new ArrayList<>();
        songItems.clear();
        dbHelper = new DatabaseHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Newest entries come first, and the adapter receives songs in this same order, minus any
        // that fail to resolve.
        String query = "SELECT * FROM ADD_TO_HISTORY ORDER BY ADD_TO_HISTORY_DATE DESC";
        Cursor cursor = db.rawQuery(query, null);
        ArrayList<FolderRecord> arrayList = new ArrayList<>();
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {

                        String songId = cursor.getString(cursor.getColumnIndex("ADD_TO_HISTORY_SONG_ID"));
                        String historyDate = cursor.getString(cursor.getColumnIndex("ADD_TO_HISTORY_DATE"));
                        // FolderRecord is reused as a pair: path holds the MediaStore song id and
                        // name holds the history date string.
                        FolderRecord historyRecord = new FolderRecord();
                        historyRecord.path = songId;
                        historyRecord.name = historyDate;
                        arrayList.add(historyRecord);
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        }

        historyItems = arrayList;
        // A failure for one row is printed and that row is skipped. loadSongItem returns null for
        // songs no longer in MediaStore; those are left out.
        for (int i = 0; i < historyItems.size(); i++) {
            try {
                SongEntry songItem = loadSongItem(historyItems.get(i).path,historyItems.get(i).name);
                if (songItem != null) {
                    songItems.add(songItem);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        adapter=new HistoryAdapter(songItems,activity,context);
        historyRecyclerView.setAdapter(adapter);
        // The decoration is built from the adapter, so HistoryAdapter must implement the
        // sticky-headers library's adapter interface; the headers are drawn over the rows as they
        // scroll.
        touchHelper = new com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration(adapter);
        historyRecyclerView.addItemDecoration(touchHelper);
        toolbar.getMenu().clear();
        // Back navigation pops this fragment off the activity's back stack rather than finishing
        // the activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((AppCompatActivity)activity).getSupportFragmentManager().popBackStack();

            }
        });
        return rootView;
    }



    /**
     * Looks up one song by its MediaStore _ID and builds a SongEntry from that row, carrying
     * historyDate into the entry's genre field. When no row matches, it returns null and deletes
     * the history row keyed by path, which is the song id, so a later visit no longer tries it.
     * Only SQLiteException is caught and logged here; other exceptions reach the try/catch in
     * onCreateView, which skips that row. Example: path "42" with no audio row of id 42 gives a
     * null return and removes history item "42".
     */
    public final SongEntry loadSongItem(String path, String historyDate) {
        SongEntry entry = null;
        try {
            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            String selection = MediaStore.Audio.Media._ID + "=?";
            // A null projection returns every column, so each getColumnIndex call below finds its
            // column.
            Cursor cursor = context.getContentResolver().query(uri, null, selection, new String[]{String.valueOf(path)}, null);
            if (cursor != null && cursor.getCount() > 0) {
                // _ID identifies one row, so only the first row is read.
                cursor.moveToFirst();
                entry = new SongEntry();
                long songId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                String songTitle = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                String category = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                String subCategory = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                String url;
                url = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                long albumId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                String source = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
                entry.id = songId;
                entry.title = songTitle;
                entry.artist = subCategory;
                entry.path = category;
                entry.album = url;
                entry.source = source;
                entry.genre = historyDate;
                // Album art is not read from the row; it is a URI that MediaUtils derives from the
                // album id.
                entry.artUri= MediaUtils.getAlbumArtUri(albumId);
                // The cursor is closed on both branches before the method returns.
                cursor.close();
                return entry;
            } else {
                if (cursor != null) {
                    cursor.close();
                }
                dbHelper.removeHistoryItem(path);
            }
        } catch (SQLiteException e) {
            Log.e("Error..Favourite", e.getMessage() + "..");
        }
        return entry;
    }
}
