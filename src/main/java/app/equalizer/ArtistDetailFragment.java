/*
 * Shows one artist's music tracks under a collapsing toolbar whose header shows album art for that
 * artist. onCreateView copies the artist id and name from the arguments into static fields. It
 * queries the media store for an album id of that artist, then queries the artist's music tracks
 * in the saved sort order and binds them to an ArtistSongAdapter. An offset listener on the app
 * bar fades out an overlay frame once the bar is fully collapsed and shows it again when it opens.
 * The toolbar's up button pops the fragment back stack.
 */
package app.equalizer;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import androidx.appcompat.app.AppCompatActivity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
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

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;

import app.ui.adapter.ArtistSongAdapter;
import app.decor.SpacingItemDecoration;
import app.media.actions.MediaUtils;
import app.model.SongEntry;
import app.settings.AppPreferences;
import mivolix.balliproj.kokabg.videoplayer.R;

public class ArtistDetailFragment extends Fragment {

    public AppBarLayout appBar;
    public FrameLayout artistFrame;
    public CollapsingToolbarLayout collapsingToolbar;
    public Activity activity;
    public Toolbar toolbar;
    public Animation fadeOut;
    public ArrayList<SongEntry> songs;
    public ImageView headerImage;
    public Context context;
    public RecyclerView recyclerView;
    /**
     * These three statics are shared by every instance. When no arguments are supplied, the values
     * from the previously shown artist are used.
     */
    public static String  artistName;
    public static long artistId;
    public static long albumId;
    public View rootView;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // Initializes the shared MediaUtils preferences only when no earlier screen has done so.
        if(MediaUtils.preferences == null)
            MediaUtils.initPreferences(getContext());


    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
         // No menu is inflated afterwards, so this screen shows no option items.
         menu.clear();

        super.onCreateOptionsMenu(menu, inflater);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.frag_artist_detail, container, false);
            this.context = getContext();
            this.activity = getActivity();
        int selectedIndex = MediaUtils.selectedIndex;
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(R.id.collapsing_toolbar);
        headerImage= (ImageView) rootView.findViewById(R.id.header);
        ImageView headerImg = (ImageView) rootView.findViewById(R.id.header_img);
        artistFrame = (FrameLayout) rootView.findViewById(R.id.framlayout_artist);
        fadeOut = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);

        ((AppCompatActivity) activity).setSupportActionBar(this.toolbar);

        // The toolbar title is left empty. The artist name is shown through the collapsing toolbar
        // instead.
        this.toolbar.setTitle("");
        ((AppCompatActivity) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) activity).getSupportActionBar().setDisplayShowHomeEnabled(true);

        appBar = (AppBarLayout) rootView.findViewById(R.id.appbar);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.artistDetailRecyclerview);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager artistDetailLayoutManager = new LinearLayoutManager((AppCompatActivity)activity);
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(this.context,R.dimen.item_offset);
        recyclerView.setLayoutManager(artistDetailLayoutManager);
        recyclerView.addItemDecoration(spacingItemDecoration);

        if(getArguments() !=null){
            artistId = getArguments().getLong("artist_id");
            artistName = getArguments().getString("artist_name");

            String where = android.provider.MediaStore.Audio.Media.ARTIST_ID + "=?";
            String whereVal[] = {artistId+""};
            // Results are ordered by title, so the header uses the album of the artist's
            // alphabetically first track.
            Cursor cursor = getContext().getContentResolver().query(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{android.provider.MediaStore.Audio.Media.ALBUM_ID}, where, whereVal, MediaStore.Audio.Media.TITLE);

            if (cursor != null && cursor.moveToFirst()) {

                // Only the first row is read. With no rows, the static albumId keeps its previous
                // value.
                albumId = cursor.getLong(cursor.getColumnIndex(android.provider.MediaStore.Audio.Media.ALBUM_ID));

            }
            if (cursor != null) {
                cursor.close();
            }

        }
        getActivity().getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);


        songs = new ArrayList<>();

        // The placeholder and the error drawable are the same icon, so an album without art shows
        // the artist icon.
        RequestCreator requestBuilder= Picasso.get().load(MediaUtils.getAlbumArtUri(albumId));
        requestBuilder.placeholder(R.drawable.musicartisticon);
        requestBuilder.error(R.drawable.musicartisticon);
        requestBuilder.into(headerImage, null);

        collapsingToolbar.setTitle(artistName);

        Context context = getActivity();

            ContentResolver musicResolver = context.getContentResolver();
        // The sort order comes from "artist_song_sort_order", with "title_key" as the default.
        String sort = AppPreferences.getInstance(context).preferences.getString("artist_song_sort_order", "title_key");
        // Only rows flagged as music, with a non-empty title and this artist's id, are returned.
        // The numeric artistId is appended directly into the selection.
        Cursor artistCursor = musicResolver.query(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[] {
                            android.provider.MediaStore.Audio.Media._ID,
                            android.provider.MediaStore.Audio.Media.TITLE,
                            android.provider.MediaStore.Audio.Media.ARTIST,
                            android.provider.MediaStore.Audio.Media.ALBUM,
                            android.provider.MediaStore.Audio.Media.DURATION,
                            android.provider.MediaStore.Audio.Media.TRACK,
                            android.provider.MediaStore.Audio.Media.ALBUM_ID,
                            android.provider.MediaStore.Audio.Media.DATA,
                            android.provider.MediaStore.Audio.Media.SIZE },
                        MediaStore.Audio.Media.IS_MUSIC + "=1" + " AND " + android.provider.MediaStore.Audio.Media.TITLE+ " != ''" + " AND " + android.provider.MediaStore.Audio.Media.ARTIST_ID + "=" + artistId,
                        null, sort);
            ArrayList<SongEntry> songList = new ArrayList<SongEntry>();
            // The cursor indexes 0 to 8 follow the projection order above.
            if(artistCursor!=null && artistCursor.moveToFirst()){
                do {
                    long thisId = artistCursor.getLong(0);
                    String thisTitle = artistCursor.getString(1);
                    String thisArtist = artistCursor.getString(2);
                    String thisAlbum = artistCursor.getString(3);
                    int thisDuration = artistCursor.getInt(4);
                    int thistrack = artistCursor.getInt(5);
                    long thisalbumid = artistCursor.getLong(6);
                    String thisdata = artistCursor.getString(7);
                    String thissize = artistCursor.getString(8);

                    // The artist id stored in each entry is the fragment's artistId, not a cursor
                    // column.
                    songList.add(new SongEntry(thisId, thisalbumid, artistId, thisTitle, thisArtist, thisAlbum, thisDuration, thistrack, thisdata, thissize));

                }
                while (artistCursor.moveToNext());
            }
            if (artistCursor != null)
                artistCursor.close();
            songs = songList;

        ArtistSongAdapter adapter = new ArtistSongAdapter(songList, this.context, activity);
        recyclerView.setAdapter(adapter);

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            // A scrollRange of -1 means it has not been read yet. It is read on the first offset
            // callback and then cached.
            public boolean isShow = false;
            public int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 when expanded to -scrollRange when fully collapsed.
                // For example, a range of 300 and an offset of -300 sum to 0, which starts the
                // fade.
                if (scrollRange + verticalOffset == 0) {
                    artistFrame.startAnimation(fadeOut);

                    isShow = true;
                } else if (isShow) {
                    artistFrame.setVisibility(View.VISIBLE);

                    isShow = false;
                }
            }
        });
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {


                // The frame is set GONE as soon as the fade starts. It stays hidden until the
                // offset listener makes it visible.
                artistFrame.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AppCompatActivity) activity).getSupportFragmentManager().popBackStack();
                }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }


}
