/*
 * onCreateView reads the bucket id from the arguments, sets up the toolbar and list, and starts
 * FolderLoadTask. That task queries MediaStore for videos whose BUCKET_ID matches, ordered by the
 * saved column and order from AppPreferences, packs each row into a TrackTags and, on the main
 * thread, installs a VideoAdapter and shares the list through appController.videoList. The sort
 * item opens a dialog that seeds sortColumn and sortOrder from the saved settings. Listener
 * objects then update those fields, and SortConfirmListener receives the fragment on Ok. Row taps
 * come back through onItemSelected, which looks rows up by position in videos.
 */
package app.ui;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.media.actions.MediaUtils;
import app.model.TrackTags;
import app.settings.AppPreferences;
import app.settings.ItemSelectListener;
import app.ui.adapter.VideoAdapter;
import mivolix.balliproj.kokabg.videoplayer.Appcontroller;
import mivolix.balliproj.kokabg.videoplayer.R;

/**
 * The videos of one folder (the "bucket_id" argument VideoFolderFragment sets), sorted like the
 * full list by the saved column and order, with the same sort dialog.
 */
public class FolderVideosFragment extends Fragment implements ItemSelectListener {

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    /**
     * Set only when the load returns at least one row, and it is the same list the adapter shows,
     * so positions line up.
     */
    public ArrayList<TrackTags> videos;
    public Activity activity;
    public AppPreferences settings;
    /** Working sort choice of the dialog, saved by SortConfirmListener. */
    public String sortColumn = MediaStore.Video.Media.DISPLAY_NAME, sortOrder = "ASC";
    /**
     * Read with getLong, which gives 0 when the "bucket_id" key is absent.
     */
    public long bucketId;
    public Toolbar toolbar;
    /**
     * Passed to the popup menu along with the row's position.
     */
    public VideoAdapter adapter;
    public Appcontroller appController;

    @Override
    public void onItemSelected(View view, int pos) {
        // Only taps on the row's lin_menu view are handled, and other views in the row do nothing
        // here.
        if (view.getId() == R.id.lin_menu) {
            MediaUtils.showVideoPopupMenu(view, getActivity(), videos.get(pos), pos, "folder", adapter);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The folder view underneath handles the view-type and search items; this screen adds the
        // sort item back.
        menu.clear();
        inflater.inflate(R.menu.videomenu, menu);
        // Marks the folder view type as the current one in the inflated menu.
        menu.findItem(R.id.folder).setChecked(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_video, container, false);
        // Without this call the fragment's menu callbacks would not be invoked.
        setHasOptionsMenu(true);
        activity = getActivity();
        appController = (Appcontroller) activity.getApplication();
        settings = AppPreferences.getInstance(appController.getAppContext());
        bucketId = getArguments().getLong("bucket_id");

        toolbar = v.findViewById(R.id.toolbar);
        ((AppCompatActivity) activity).setSupportActionBar(toolbar);

        progressBar = v.findViewById(R.id.progressBar);
        recyclerView = v.findViewById(R.id.video_recycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(appController.getAppContext()));

        // The thread-pool executor lets this load run alongside other AsyncTasks instead of
        // waiting in the default serial queue.
        new FolderLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);
        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_short) {
            View subView = LayoutInflater.from(appController).inflate(R.layout.sort_dialog, null);
            RadioGroup radioGroup = subView.findViewById(R.id.sortRadioGroup);
            CheckBox ascBox = subView.findViewById(R.id.chkbx_asce);
            CheckBox descBox = subView.findViewById(R.id.chkbx_desc);

            // A saved order that is neither "ASC" nor "DESC" leaves both boxes unticked and keeps
            // the current sortOrder.
            if (settings.getSortBy().equals("ASC")) {
                sortOrder = "ASC";
                ascBox.setChecked(true);
            } else if (settings.getSortBy().equals("DESC")) {
                sortOrder = "DESC";
                descBox.setChecked(true);
            }
            String column = settings.getSortColumn();
            // Maps the saved column to its radio button, for example DURATION to rdbtn_duration.
            // An unknown column gives 0, which checks nothing and leaves sortColumn unchanged.
            int checked = column.equals(MediaStore.Video.Media.SIZE) ? R.id.rdbtn_size
                    : column.equals(MediaStore.Video.Media.DURATION) ? R.id.rdbtn_duration
                    : column.equals(MediaStore.Video.Media.DATE_ADDED) ? R.id.rdbtn_date
                    : column.equals(MediaStore.Video.Media.DISPLAY_NAME) ? R.id.rdbtn_title : 0;
            if (checked != 0) {
                sortColumn = column;
                ((RadioButton) subView.findViewById(checked)).setChecked(true);
            }

            // The listeners are attached only after the initial checks are set, so seeding the
            // dialog does not fire them.
            radioGroup.setOnCheckedChangeListener(new SortColumnListener(this));
            // Each box's listener is given the other box so that ticking one unticks the other.
            ascBox.setOnCheckedChangeListener(new AscToggleListener(this, descBox));
            descBox.setOnCheckedChangeListener(new DescToggleListener(this, ascBox));

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(Html.fromHtml("<font style='font-family:simplefont'>Sort By</font>"));
            builder.setView(subView);
            builder.setPositiveButton("Ok", new SortConfirmListener(this));
            builder.setNegativeButton("Cancel", new DismissDialogListener(this));
            builder.show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the folder's videos off the main thread, filling TrackTags as VideoListFragment does.
     */
    public class FolderLoadTask extends AsyncTask<Void, Void, ArrayList<TrackTags>> {
        @Override
        public ArrayList<TrackTags> doInBackground(Void... params) {
            ArrayList<TrackTags> list = new ArrayList<>();
            String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DURATION, MediaStore.Video.Media.RESOLUTION,
                    MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.DISPLAY_NAME};
            // The bucket id is passed as a selection argument. The order clause joins the saved
            // column and order, for example "duration DESC".
            Cursor cursor = appController.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection, MediaStore.Video.Media.BUCKET_ID + " = ?", new String[]{String.valueOf(bucketId)},
                    settings.getSortColumn() + " " + settings.getSortBy());
            // An empty result leaves the cursor unable to move to its first row, so an empty list
            // is returned.
            if (cursor.moveToFirst()) {
                do {
                    // year: _ID, artist: path, album: display name, path: duration, genre:
                    // resolution, title: date added.
                    TrackTags track = new TrackTags();
                    track.year = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                    track.artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    track.album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                    track.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    track.genre = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION));
                    track.title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED));
                    list.add(track);
                } while (cursor.moveToNext());
            }
            // The cursor is closed after every row has been copied into TrackTags.
            cursor.close();
            return list;
        }

        @Override
        public void onPostExecute(ArrayList<TrackTags> result) {
            // With no rows, the progress bar stays visible, no adapter is set, videos stays unset
            // and appController.videoList keeps its previous list.
            if (result.size() > 0) {
                videos = result;
                // The layout animation is set before the adapter, so the first rows laid out are
                // animated.
                recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_animation_from_bottom));
                progressBar.setVisibility(View.GONE);
                // The fragment is passed as the ItemSelectListener, so row taps come back to
                // onItemSelected.
                adapter = new VideoAdapter(appController.getAppContext(), result, FolderVideosFragment.this);
                recyclerView.setAdapter(adapter);
                // The player steps through this folder's videos.
                appController.videoList = result;
            }
        }
    }
}
