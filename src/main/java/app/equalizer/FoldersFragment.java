/*
 * Builds one PlaylistRecord per MediaStore audio bucket from a scan of all external audio rows.
 * Each record gets the folder name and a song count from a second per-bucket query. The list is
 * given to a SongFolderAdapter and also stored as app.folderRecords. onItemSelected indexes that
 * stored list by adapter position to open FolderSongsFragment. bucketIds is the dedup set the load
 * task fills; it is cleared at the start of each run.
 */
package app.equalizer;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.PlaylistRecord;
import app.settings.AppPreferences;
import app.settings.ItemSelectListener;
import app.ui.adapter.SongFolderAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import mivolix.balliproj.kokabg.videoplayer.Appcontroller;
import mivolix.balliproj.kokabg.videoplayer.R;

/**
 * Lists audio folders (MediaStore buckets) and opens FolderSongsFragment for a tapped folder. It acts
 * as its own adapter click listener.
 */
public class FoldersFragment extends Fragment implements ItemSelectListener{
    public RecyclerView recyclerView;
    public SongFolderAdapter folderAdapter;
    public Activity activity;
    /**
     * Set to this fragment and handed to the adapter, so row clicks reach onItemSelected.
     */
    public ItemSelectListener clickListener;
    public ProgressBar progressBar;
    public Toolbar toolbar;
    public Appcontroller app;
    /**
     * Dedup list of bucket ids already turned into records. contains scans it linearly, so the
     * work grows with rows times folders.
     */
    public List<Long> bucketIds = new ArrayList<>();

    public FoldersFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_new_folders, container, false);
        activity = getActivity();
        // The application object holds folderRecords, which outlives this fragment and is read
        // back on clicks.
        app = ((Appcontroller) getActivity().getApplication());
        AppPreferences.getInstance(app.getAppContext());

        clickListener = this;

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((AppCompatActivity) activity).setSupportActionBar(toolbar);
        toolbar.setTitle("Folders");

        ((AppCompatActivity) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) activity).getSupportActionBar().setDisplayShowHomeEnabled(true);

        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(app.getAppContext());
        recyclerView.setLayoutManager(mLayoutManager);
        // Runs on the shared thread pool rather than the serial executor.
        new FolderLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{null});


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AppCompatActivity) activity).getSupportFragmentManager().popBackStack();
            }
        });

        return view;
    }

    @Override
    public void onItemSelected(View v, int position) {

        if(v.getId() == R.id.relative_folder) {

            // The position maps onto app.folderRecords because onPostExecute stores the same list
            // it gives the adapter.
            PlaylistRecord record = app.folderRecords.get(position);

            Bundle arg = new Bundle();
            // FolderSongsFragment reads this key in onCreateView, so both sides must use "bucket_id".
            arg.putLong("bucket_id", record.id);

            Fragment fragment = new FolderSongsFragment();
            fragment.setArguments(arg);

            FragmentManager manager = getFragmentManager();
            FragmentTransaction builder = manager.beginTransaction();
            // add rather than replace keeps the folder list underneath. addToBackStack lets back
            // or the toolbar's up button return to it.
            builder.add(R.id.framlayout_main, fragment, null);
            builder.addToBackStack("fragment");
            builder.commit();

        }
    }

    public class FolderLoadTask extends AsyncTask<Void, Void, List<PlaylistRecord>> {


        public FolderLoadTask() {
        }

        @Override
        public List<PlaylistRecord> doInBackground(Void... params) {

            List<PlaylistRecord> items = new ArrayList<>();
            // Clearing first lets a rerun emit buckets seen in an earlier run instead of skipping
            // them all.
            bucketIds.clear();

            String[] projection = {
                    MediaStore.Audio.Media.BUCKET_ID,
                    MediaStore.Audio.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.MediaColumns.DATE_TAKEN,
                    MediaStore.Audio.Media.DATA};

            // Rows come ordered by DATE_TAKEN ascending, and folders appear in order of their
            // first row. For example, rows in buckets 7, 7, 9, 7 give records 7 then 9.
            String sortOrder = MediaStore.MediaColumns.DATE_TAKEN;
            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            Cursor cursor = app.getContentResolver().query(
                    uri, projection, null, null, sortOrder);

            if (cursor.moveToFirst()) {

                // Column indices are looked up by name, so they do not depend on the projection
                // order.
                int folderColumn = cursor.getColumnIndex(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME);
                int dateColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_TAKEN);
                int pathColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                int idColumn = cursor.getColumnIndex(MediaStore.Audio.Media.BUCKET_ID);

                do {
                    String folder = cursor.getString(folderColumn);
                    String date = cursor.getString(dateColumn);
                    String path = cursor.getString(pathColumn);
                    long id = cursor.getInt(idColumn);

                    // One entry per bucket
                    if (!bucketIds.contains(id)) {
                        PlaylistRecord myPhoto = new PlaylistRecord();
                        myPhoto.id = id;
                        myPhoto.title = folder;
                        // The position field carries the song count, costing one extra query per
                        // new bucket.
                        myPhoto.position = songCount(id);
                        items.add(myPhoto);
                        bucketIds.add(id);
                    }

                } while (cursor.moveToNext());
            }
            cursor.close();

            return items;
        }

        @Override
        public void onPostExecute(List<PlaylistRecord> result) {
            super.onPostExecute(result);

            // On an empty result no adapter is set, and app.folderRecords keeps its previous list.
            progressBar.setVisibility(View.GONE);
            if (result.size() > 0) {
                folderAdapter = new SongFolderAdapter(app.getAppContext(), getActivity(), result, clickListener);
                recyclerView.setAdapter(folderAdapter);

                // Replaced only on a non-empty result, and with the adapter's own list, so click
                // positions line up.
                app.folderRecords = result;
            }
        }
    }

    /**
     * Counts external audio rows in the bucket; all columns are requested but only the row count
     * is used. Any exception yields 0. For example, a bucket holding three tracks returns 3.
     */
    private int songCount(long id) {

        int c = 0;

        try {

            String MUSIC_SELECTION = MediaStore.Audio.Media.BUCKET_ID + " = \"" + id + "\"";
            Cursor cursor = app.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null,
                    MUSIC_SELECTION,
                    null,
                    MediaStore.MediaColumns.DATE_TAKEN + " DESC");

            // The cursor is closed on both branches, and a zero count returns 0.
            if (cursor.getCount() > 0) {
                c = cursor.getCount();
                cursor.close();
            } else {
                c = 0;
                cursor.close();
            }
        } catch (Exception e) {
            c = 0;
            e.printStackTrace();
        }

        return c;
    }
}
