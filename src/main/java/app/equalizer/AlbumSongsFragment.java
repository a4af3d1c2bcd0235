/*
 * Shows the tracks of one album. onCreate reads the album id and name from the fragment arguments.
 * onCreateView inflates a collapsing-toolbar layout and loads the album art into the header with
 * Picasso. It then queries MediaStore on the calling thread for that album's music rows, in a sort
 * order taken from preferences, and hands the resulting SongEntry list to an AlbumSongAdapter. An
 * app-bar offset listener and the fade-out animation's listener share the album frame, hiding it
 * when the bar is fully collapsed and showing it again on expand. The toolbar's navigation button
 * pops the host's fragment back stack.
 */
package app.equalizer;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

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

import mivolix.balliproj.kokabg.videoplayer.R;

import androidx.appcompat.app.AppCompatActivity;

import app.model.SongEntry;
import app.ui.adapter.AlbumSongAdapter;
import app.settings.AppPreferences;
import app.decor.SpacingItemDecoration;
import app.media.actions.MediaUtils;

public class AlbumSongsFragment extends Fragment {
    /**
     * Zero until onCreate finds arguments; it selects both the art URI and the MediaStore rows.
     */
    public long albumId;
    public String albumName;
    public Animation fadeOutAnimation;

    public FrameLayout albumFrame;
    public View rootView;

   public AppBarLayout appBar;

    public Toolbar toolbar;
    public RecyclerView songsView;
    public ArrayList<SongEntry> songs;
   public Activity activity;
   public Context context;
  public ImageView headerImage;
    public CollapsingToolbarLayout collapsingToolbar;

    /**
     * Returns a separate new fragment whose arguments hold the id and name under the keys onCreate
     * reads back; the instance it is called on is not changed.
     */
    public AlbumSongsFragment newInstance(long albumId, String albumName) {
        AlbumSongsFragment fragment = new AlbumSongsFragment();
        Bundle args = new Bundle();
        args.putLong("album_id", albumId);
        args.putString("album_name", albumName);
        fragment.setArguments(args);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // Initialises the static MediaUtils preferences only if no earlier caller has done so.
        if (MediaUtils.preferences == null) {
            MediaUtils.initPreferences(getContext());
        }


        // Without arguments albumId stays 0 and albumName stays null, so the query matches album
        // id 0 and the collapsing title is null.
        if (getArguments() != null) {
           albumId = getArguments().getLong("album_id");
            albumName = getArguments().getString("album_name");
        }


    }



   public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
       // Removes any item added to the menu before this call, so this screen shows no option
       // items.
       menu.clear();

        super.onCreateOptionsMenu(menu, menuInflater);
    }

       public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                   Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.frag_album_detail, container, false);


            context = getContext();
            activity = getActivity();

            // Setup toolbar
            toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
           headerImage = (ImageView) rootView.findViewById(R.id.header);
            final ImageView imgHeader =  rootView.findViewById(R.id.img_header);

            ((AppCompatActivity)activity).setSupportActionBar(toolbar);
            // Left blank because the album name is shown by the collapsing toolbar instead.
            toolbar.setTitle("");
            ((AppCompatActivity)activity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity)activity).getSupportActionBar().setDisplayShowHomeEnabled(true);
            collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(R.id.collapsing_toolbar);

            // Bottom list songs recyclerview setup
            songsView = (RecyclerView) rootView.findViewById(R.id.albumDetailRecyclerview);
            songsView.setHasFixedSize(true);
            RecyclerView.ItemDecoration decoration = new SpacingItemDecoration(context, R.dimen.item_offset);
            RecyclerView.LayoutManager mLayoutManager  = new LinearLayoutManager(activity);
           songsView.setLayoutManager(mLayoutManager);
            songsView.addItemDecoration(decoration);

            appBar = (AppBarLayout)rootView.findViewById(R.id.appbar);
            fadeOutAnimation = AnimationUtils.loadAnimation(activity, android.R.anim.fade_out);


           albumFrame = rootView.findViewById(R.id.framlayout_album);

            songs = new ArrayList<SongEntry>();

            ArrayList<SongEntry> folders = new ArrayList<>();

            // Picasso shows the album icon while the art loads and again if loading fails, for
            // example when the album has no art.
            RequestCreator config1 = Picasso.get().load(MediaUtils.getAlbumArtUri(albumId));
            config1.placeholder(R.drawable.musicalbumicon);
            config1.error(R.drawable.musicalbumicon);

            config1.into(headerImage,null);

       // This local context (the activity) shadows the field of the same name; the adapter below
       // passes this.context to reach the field.
       long id  = albumId;
       Context context = getActivity();

       ContentResolver musicResolver = context.getContentResolver();
       // The returned instance is not kept; the sort order is read afterwards from the static
       // preferences field, defaulting to track number then title key.
       AppPreferences.getInstance(context);
       String sortOrder = AppPreferences.preferences.getString("album_song_sort_order", "track, title_key");

       // Selects music rows with a non-empty title in this album. The cursor is read by position,
       // so the nine projection columns must keep this order: 0 id, 1 title, 2 artist, 3 album, 4
       // duration, 5 track, 6 artist id, 7 data, 8 size.
       Cursor musicCursor = musicResolver.query(
               MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
               new String[]{
                       MediaStore.Audio.Media._ID,
                       MediaStore.Audio.Media.TITLE,
                       MediaStore.Audio.Media.ARTIST,
                       MediaStore.Audio.Media.ALBUM,
                       MediaStore.Audio.Media.DURATION,
                       MediaStore.Audio.Media.TRACK,
                       MediaStore.Audio.Media.ARTIST_ID,
                       MediaStore.Audio.Media.DATA,
                       MediaStore.Audio.Media.SIZE
               },
               MediaStore.Audio.Media.IS_MUSIC + "=1 AND " + MediaStore.Audio.Media.TITLE + " != ''" + " AND " + MediaStore.Audio.Media.ALBUM_ID + "=" + id,
               null,
               sortOrder
       );

       // Replaces the list created above; the adapter is given this one.
       songs= new ArrayList<SongEntry>();
       // A null cursor or one with no rows leaves the list empty, and the adapter then shows
       // nothing.
       if (musicCursor != null && musicCursor.moveToFirst()) {
           do {
               long thisId = musicCursor.getLong(0);
               String thisTitle = musicCursor.getString(1);
               String thisArtist = musicCursor.getString(2);
               String thisAlbum = musicCursor.getString(3);
               int thisDuration = musicCursor.getInt(4);
               int thisTrackNumber = musicCursor.getInt(5);
               int thisArtistId = musicCursor.getInt(6);
               String thisSource = musicCursor.getString(7);
               String thisSize = musicCursor.getString(8);
               // MediaStore keeps the disc number in the thousands of the track value, so this
               // strips it: 2005 becomes 1005 then 5, while 7 is left unchanged.
               while (thisTrackNumber >= 1000) {
                   thisTrackNumber = thisTrackNumber - 1000;
               }
               songs.add(new SongEntry(thisId,id, thisArtistId, thisTitle, thisArtist, thisAlbum, thisDuration, thisTrackNumber
                       , thisSource, thisSize));
           }
           while (musicCursor.moveToNext());
       }
       // Closed once every row has been copied into SongEntry objects.
       if (musicCursor != null)
           musicCursor.close();

       final AlbumSongAdapter adapter = new AlbumSongAdapter(songs,
               this.context, activity);

       songsView.setAdapter(adapter);


            collapsingToolbar.setTitle(albumName);

            // verticalOffset runs from 0 when the bar is fully expanded down to minus the total
            // scroll range when fully collapsed; the range is taken from the first callback and
            // kept. With a range of 300, an offset of -300 sums to 0 and starts the fade; a later
            // offset such as -120 makes the frame visible again, and the hidden flag lets that
            // branch run once per collapse.
            appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                public boolean hidden = false;
                public int totalScrollRange = -1;

                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                    if (totalScrollRange == -1) {
                        totalScrollRange = appBarLayout.getTotalScrollRange();
                    }

                    if (totalScrollRange + verticalOffset == 0) {

                            albumFrame.startAnimation(fadeOutAnimation);
                            hidden = true;
                    } else if (hidden) {
                        albumFrame.setVisibility(View.VISIBLE);
                        hidden = false;
                    }
                }
            });

            // Here the frame is set to GONE as the fade starts, so it disappears at once; only the
            // expand branch above restores it.
            fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                    albumFrame.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // Going back removes the top transaction from the host's support fragment back stack.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AppCompatActivity) activity).getSupportFragmentManager().popBackStack();
                }
            });

            // Return rootView when finished
            return rootView;
        }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
    }

}
