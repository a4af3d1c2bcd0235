/*
 * Searches device audio by title as the user types. Each text change runs a MediaStore query with
 * a LIKE pattern built from the trimmed text, clears the shared results list, and refills it with
 * matches whose MIME type is not AMR. It then refreshes the SongAdapter that displays that same
 * list. afterTextChanged empties the list when the box holds only whitespace, and the toolbar's
 * back button hides the keyboard before popping the fragment back stack.
 */
package app.equalizer;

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

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import mivolix.balliproj.kokabg.videoplayer.R;

import androidx.appcompat.app.AppCompatActivity;

import app.model.SongEntry;
import app.ui.adapter.SongAdapter;
import app.decor.SpacingItemDecoration;
import app.media.actions.MediaUtils;

public class SearchFragment extends Fragment {
    public Context context;
    public Activity activity;
   /**
    * Shared with the adapter, so it is cleared and refilled in place instead of replaced.
    */
   public ArrayList<SongEntry> results;
   public SongAdapter adapter;
   public RecyclerView resultsView;
   public EditText searchBox;
    public View rootView;
    public Toolbar toolbar;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        if (MediaUtils.preferences == null) {
            MediaUtils.initPreferences(getContext());
        }


        // These are captured in onCreate. onCreateView casts activity to AppCompatActivity, so the host
        // must be one.
        context = getContext();
        activity = getActivity();

    }

      public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
           menu.clear();

        super.onCreateOptionsMenu(menu, menuInflater);
    }

    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.frag_search_song,container,false);

        setHasOptionsMenu(true);

        results = new ArrayList<SongEntry>();

        // search results setup
        resultsView = (RecyclerView) rootView.findViewById(R.id.searchRecyclerview);
        // Tells RecyclerView that changes to its content do not change its own size.
        resultsView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager  = new LinearLayoutManager(activity);
        resultsView.setLayoutManager(mLayoutManager);
        RecyclerView.ItemDecoration decoration = new SpacingItemDecoration(context, R.dimen.item_offset);
        resultsView.addItemDecoration(decoration);

        searchBox = (EditText) rootView.findViewById(R.id.ed_search);

        // Setup toolbar
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        ((AppCompatActivity)activity).setSupportActionBar(toolbar);
        toolbar.setTitle("Search");
        ((AppCompatActivity)activity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)activity).getSupportActionBar().setDisplayShowHomeEnabled(true);


        AppBarLayout appBar = (AppBarLayout) rootView.findViewById(R.id.appbar);

        // Append results
        adapter = new SongAdapter(results,
                activity, context);
        // Setup recyclerview
        resultsView.setAdapter(adapter);

        // For each edit onTextChanged runs before afterTextChanged. Clearing the box therefore
        // first queries with the pattern %%, which matches every non-null title, and
        // afterTextChanged then empties the list again.
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable e) {
                // Trimmed, so a box of spaces counts as empty.
                if(searchBox.getText().toString().trim().length()==0) {
                    try {
                        results.clear();
                        adapter.notifyDataSetChanged();
                    }catch (Exception ex) {
                        // If the refresh fails, a new adapter over the same cleared list is
                        // attached instead.
                        adapter = new SongAdapter(
                                        results,
                                activity, context);
                        resultsView.setAdapter(adapter);
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                String search = searchBox.getText().toString().trim();
                search = search + "";
                // A null projection returns all columns, so each one is found by name below. The
                // text is bound as an argument, but % and _ typed by the user still act as LIKE
                // wildcards. SQLite's LIKE ignores case for ASCII letters, so typing love matches
                // Love Song.
                Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Audio.Media.TITLE+" like ? "
                                , new String[]{"%" + search + "%"}, null);
                // Cleared before filling so old matches never mix with new ones.
                results.clear();
                // moveToFirst already fails on an empty cursor, so the count check only repeats
                // it.
                if(cursor.moveToFirst() && cursor.getCount()>0){
                    do{
                        SongEntry song = new SongEntry();

                        long thisId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));

                        String thisTitle = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));

                        String thisTitle1 = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));

                        int duration = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
                        long totalSeconds = cursor.getLong(duration);

                        String thisTitle2 = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));

                        String thisTitle3 = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));

                        long albumId  = cursor.getLong(cursor
                                .getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                        long thisArtistId = cursor.getLong(cursor
                                .getColumnIndex(MediaStore.Audio.Media.ARTIST_ID));
                        String thisSize = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));

                        song.id = thisId;
                        song.title = thisTitle;
                        song.album = thisTitle3;
                        song.artist = thisTitle1;
                        song.path = thisTitle2;
                        // The art URI is derived from the row's album id.
                        song.artUri = MediaUtils.getAlbumArtUri(albumId);
                        song.source = thisSize;

                        // AMR recordings are left out of the results
                        if (!cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE)).equals("audio/amr")) {

                           results.add(song);
                        }
                    } while(cursor.moveToNext());
                    try {
                        // Also when every match was an AMR recording and the list is now empty.
                        adapter.notifyDataSetChanged();
                    }
                    catch(Exception ex){
                        ex.printStackTrace();
                    }

                }else{
                    // With no rows the list has just been cleared, and a new adapter over it is
                    // attached rather than notifying the old one.
                    adapter = new SongAdapter(
                            results
                                ,
                            activity, context);
                    resultsView.setAdapter(adapter);
                }
                // Closed after each query, once all values have been copied into SongEntry
                // objects.
                cursor.close();

            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard using the root view's window token before leaving, so it
                // does not stay open over the previous screen.
                if(rootView != null) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                }
                ((AppCompatActivity) activity).getSupportFragmentManager().popBackStack();
            }
        });

        return rootView;
    }


}
