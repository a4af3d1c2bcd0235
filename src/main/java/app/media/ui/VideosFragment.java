/*
 * Lists downloaded .mp4 and .webm files from the VideoDownloader/videos folder under the public
 * Downloads directory, newest first. onCreateView binds the views, hooks swipe-to-refresh to
 * ClearRefreshListener and calls loadVideos. loadVideos fills files and then posts
 * SetAdapterRunnable to the UI thread, which wraps that list in a MediaFilesAdapter carrying the
 * delete launcher registered in the constructor.
 */
package app.media.ui;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.download.adapters.MediaFilesAdapter;
import mivolix.balliproj.kokabg.videoplayer.R;
import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class VideosFragment extends Fragment {
    public MediaFilesAdapter adapter;
    public ArrayList<File> files;
    public TextView noResultText;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    // Launches the system delete request for a file the app cannot delete itself.
    public ActivityResultLauncher<IntentSenderRequest> deleteLauncher;

    public VideosFragment() {
        // Registered during construction because AndroidX requires result launchers to be
        // registered before the fragment is created; results go to VideoDeleteResultListener.
        deleteLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new VideoDeleteResultListener(this));
    }

    public final void loadVideos() {
        files = new ArrayList<>();
        File videoFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "//VideoDownloader/videos/");
        File[] allFiles = videoFolder.listFiles();
        // Zero or one entries need no sort; otherwise the entry with the newest modification time
        // comes first.
        if (allFiles != null && allFiles.length > 1) {
            Arrays.sort(allFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        }
        // A null listing means the folder is missing or unreadable, and then only the no-result
        // text is shown; an existing empty folder still gets an empty adapter.
        if (allFiles != null) {
            for (File file : allFiles) {
                // The suffix test is case-sensitive, so clip.mp4 is kept while clip.MP4 and
                // clip.mkv are dropped; the kept files stay in sorted order.
                if (file.getAbsolutePath().endsWith(".mp4") || file.getAbsolutePath().endsWith(".webm")) {
                    files.add(file);
                }
            }
            // requireActivity throws IllegalStateException if the fragment is detached at this
            // point; the runnable reads files only after the loop has filled it.
            requireActivity().runOnUiThread(new SetAdapterRunnable(this));
        } else {
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    noResultText.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_instagallery_images, viewGroup, false);
        noResultText = view.findViewById(R.id.noresultfound);
        swipeRefresh = view.findViewById(R.id.swiperefreshlayout);
        recyclerView = view.findViewById(R.id.recview_insta_image);
        files = new ArrayList<>();
        swipeRefresh.setOnRefreshListener(new ClearRefreshListener(this));
        loadVideos();
        return view;
    }
}
