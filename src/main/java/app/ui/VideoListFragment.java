/*
 * Lists device videos from MediaStore, ordered by the sort column and direction that
 * AppPreferences holds. onCreateView sets up the toolbar and list and starts LoadVideosTask on the
 * thread pool. That task reads the cursor into TrackTags objects, then attaches a VideoAdapter and
 * publishes the list on the Appcontroller. The options menu switches between file and folder views
 * by replacing this fragment, opens a search fragment, or builds a sort dialog from the stored
 * preferences. Its listeners receive this fragment, and confirming with
 * VideoListSortConfirmListener saves sortOrder and sortColumn and starts a fresh LoadVideosTask.
 */
package app.ui;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.media.actions.MediaUtils;
import app.model.TrackTags;
import app.settings.AppPreferences;
import app.settings.ItemSelectListener;
import app.ui.adapter.VideoAdapter;

import java.util.ArrayList;

import mivolix.balliproj.kokabg.videoplayer.Appcontroller;
import mivolix.balliproj.kokabg.videoplayer.R;

public class VideoListFragment extends Fragment implements ItemSelectListener{

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public ArrayList<TrackTags> videos;
    public Activity activity;
    public Menu optionsMenu;
    public AppPreferences prefs;
    /**
     * These defaults apply until the sort dialog copies the stored values into the fields. The
     * dialog listeners and the confirm listener then read and change them.
     */
    public String sortColumn=MediaStore.Video.Media.DISPLAY_NAME,sortOrder="ASC";
    public Toolbar toolbar;
    public VideoAdapter adapter;

    public Appcontroller appController;
    public ItemSelectListener itemClickListener;

    @Override
    public void onItemSelected(View view, int pos) {
        int id= view.getId();
        // Only taps on the row's menu view react. They open the popup for the video at pos, which
        // uses the adapter assigned in onPostExecute.
        if(id== R.id.lin_menu) {
            MediaUtils.showVideoPopupMenu(view,getActivity(),videos.get(pos),pos,"video",adapter);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        optionsMenu=menu;
        inflater.inflate(R.menu.videomenu, menu);

        // Any stored view type other than "files" marks the folder item as checked.
        if(prefs.getVideoViewType().equals("files")) menu.findItem(R.id.file).setChecked(true);
        else menu.findItem(R.id.folder).setChecked(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v=  inflater.inflate(R.layout.frag_video, container, false);
        setHasOptionsMenu(true);

        activity=getActivity();
        // The host's Application must be Appcontroller. Both the preferences and the published
        // video list go through it.
        appController=(Appcontroller)activity.getApplication();
        prefs=AppPreferences.getInstance(appController.getAppContext());
        itemClickListener= this;

        toolbar=v.findViewById(R.id.toolbar);
        ((AppCompatActivity)activity).setSupportActionBar(toolbar);

        progressBar=  v.findViewById(R.id.progressBar);
        recyclerView= v.findViewById(R.id.video_recycler);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(appController.getAppContext());
        recyclerView.setLayoutManager(layoutManager);


        LoadVideosTask task = new LoadVideosTask();
        // executeOnExecutor with THREAD_POOL_EXECUTOR lets this load run in parallel with other
        // AsyncTasks rather than queueing on the serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{null});


        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id= item.getItemId();

        if(id== R.id.file) {
            // Switching view type stores the choice and replaces this screen with a new fragment,
            // so onCreateOptionsMenu there reads the updated preference.
            optionsMenu.findItem(R.id.file).setChecked(true);
            prefs.setVideoViewType("files");
            MediaUtils.showVideoFragment(new VideoListFragment(),null,activity);
        }else if(id== R.id.folder) {
            optionsMenu.findItem(R.id.folder).setChecked(true);
            prefs.setVideoViewType("folders");
            MediaUtils.showVideoFragment(new VideoFolderFragment(),null,activity);
        }else if(id== R.id.action_short) {
            LayoutInflater inflater = LayoutInflater.from(appController);
            View subView = inflater.inflate(R.layout.sort_dialog, null);

            RadioGroup radioGroup = subView.findViewById(R.id.sortRadioGroup);
            RadioButton r_tittle=subView.findViewById(R.id.rdbtn_title);
            RadioButton r_size=subView.findViewById(R.id.rdbtn_size);
            RadioButton r_duration=subView.findViewById(R.id.rdbtn_duration);
            RadioButton r_date=subView.findViewById(R.id.rdbtn_date);
            CheckBox chbx_asc=subView.findViewById(R.id.chkbx_asce);
            CheckBox chkb_desc=subView.findViewById(R.id.chkbx_desc);

            // If the stored direction is neither "ASC" nor "DESC", neither box is checked and
            // sortOrder keeps its current value.
            if(prefs.getSortBy().equals("ASC")){
                sortOrder = "ASC";
                chbx_asc.setChecked(true);
            } else if(prefs.getSortBy().equals("DESC")) {
                sortOrder = "DESC";
                chkb_desc.setChecked(true);
            }

            // The radio button matching the stored column is checked and sortColumn is synced to
            // it. An unmatched value leaves no button checked and the field unchanged.
            if(prefs.getSortColumn().equals(MediaStore.Video.Media.SIZE)) {
                sortColumn = MediaStore.Video.Media.SIZE;
                r_size.setChecked(true);
            }else if(prefs.getSortColumn().equals(MediaStore.Video.Media.DURATION)) {
                sortColumn = MediaStore.Video.Media.DURATION;
                r_duration.setChecked(true);

            }else if(prefs.getSortColumn().equals(MediaStore.Video.Media.DATE_ADDED)) {
                sortColumn = MediaStore.Video.Media.DATE_ADDED;
                r_date.setChecked(true);

            }else if(prefs.getSortColumn().equals(MediaStore.Video.Media.DISPLAY_NAME)) {
                sortColumn = MediaStore.Video.Media.DISPLAY_NAME;
                r_tittle.setChecked(true);

            }

            //attach listeners
            radioGroup.setOnCheckedChangeListener(new SortOptionListener(this));
            // Each direction checkbox listener receives the other checkbox, so the two can be kept
            // in step.
            chbx_asc.setOnCheckedChangeListener(new AscOrderCheckListener(this,chkb_desc));
            chkb_desc.setOnCheckedChangeListener(new DescOrderCheckListener(this,chbx_asc));

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            Spanned title = Html.fromHtml("<font style='font-family:simplefont'>Sort By</font>");
            alertDialogBuilder.setTitle(title);
            alertDialogBuilder.setView(subView);
            // Only "Ok" persists the choice and reloads the list. "Cancel" gets
            // NoOpDialogListener.
            alertDialogBuilder.setPositiveButton("Ok", new VideoListSortConfirmListener(this));
            alertDialogBuilder.setNegativeButton("Cancel", new NoOpDialogListener(this));
            alertDialogBuilder.show();

        }else if(id ==R.id.action_search_video)
            MediaUtils.showVideoFragment(new SearchVideoFragment(),"SearchVideoFragment",activity);
        // The call to super runs for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    public class LoadVideosTask extends AsyncTask<Void, Void, Object>
    {
        @Override
        public Object doInBackground(Void... params)
        {
            // Each run creates a new list and assigns it to the shared field, which onItemSelected
            // later indexes by position.
            videos=new ArrayList<>();
            try{
                videos.clear();
                Cursor cursor = null;
                String  selection = null,order;
                final String[] selectionArgs = null;
                final String[] projection= new String[] { MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION
                        , MediaStore.Video.VideoColumns.RESOLUTION, MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.DISPLAY_NAME};

                // The sort clause is the stored column and direction joined by a space, for
                // example "duration DESC".
                order=prefs.getSortColumn()+" "+prefs.getSortBy();
                Uri externalUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                cursor = appController.getAppContext().getContentResolver().query(externalUri,projection, selection, selectionArgs, order);

                if (cursor.moveToFirst())
                {
                    TrackTags track;
                    do {
                        track = new TrackTags();

                        // TrackTags fields hold video columns under other names: year holds _ID,
                        // artist holds DATA, album holds DISPLAY_NAME, path holds DURATION, genre
                        // holds RESOLUTION and title holds DATE_ADDED.
                        track.year =cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                        track.artist=  cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        track.album= cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                        track.path=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                        track.genre=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION));
                        track.title=cursor.getString( cursor.getColumnIndexOrThrow( MediaStore.Video.Media.DATE_ADDED ) );

                        videos.add(track);

                    } while (cursor.moveToNext());
                }
                cursor.close();

            }catch (SQLiteException e){
            }
            // If SQLiteException is thrown, the list built so far is returned, which may be empty.
            return videos;
        }
        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute((ArrayList<TrackTags>) result);
            // When no videos are found, the spinner stays up, no adapter is set, and
            // appController.videoList keeps its previous value.
            if(((ArrayList<TrackTags>) result).size() > 0){
                final LayoutAnimationController controller =
                        AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), R.anim.layout_animation_from_bottom);
                recyclerView.setLayoutAnimation(controller);
                progressBar.setVisibility(View.GONE);
                adapter=new VideoAdapter(appController.getAppContext(), (ArrayList<TrackTags>) result, itemClickListener);
                recyclerView.setAdapter(adapter);

                // Publishing the list on the Appcontroller shares it beyond this fragment.
                appController.videoList = (ArrayList<TrackTags>) result;
            }
        }
    }


}
