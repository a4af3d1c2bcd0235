/*
 * Runs a live MediaStore video search. On each edit of the search box it queries external video
 * rows whose display name matches the trimmed text, copies them into videoList as TrackTags, and
 * refreshes a VideoAdapter built over that same list. videoList is shared by reference with the
 * adapter, so it is cleared and refilled in place rather than replaced. Taps on a row's menu view
 * open the shared popup menu for that entry. The toolbar's up button hides the keyboard and pops
 * the back stack. The view setup relies on the context and activity fields stored in onCreate,
 * which the fragment lifecycle calls first.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import mivolix.balliproj.kokabg.videoplayer.R;

import common.util.text.format.StringUtils;

import app.model.TrackTags;
import app.media.actions.MediaUtils;
import app.settings.ItemSelectListener;
import app.ui.adapter.VideoAdapter;
import app.decor.SpacingItemDecoration;

public class SearchVideoFragment extends Fragment implements ItemSelectListener{
    public View rootView;
    public RecyclerView recyclerView;
    /**
     * The list handed to every adapter built here; it is mutated in place so the adapter sees each
     * new set of results.
     */
    public ArrayList<TrackTags> videoList;
    public EditText searchEdit;
    public Context context;
    public Activity activity;
    /**
     * Points at this fragment and is passed to every adapter, so row clicks come back to
     * onItemSelected.
     */
    public ItemSelectListener itemClickListener;
    public VideoAdapter adapter;
    public Toolbar toolbar;

    @Override
    public void onItemSelected(View view, int position) {
        // Only clicks on a row's menu view are handled; other views are ignored. position indexes
        // videoList, the list the adapter shows, so the two must stay in step.
        if (view.getId() == R.id.lin_menu) {
            MediaUtils.showVideoPopupMenu(view, getActivity(), videoList.get(position), position, "video", adapter);
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // MediaUtils keeps its preferences in a static field, which is initialised here only if no
        // earlier screen has done so.
        if (MediaUtils.preferences == null) {
            MediaUtils.initPreferences(getContext());
        }
        getActivity().getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        context = getContext();
        activity = getActivity();
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes menu items left by the previous screen, so this fragment adds no options menu
        // items of its own.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_search_video, container, false);
        setHasOptionsMenu(true);
        itemClickListener = this;
        // A fresh list is created each time the view is built, and the adapter below wraps this
        // same instance.
        videoList = new ArrayList<>();
        recyclerView = rootView.findViewById(R.id.searchRecyclerview);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(context, R.dimen.item_offset);
        recyclerView.addItemDecoration(spacingItemDecoration);
        searchEdit = rootView.findViewById(R.id.ed_search);
        // The fragment's own toolbar becomes the activity's action bar with the up arrow shown;
        // the arrow's click is handled at the end of this method.
        toolbar = rootView.findViewById(R.id.toolbar);
        ((AppCompatActivity) activity).setSupportActionBar(toolbar);
        toolbar.setTitle("Search");
        ((AppCompatActivity) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) activity).getSupportActionBar().setDisplayShowHomeEnabled(true);
        AppBarLayout appBarLayout = rootView.findViewById(R.id.appbar);
        getActivity().getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        adapter = new VideoAdapter(context, videoList, itemClickListener);
        recyclerView.setAdapter(adapter);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the box itself rather than s. Trimming means input such as "  cat "
                // searches for "cat", and all-blank input counts as empty.
                String searchtext = searchEdit.getText().toString().trim();
                String searchString = StringUtils.defaultIfNull(searchtext, "");
                final Context context1 = context;
                // The list is cleared before querying so results never pile up across keystrokes;
                // when no row matches, it stays empty.
                videoList.clear();
                String[] projection = {MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION,
                        MediaStore.Video.Media.RESOLUTION, MediaStore.Video.Media.DATE_TAKEN,
                        MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.DISPLAY_NAME
                };
                Cursor cursor;
                if (!searchString.equals("")) {
                    String selection = MediaStore.Video.Media.DISPLAY_NAME + " like ? ";
                    // The term goes in as a bound argument to the LIKE clause, so quotes typed by
                    // the user are not parsed as SQL.
                    String[] selectionArgs = new String[]{StringUtils.wrap("%", searchString, "%")};
                    cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
                } else {
                    // Empty text lists every video. afterTextChanged then runs for the same edit
                    // and clears the list again, so an empty box ends with no results.
                    cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{
                            MediaStore.Video.Media._ID,
                            MediaStore.Video.Media.DATA,
                            MediaStore.Video.Media.DURATION,
                            MediaStore.Video.Media.RESOLUTION,
                            MediaStore.Video.Media.DATE_TAKEN,
                            MediaStore.Video.Media.DATE_ADDED,
                            MediaStore.Video.Media.DISPLAY_NAME
                    }, null, null, null);
                }
                // moveToFirst is false for a query with zero rows, which sends control to the else
                // branch.
                if (cursor.moveToFirst()) {
                    do {
                        TrackTags tags = new TrackTags();
                        // TrackTags fields carry video columns under other names: year holds _ID,
                        // artist the file path, album the display name, path the duration, genre
                        // the resolution and title the date added, as in the full list. Readers of
                        // these tags must use this mapping.
                        int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                        tags.year = cursor.getString(idColumn);
                        int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                        tags.artist = cursor.getString(dataColumn);
                        int displayName = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
                        tags.album = cursor.getString(displayName);
                        int duration = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                        tags.path = cursor.getString(duration);
                        int resolution = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION);
                        tags.genre = cursor.getString(resolution);
                        int date = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED);
                        tags.title = cursor.getString(date);
                        videoList.add(tags);
                    } while ((cursor.moveToNext()));
                    try {
                        if (videoList.size() > 0) {
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // When nothing matches, a new adapter over the now empty list replaces the old
                    // one, so stale rows disappear.
                    adapter = new VideoAdapter(context1, videoList, itemClickListener);
                    recyclerView.setAdapter(adapter);
                }
                // The cursor is closed on both paths, after its rows have been copied out.
                cursor.close();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty, and the list is emptied again after
                // onTextChanged filled it with every video.
                if (searchEdit.getText().toString().trim().length() == 0) {
                    try {
                        videoList.clear();
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        // If notifying fails, a new adapter over the same emptied list is attached
                        // instead.
                        adapter = new VideoAdapter(context, videoList, itemClickListener);
                        recyclerView.setAdapter(adapter);
                        e.printStackTrace();
                    }
                }
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard before leaving, using rootView's window token; this is
                // skipped if rootView is null.
                if (rootView != null) {
                    InputMethodManager imm =  (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                }
                ((AppCompatActivity) activity).getSupportFragmentManager().popBackStack();
            }
        });
        return rootView;
    }
}
