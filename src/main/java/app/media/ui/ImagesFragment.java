/*
 * Shows downloaded images from the VideoDownloader/images folder in the public Downloads directory
 * as a list, newest first. onCreateView binds the views, hooks swipe-to-refresh to
 * ReloadRefreshListener and calls loadImages, which lists the folder, sorts it and attaches a
 * MediaFilesAdapter. The delete launcher is registered in the constructor and handed to each new
 * adapter, so system delete prompts started from list items report back to
 * ImageDeleteResultListener.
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

public class ImagesFragment extends Fragment {
    public MediaFilesAdapter adapter;
    public ArrayList<File> files;
    public TextView noResultText;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    // Launches the system delete request for a file the app cannot delete itself.
    public ActivityResultLauncher<IntentSenderRequest> deleteLauncher;

    public ImagesFragment() {
        // Registering during construction meets the AndroidX rule that result launchers must be
        // registered before the fragment is created.
        deleteLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new ImageDeleteResultListener(this));
    }

    public final void loadImages() {
        files = new ArrayList<>();
        File videoFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "//VideoDownloader/images/");
        File[] allFiles = videoFolder.listFiles();
        // Sorting is skipped for zero or one entries; LASTMODIFIED_REVERSE puts the newest file
        // first, so files modified at times 100 and 200 are listed as 200, then 100.
        if (allFiles != null && allFiles.length > 1) {
            Arrays.sort(allFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        }
        // listFiles returns null when the folder is missing or unreadable, and then only the
        // no-result text is shown and no adapter is set; an existing empty folder gets an adapter
        // over an empty list, and the text stays hidden.
        if (allFiles != null) {
            // Every entry is kept, including any subdirectory, because this list has no extension
            // filter.
            files.addAll(Arrays.asList(allFiles));
            adapter = new MediaFilesAdapter(getActivity(), files, new DownloadResultCallback(this));
            adapter.deleteLauncher = deleteLauncher;
            recyclerView.setAdapter(adapter);
        } else {
            getActivity().runOnUiThread(new Runnable() {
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
        swipeRefresh.setOnRefreshListener(new ReloadRefreshListener(this));
        loadImages();
        return view;
    }
}
