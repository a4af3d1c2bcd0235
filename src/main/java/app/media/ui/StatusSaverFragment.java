/*
 * Lists every entry of the Download/AIO_Status_Saver folder on external storage in a RecyclerView
 * with pull-to-refresh. loadStatuses builds a new items list and a new StatusSaverAdapter each
 * time it runs, and both onResume and GalleryRefreshListener call it. It uses recyclerView and
 * noResultView, so onCreateView must have found them first.
 */
package app.media.ui;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.media.adapters.StatusSaverAdapter;
import app.comparators.LastModifiedComparator;
import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.models.StatusSaverGalleryModel;

public class StatusSaverFragment extends Fragment {
    public ArrayList<StatusSaverGalleryModel> items;
    public StatusSaverAdapter adapter;
    public RecyclerView recyclerView;
    public TextView noResultView;
    public SwipeRefreshLayout refreshLayout;

    public final void loadStatuses() {
        items = new ArrayList<>();
        File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/AIO_Status_Saver/");
        File[] files = root.listFiles();
        // Sorting is skipped when the folder is missing or holds at most one entry.
        if (files == null || files.length <= 1) {
        } else {
            Arrays.sort(files, LastModifiedComparator.LAST_MODIFIED_REVERSE);
        }

        if (files != null) {
            // No type filter applies, so every entry, including any subfolder, becomes an item.
            // Its title is the savedstt string plus its index in sorted order, so the third entry,
            // i = 2, ends in 2.
            for (int i = 0; i < files.length; i++) {
                items.add(new StatusSaverGalleryModel(getString(R.string.savedstt) + i, Uri.fromFile(files[i]), files[i].getAbsolutePath(),files[i].getName()));
            }
            // Hidden whenever listFiles returns an array, including an empty one.
            noResultView.setVisibility(View.GONE);
            adapter = new StatusSaverAdapter(getActivity(),items,new DownloadUrlCallback(this));
            recyclerView.setAdapter(adapter);
        }else{
            // A null listing means the folder is missing, is not a folder or cannot be read; no
            // adapter is set and the no-result view is shown, and runOnUiThread runs the block at
            // once when called on the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    noResultView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public StatusSaverFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_status_saver_gallery, container, false);
        noResultView = view.findViewById(R.id.noresultfound);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recststuslist);
        // items is also reset by loadStatuses, which runs in onResume.
        items = new ArrayList<>();
        refreshLayout.setOnRefreshListener(new GalleryRefreshListener(this));
        return view;
    }

    /** The pager resumes only the page it shows: the list is read each time, so a new save shows. */
    @Override
    public void onResume() {
        super.onResume();
        loadStatuses();
    }
}
