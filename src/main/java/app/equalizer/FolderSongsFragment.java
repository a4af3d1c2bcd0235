/*
 * Shows the songs of one MediaStore audio bucket, whose id arrives in the fragment arguments under
 * "bucket_id". onCreateView makes the layout's toolbar the support action bar, with up navigation
 * that pops the back stack, then starts SongLoadTask. The task selects audio rows with that
 * BUCKET_ID ordered by title and maps each to a SongEntry. onPostExecute hides the progress bar
 * and binds a SongListAdapter. As an ItemSelectListener it only toasts on folder-row clicks.
 */
package app.equalizer;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.SongEntry;
import app.settings.AppPreferences;
import app.settings.ItemSelectListener;
import app.ui.adapter.SongListAdapter;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import mivolix.balliproj.kokabg.videoplayer.R;

public class FolderSongsFragment extends Fragment implements ItemSelectListener {
    public RecyclerView recyclerView;
    public SongListAdapter songAdapter;
    public Context context;
    public Activity activity;
    /**
     * Set from the arguments before the task starts; doInBackground reads it on the worker thread.
     */
    public long bucketId;
    public ProgressBar progressBar;
    public Toolbar toolbar;

    public FolderSongsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_new_folders, container, false);
        context = getContext();
        activity = getActivity();
        AppPreferences.getInstance(context);

        // Arguments must be set before the view is created; a Bundle without the key yields 0.
        bucketId = getArguments().getLong("bucket_id");

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((AppCompatActivity) activity).setSupportActionBar(toolbar);
        toolbar.setTitle("Songs");

        ((AppCompatActivity) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) activity).getSupportActionBar().setDisplayShowHomeEnabled(true);

        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        // Runs on the shared thread pool, so it does not queue behind tasks started with plain
        // execute.
        new SongLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{null});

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
        // Only the relative_folder view id reacts; clicks on other ids are ignored.
        switch (v.getId()) {
            case R.id.relative_folder:
                Toast.makeText(context, "Click on Folder", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    public class SongLoadTask extends AsyncTask<Void, Void, ArrayList<SongEntry>> {

        public SongLoadTask() {
        }

        @Override
        public ArrayList<SongEntry> doInBackground(Void... params) {

            ArrayList<SongEntry> items = new ArrayList<>();
            items.clear();

            // For bucketId 42 the selection reads bucket_id = "42", matching every audio row in
            // that folder.
            String MUSIC_SELECTION = MediaStore.Audio.Media.BUCKET_ID + " = \"" + bucketId + "\"";

            // The order here fixes the cursor indices 0–9 read in the loop below.
            String[] proj = {
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.ALBUM,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.TRACK,
                    MediaStore.Audio.Media.ARTIST_ID,
                    MediaStore.Audio.Media.ALBUM_ID,
                    MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.SIZE
            };

            Cursor cursor = activity.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    proj, MUSIC_SELECTION, null, MediaStore.Audio.Media.TITLE + " ASC");

            // With no matching rows the loop is skipped and an empty list is returned.
            if (cursor.moveToFirst()) {
                do {
                    long audioId = cursor.getLong(0);
                    String audioTitle = cursor.getString(1);
                    String audioArtist = cursor.getString(2);
                    String audioAlbum = cursor.getString(3);
                    int audioDuration = cursor.getInt(4);
                    int audioTrackNumber = cursor.getInt(5);
                    long audioArtistId = cursor.getInt(6);
                    long audioAlbumId = cursor.getLong(7);
                    String audioData = cursor.getString(8);
                    // The size column is read as a string and passed to SongEntry unchanged.
                    String audioSize = cursor.getString(9);
                    SongEntry record = new SongEntry(audioId,
                            audioAlbumId,
                            audioArtistId,
                            audioTitle,
                            audioArtist,
                            audioAlbum,
                            audioDuration,
                            audioTrackNumber,
                            audioData,
                            audioSize);

                    items.add(record);

                } while (cursor.moveToNext());
            }
            cursor.close();
            return items;
        }


        @Override
        public void onPostExecute(ArrayList<SongEntry> result) {
            super.onPostExecute(result);

            // An empty folder sets no adapter.
            progressBar.setVisibility(View.GONE);
            // The progress bar is hidden before this check, so it disappears even when no songs
            // are found.
            if (result.size() > 0) {
                songAdapter = new SongListAdapter(result, context, getActivity());
                recyclerView.setAdapter(songAdapter);
            }
        }
    }
}
