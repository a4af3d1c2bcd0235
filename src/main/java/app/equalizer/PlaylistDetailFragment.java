/*
 * Shows the songs of one playlist in the same collapsing layout as the album screen. Its input
 * comes from the static playlistKey, playlistTitle and playlistId fields, which must be set before
 * the view is created. The key is loaded as the header image, the title goes on the collapsing
 * toolbar, and the id is passed to DatabaseHelper.getPlaylistSongs to fill the list behind the
 * static songAdapter. The app bar and fade animation hide the header frame when the bar collapses
 * and restore it on expand; the navigation button pops the back stack.
 */
package app.equalizer;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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
import app.ui.adapter.PlaylistSongAdapter;
import app.decor.SpacingItemDecoration;
import app.data.DatabaseHelper;
import app.media.actions.MediaUtils;

public class PlaylistDetailFragment extends Fragment {

    public Animation fadeOutAnimation;
    public FrameLayout albumFrame;
    public View rootView;
    public AppBarLayout appBar;
    public Toolbar toolbar;
    /**
     * Static and replaced on every onCreateView, so it refers to the adapter of the latest view.
     */
    public static PlaylistSongAdapter songAdapter;
    public RecyclerView songsView;
    /**
     * Used as the Picasso image path or URI for the header.
     */
    public static String playlistKey;
    public static String playlistTitle;
    /**
     * Passed unchanged to getPlaylistSongs to select the rows.
     */
    public static String playlistId;
    public ArrayList<SongEntry> songs;
    public DatabaseHelper loader;

    public Context context;
    public Activity activity;
    public ImageView headerImage;
    public CollapsingToolbarLayout collapsingToolbar;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // Initialises the static MediaUtils preferences only if no earlier caller has done so.
        if (MediaUtils.preferences == null) {
            MediaUtils.initPreferences(getContext());
        }

    }



    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Removes any item already added to the menu, so this screen shows none.
        menu.clear();

        super.onCreateOptionsMenu(menu, menuInflater);
    }



    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        // This is the same layout as the album screen, so all view ids below match
        // AlbumSongsFragment.
        rootView = inflater.inflate(R.layout.frag_album_detail, container, false);


        context = getContext();
        activity = getActivity();

        // Setup toolbar
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        headerImage = (ImageView) rootView.findViewById(R.id.header);
        final ImageView imgHeader =  rootView.findViewById(R.id.img_header);

        ((AppCompatActivity)activity).setSupportActionBar(toolbar);
        // Blank so that only the collapsing toolbar's playlist title is shown.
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

        // The helper returned here is the one the song list is read from below.
        loader = DatabaseHelper.getInstance(activity);
        songs = new ArrayList<SongEntry>();

        collapsingToolbar.setTitle(playlistTitle);


        // The playlist icon is shown while loading and when the key cannot be loaded.
        RequestCreator config1 = Picasso.get().load(playlistKey);
        config1.placeholder(R.drawable.musicplaylisticon);
        config1.error(R.drawable.musicplaylisticon);

        config1.into(headerImage,null);

        // Replaces the empty list created above, which is never shown.
        songs = loader.getPlaylistSongs(playlistId, context);
        // Create adapter
        songAdapter = new PlaylistSongAdapter(
                songs,
                context, activity);

        // Setup recyclerview
        songsView.setAdapter(songAdapter);


        // verticalOffset goes from 0 when expanded to minus the total scroll range when collapsed;
        // the range is cached from the first call. For a range of 250, an offset of -250 sums to 0
        // and starts the fade; a later offset such as -40 shows the frame again, once per
        // collapse.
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

        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The frame is set to GONE once the fade has run. Only the expand branch above
                // restores it.
                albumFrame.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Pops the top entry from the host's support fragment back stack.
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
