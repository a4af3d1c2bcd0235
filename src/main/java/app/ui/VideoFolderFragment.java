/*
 * Lists the device's video folders. A background task groups MediaStore video rows by bucket,
 * counts each bucket's videos and hands the folders to a FolderAdapter. It also caches the folders
 * on the application object, so later views reuse them without querying. Tapping a folder opens a
 * FolderVideosFragment for that bucket on top of this one. The options menu switches between file
 * and folder views, saves the choice in AppPreferences, and opens search. Row positions index the
 * cached appController.videoFolders list, which the task and the UI code share along with
 * bucketIds.
 */
package app.ui;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import mivolix.balliproj.kokabg.videoplayer.Appcontroller;
import mivolix.balliproj.kokabg.videoplayer.R;

import app.media.actions.MediaUtils;
import app.model.VideoFolder;
import app.settings.AppPreferences;
import app.settings.ItemSelectListener;
import app.ui.adapter.FolderAdapter;

public class VideoFolderFragment extends Fragment implements ItemSelectListener {
    /**
     * Bucket ids already turned into folders during a load. They are used to skip repeat rows and
     * are cleared at the start of each load.
     */
    public List<Long> bucketIds = new ArrayList<>();
    public AppPreferences settings;
    public androidx.appcompat.widget.Toolbar toolbar;
    public ProgressBar progressBar;
    public Activity activity;
    public FolderAdapter adapter;
    public RecyclerView recyclerView;
    public Appcontroller appController;
    public ItemSelectListener itemClickListener;
    /**
     * Kept from onCreateOptionsMenu so that onOptionsItemSelected can tick items; it is set only
     * after the menu has been created.
     */
    public Menu optionsMenu;

    @Override
    public void onItemSelected(View view, int position) {
        // Only taps on the folder row view open a folder. position indexes
        // appController.videoFolders, the same list the adapter was built from, so the two must
        // not diverge.
        if (view.getId() == R.id.relative_folder) {
            Bundle args = new Bundle();
            args.putLong("bucket_id", appController.videoFolders.get(position).bucketId);
            FolderVideosFragment fragment = new FolderVideosFragment();
            fragment.setArguments(args);
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // add keeps this fragment underneath, and with addToBackStack, Back removes the folder
            // view and returns here.
            transaction.add(R.id.video_fragment, fragment, null);
            transaction.addToBackStack("fragment");
            transaction.commit();
        }
    }
    /**
     * Runs the MediaStore scan off the main thread; onPostExecute then updates the views on the
     * main thread.
     */
    public class LoadFoldersTask extends AsyncTask<Void, Void, List<VideoFolder>> {
        @Override
        public List<VideoFolder> doInBackground(Void... v) {
            List<VideoFolder> videoFolders = new ArrayList<>();
            bucketIds.clear();
            String[] projection = new  String[] {
                    MediaStore.Video.Media.BUCKET_ID,
                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Video.Media.DATE_TAKEN,
                    MediaStore.Video.Media.DATA,
            };
            Uri uri = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            // Rows come back in ascending date-taken order, so folders are listed in the order
            // their first video is met. For example, rows for buckets A, B, A give folders A then
            // B.
            Cursor cursor = appController.getContentResolver().query(uri, projection, null, null, "datetaken");
            // Only read when the query returned rows
            if (cursor.moveToFirst()) {
                // Column indices are looked up once, before the loop, rather than for every row.
                int bucketName = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
                int date = cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN);
                int data = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                int bucketId = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID);
                do {
                    String bucketDisplayName = cursor.getString(bucketName);
                    @SuppressWarnings("unused") String sbucketDate = cursor.getString(date);
                    @SuppressWarnings("unused") String sdata = cursor.getString(data);
                    long sidbucket = cursor.getInt(bucketId);
                    // Only the first row of each bucket creates a folder, and later rows of that
                    // bucket are skipped. contains scans the list, so the cost grows with rows
                    // times folders.
                    if (!bucketIds.contains(sidbucket)) {
                        VideoFolder videoFolder = new VideoFolder();
                        videoFolder.bucketId = sidbucket;
                        videoFolder.bucketName = bucketDisplayName;
                        int videoCount = 0;
                        try {
                            // A second query filtered on the bucket id counts its videos. Only
                            // getCount is used; none of the columns are read.
                            String selection1 = MediaStore.Video.Media.BUCKET_ID + " = \"" + sidbucket + "\"";
                            Cursor imagecursor = appController.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                                    selection1, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
                            if (imagecursor.getCount() > 0) {
                                videoCount = imagecursor.getCount();
                                imagecursor.close();
                            } else {
                                imagecursor.close();
                                videoCount = 0;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            videoCount = 0;
                        }
                        videoFolder.videoCount = videoCount;
                        videoFolders.add(videoFolder);
                        bucketIds.add(sidbucket);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
            return videoFolders;
        }

        @Override
        public void onPostExecute(List<VideoFolder> videoFolders) {
            super.onPostExecute(videoFolders);
            // With no folders, the progress bar stays visible and nothing is cached, so the next
            // onCreateView scans again.
            if (videoFolders.size() > 0) {
                progressBar.setVisibility(View.GONE);
                LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_animation_from_bottom);
                recyclerView.setLayoutAnimation(controller);
                adapter = new FolderAdapter(appController.getAppContext(), getActivity(), videoFolders, itemClickListener);
                recyclerView.setAdapter(adapter);
                // Caching here lets onCreateView and onItemSelected use the same list the adapter
                // shows.
                appController.videoFolders = videoFolders;
            }
        }
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Replaces items from other screens. The sort item is hidden, and the ticked view mode
        // follows the saved setting; any value other than files ticks folder.
        menu.clear();
        optionsMenu = menu;
        inflater.inflate(R.menu.videomenu, menu);
        menu.findItem(R.id.action_short).setVisible(false);
        if (settings.getVideoViewType().equals("files")) {
            menu.findItem(R.id.file).setChecked(true);
        } else {
            menu.findItem(R.id.folder).setChecked(true);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_video, container, false);
        setHasOptionsMenu(true);
        activity = getActivity();
        appController = (Appcontroller) getActivity().getApplication();
        settings = AppPreferences.getInstance(appController.getAppContext());
        itemClickListener = this;
        toolbar = rootView.findViewById(R.id.toolbar);
        ((AppCompatActivity) activity).setSupportActionBar(toolbar);
        progressBar = rootView.findViewById(R.id.progressBar);
        recyclerView = rootView.findViewById(R.id.video_recycler);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(appController.getAppContext());
        recyclerView.setLayoutManager(mLayoutManager);
        // Reuses folders loaded earlier in the process; only a missing or empty cache starts a new
        // scan.
        List<VideoFolder> videoFolderList = appController.videoFolders;
        if (videoFolderList != null && videoFolderList.size() > 0) {
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_animation_from_bottom);
            recyclerView.setLayoutAnimation(controller);
            adapter = new FolderAdapter(appController.getAppContext(), getActivity(), videoFolderList, itemClickListener);
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        } else {
            // Running on the thread pool lets this scan go alongside other AsyncTasks instead of
            // queueing behind them.
            new LoadFoldersTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{null});
        }
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Choosing a view mode saves it and swaps in the matching fragment, while search opens its
        // fragment with a tag. The super result is returned for every item.
        int id = item.getItemId();
        if (id == R.id.file) {
            optionsMenu.findItem(R.id.file).setChecked(true);
            settings.setVideoViewType("files");
            MediaUtils.showVideoFragment(new VideoListFragment(), null, activity);
        } else if (id == R.id.folder) {
            optionsMenu.findItem(R.id.folder).setChecked(true);
            settings.setVideoViewType("folders");
            MediaUtils.showVideoFragment(new VideoFolderFragment(), null, activity);
        } else if (id == R.id.action_search_video) {
            MediaUtils.showVideoFragment(new SearchVideoFragment(), "SearchVideoFragment", activity);
        }
        return super.onOptionsItemSelected(item);
    }
}
