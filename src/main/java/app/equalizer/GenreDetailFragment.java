/*
 * Shows the songs of one audio genre under a collapsing header. newInstance has to run first,
 * because it stores the genre id, display name and cover id in static fields that onCreateView and
 * the background task read later. onCreateView builds the toolbar, the list and the header image
 * loaded through Picasso, then starts LoadAlbumSongsTask. That task queries MediaStore for the
 * genre's members off the UI thread, fills the shared songs list and, on the UI thread, sets the
 * title and attaches a GenreSongAdapter. An offset listener fades out the image container once the
 * app bar is fully collapsed and shows it again when the bar expands.
 */
package app.equalizer;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;

import app.media.actions.MediaUtils;
import app.model.SongEntry;
import app.ui.adapter.GenreSongAdapter;
import app.decor.SpacingItemDecoration;

import mivolix.balliproj.kokabg.videoplayer.R;

public class GenreDetailFragment extends Fragment {


    public AppBarLayout appBar;
    public Activity activity;
    public FrameLayout imageContainer;
    public Animation fadeOutAnimation;
    public CollapsingToolbarLayout collapsingToolbar;
    public Context context;
    /**
     * These three fields are static, so every instance shares them. Calling newInstance again
     * overwrites the values that an existing fragment will read.
     */
    public static String albumName;
    public static long coverId;
    public static long genreId;
    public ArrayList<SongEntry> songs;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public Toolbar toolbar;
    public ImageView headerImage;
    public View rootView;

    public GenreDetailFragment() {

    }

    /**
     * The arguments go into static fields rather than a Bundle, so nothing here survives the
     * fragment being recreated from saved state.
     */
    public static GenreDetailFragment newInstance(Long id,String adapterArtist,Long albumArtId) {
        GenreDetailFragment fragment = new GenreDetailFragment();
        albumName=adapterArtist;
        genreId=id;
        // Unboxing a null albumArtId throws NullPointerException, which is caught here, so coverId
        // falls back to 0.
        try {
            coverId=albumArtId;
        } catch (Exception e) {
            coverId=0;
            e.printStackTrace();
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu below would never run for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared and nothing is inflated, so the host's menu items are hidden while
        // this screen is shown.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        rootView= inflater.inflate(R.layout.frag_album_detail, container, false);

        context = getContext();
        activity = getActivity();


        progressBar=rootView.findViewById(R.id.progressbar);
        // The spinner stays visible until onPostExecute hides it after the song query.
        progressBar.setVisibility(View.VISIBLE);
        toolbar=rootView.findViewById(R.id.toolbar);
        headerImage=rootView.findViewById(R.id.header);
        ImageView albumImage=rootView.findViewById(R.id.img_header);
        ((AppCompatActivity)activity).setSupportActionBar(toolbar);
        toolbar.setTitle("");
        ((AppCompatActivity)activity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)activity).getSupportActionBar().setDisplayShowHomeEnabled(true);

        collapsingToolbar =  rootView.findViewById(R.id.collapsing_toolbar);

        recyclerView=rootView.findViewById(R.id.albumDetailRecyclerview);
        recyclerView.setHasFixedSize(true);
        SpacingItemDecoration itemDecor = new SpacingItemDecoration(context, R.dimen.item_offset);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecor);

        appBar =  rootView.findViewById(R.id.appbar);
        fadeOutAnimation = AnimationUtils.loadAnimation(activity, android.R.anim.fade_out);

        imageContainer =rootView. findViewById(R.id.framlayout_album);

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);

        // The list has to exist before the task starts, because doInBackground appends to it
        // directly and onPostExecute hands the same list to the adapter.
        songs=new ArrayList<SongEntry>();
        ArrayList<String> fileBrowserList_song = new ArrayList<>();

        RequestCreator request = null;

        Picasso loader = Picasso.get();
        // The header art comes from the static coverId. The generic music drawable shows while
        // loading and also replaces a failed load.
        Uri result = MediaUtils.getAlbumArtUri(coverId);
        request= loader.load(result);
        request.placeholder(R.drawable.musicgenericon);
        request.error(R.drawable.musicgenericon);

        request.into(headerImage, null);

        LoadAlbumSongsTask task = new LoadAlbumSongsTask();
        // execute runs the task on AsyncTask's serial executor. doInBackground ignores the
        // empty-string argument.
        task.execute("");

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            public boolean imageHidden = false;
            // -1 marks the range as not yet read. It is cached on the first offset callback and
            // reused afterwards.
            public int totalScrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }
                // The offset is 0 when fully expanded and reaches -totalScrollRange when fully
                // collapsed. With a range of 400, i = -400 gives 0 and starts the fade. A later i
                // = -399 while hidden makes the container visible again.
                if (totalScrollRange + i == 0) {
                    imageContainer.startAnimation(fadeOutAnimation);
                    imageHidden = true;
                } else if (imageHidden) {
                    imageContainer.setVisibility(View.VISIBLE);
                    imageHidden = false;
                }
            }
        });

        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The container is set to GONE as soon as the fade starts, and onAnimationEnd does
                // nothing further.
                imageContainer.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationEnd(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) { }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AppCompatActivity)activity).getSupportFragmentManager().popBackStack();
            }
        });
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
    }



    /**
     * doInBackground runs on a worker thread and only touches the songs list. Views are changed
     * only in onPostExecute, which runs on the UI thread.
     */
    public class LoadAlbumSongsTask extends AsyncTask<String,String,String>
    {

        @Override
        public String doInBackground(String... params)
        {
            // If the fragment is already detached, no query runs. onPostExecute still runs and
            // attaches an adapter over the unchanged list.
            if(getActivity() != null){
                new ArrayList<SongEntry>();
                SongEntry u;

                // The members URI of the genre on the external volume is queried with no selection
                // and no sort order, so rows come back in the provider's default order.
                Cursor cursor= getActivity().getContentResolver().query(MediaStore.Audio.Genres.Members.getContentUri("external", genreId), new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA,MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.SIZE}, null,null, null);

                if(cursor!=null)
                {
                    if (cursor.moveToFirst()) {
                        do {
                            u = new SongEntry();

                            long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                            String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));

                            long duration= cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                            String artist = cursor.getString(cursor
                                    .getColumnIndex(MediaStore.Audio.Media.ARTIST));

                            String album = cursor.getString(cursor
                                    .getColumnIndex(MediaStore.Audio.Media.DATA));

                            long album_id=cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));

                            String source = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
                            // The columns are stored under these field names: the artist column
                            // goes into path, the file DATA column into album, and artist is set
                            // to the static albumName for every row. Code reading SongEntry has to
                            // follow this mapping.
                            u.id = id;
                            u.title = title;
                            u.artist = albumName;
                            u.path = artist;
                            u.album = album;
                            u.artUri = MediaUtils.getAlbumArtUri(album_id);
                            u.source = source;
                            songs.add(u);

                        } while (cursor.moveToNext());
                    }
                    // An empty result makes moveToFirst false, so nothing is added, but the cursor
                    // is still closed here.
                    cursor.close();
                }
            }
            return "Executed";
        }
        @Override
        public void onPostExecute(String result)
        {
            super.onPostExecute(result);
            // The collapsing toolbar title is set only after loading, to the static albumName.
            collapsingToolbar.setTitle(albumName);

            progressBar.setVisibility(View.GONE);

            GenreSongAdapter adapter=new GenreSongAdapter(songs,context, activity);
            recyclerView.setAdapter(adapter);
        }
    }
}
