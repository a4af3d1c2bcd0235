/*
 * Lists the audio files in a VideoDownloader/audios folder under the public Downloads directory
 * and plays them one at a time inside the fragment. onCreateView reads the folder into SongInfo
 * entries, gives them to a SongListAdapter and sets an AudioItemClickListener as its host, which
 * creates and releases mediaPlayer. A ProgressUpdateThread started at the end of onCreateView
 * checks mediaPlayer once a second and posts seek bar work to the UI thread. onDestroyView clears
 * progressThread, which ends that loop, and stops and releases any player.
 */
package app.media.ui;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.download.adapters.SongListAdapter;
import app.comparators.LastModifiedComparator;
import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.models.SongInfo;

public class AudioGalleryFragment extends Fragment {
    /**
     * Shared with AudioItemClickListener and PlayerPreparedListener; it is null when nothing is
     * loaded, and the progress thread posts only while it is non-null.
     */
    public MediaPlayer mediaPlayer;
    public ArrayList<SongInfo> songs;
    public RecyclerView recyclerView;
    public TextView noResultView;
    public SeekBar seekBar;
    public SongListAdapter adapter;
    public Runnable progressUpdater;
    public final Handler handler = new Handler();
    // The running progress thread; onDestroyView clears it, which ends that thread's loop.
    public volatile ProgressUpdateThread progressThread;

    // Wakes up once a second and posts a seek bar update while a player exists.
    public class ProgressUpdateThread extends Thread {
        public final AudioGalleryFragment audioFragment = AudioGalleryFragment.this;

        @Override
        public void run() {
            // Checked once per one-second cycle, so a thread ends within about a second after
            // onDestroyView clears progressThread or a later onCreateView replaces it.
            while (progressThread == this) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Log.d("Runwa", "run: 1");
                if (mediaPlayer != null) {
                    seekBar.post(new ProgressUpdateRunnable(this));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_audiogallery, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        noResultView = (TextView) view.findViewById(R.id.noresultfound);
        seekBar = (SeekBar) view.findViewById(R.id.seekBar);
        songs = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(dividerItemDecoration);
        File root = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/VideoDownloader/audios/");
        File[] files = root.listFiles();
        // Sorting is skipped for zero or one file; the order set here is the order in which songs
        // are added.
        if (files != null && files.length > 1) {
            Arrays.sort(files, LastModifiedComparator.LAST_MODIFIED_REVERSE);
        }

        if (files != null) {
            for (File f : files) {
                // endsWith is case-sensitive, so a name such as TRACK.MP3 is left out.
                if (f.getName().endsWith(".mp3") || f.getName().endsWith(".m4a") || f.getName().endsWith(".wav")) {
                    // Uri.parse on a bare path adds no scheme, so SongInfo receives the path text.
                    Uri uri = Uri.parse(f.getAbsolutePath());


                    SongInfo songInfo = new SongInfo(f.getName(), f.getName(), uri.toString());

                    songs.add(songInfo);
                }
            }
            // The adapter is set even when no file matched, which gives an empty list.
            adapter = new SongListAdapter(requireActivity(), songs);
            recyclerView.setAdapter(adapter);

            adapter.host = new AudioItemClickListener(this);

        } else {
            // listFiles returns null when the folder is missing, is not a folder or cannot be
            // read; no adapter is set then, and runOnUiThread runs ShowViewRunnable at once
            // because this already runs on the UI thread.
            requireActivity().runOnUiThread(new ShowViewRunnable(this));
        }

        // progressThread is assigned before start, so the loop's first check sees this thread as
        // current and does not exit at once.
        ProgressUpdateThread thread = new ProgressUpdateThread();
        progressThread = thread;
        thread.start();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        progressThread = null;
        if (mediaPlayer != null) {
            // A player that cannot stop in its state is still reset and released.
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {

            }
            mediaPlayer.reset();
            mediaPlayer.release();
            // Nulling the field tells the progress thread and the click listener that no player
            // remains.
            mediaPlayer = null;
        }
        handler.removeCallbacks(progressUpdater);
    }
}
