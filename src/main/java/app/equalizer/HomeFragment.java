/*
 * Builds the home screen: a toolbar wired to the shared navigation drawer held in
 * MainScreen.drawerLayout, and a ViewPager whose tabs show songs, artists, albums and genres
 * fragments. onCreateView creates the drawer toggle inside a try block and keeps it in
 * drawerToggle, and onDestroyView unregisters it from the drawer, so a view rebuilt later does not
 * leave the old toggle listening.
 */
package app.equalizer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import mivolix.balliproj.kokabg.videoplayer.R;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.adapter.FolderPagerAdapter;
import app.media.actions.MediaUtils;

public class HomeFragment extends Fragment {

   public Activity activity;
    public Context context;

    /**
     * Static, so it holds the pager of whichever HomeFragment view was created last.
     */
    public static ViewPager viewPager;

    public View rootView;
    public Toolbar toolbar;
    public FolderPagerAdapter pagerAdapter;
    public SharedPreferences preferences;

    public TabLayout tabLayout;
    // The drawer toggle of this view, removed from the shared drawer when the view goes.
    public ActionBarDrawerToggle drawerToggle;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // These are captured in onCreate. onCreateView casts activity to AppCompatActivity, so the host
        // must be one.
        activity = getActivity();
        context = getContext();

    }

    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.frag_home, container, false);

        // Read from the named preference file in private mode, which only this app can read.
        preferences = getActivity()
                .getSharedPreferences(getString(R.string.preference_file_key),
                        Context.MODE_PRIVATE);

        SharedPreferences mediaPreferences = MediaUtils.preferences;
        int defaultTrancparentColor = preferences
                .getInt("TRANCPARENTCOLOR", 0);

        // Setup toolbar
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);

        ((AppCompatActivity)activity).setSupportActionBar(toolbar);

        // Any exception while building or registering the toggle, such as a null
        // MainScreen.drawerLayout, is printed and skipped; drawerToggle then keeps its previous
        // value.
        try {
            ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(
                    (AppCompatActivity) activity,
                    MainScreen.drawerLayout,
                    toolbar,
                    R.string.navigation_drawer_open, // nav drawer open
                    R.string.navigation_drawer_close); // nav drawer close

            MainScreen.drawerLayout.addDrawerListener(actionBarDrawerToggle);
            drawerToggle = actionBarDrawerToggle;

            // Syncs the toolbar's drawer indicator with whether the drawer is currently open.
            actionBarDrawerToggle.syncState();
        }
        catch(Exception ex){
            ex.printStackTrace();
        }

        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tablayout);
        AppBarLayout appBar = (AppBarLayout) rootView.findViewById(R.id.appBarLayout);

       // Keeps one page on each side of the visible tab alive.
       viewPager.setOffscreenPageLimit(1);
        MediaUtils.initPreferences(context);

        // The child fragment manager is used because the pages live inside this fragment. The
        // fragments and titles lists are filled in step, so index i of one matches index i of the
        // other and sets the tab order.
        pagerAdapter = new FolderPagerAdapter(getChildFragmentManager());
        SongsFragment songfrag = new SongsFragment();
        pagerAdapter.fragments.add(songfrag);
        pagerAdapter.titles.add("SONGS");
        ArtistsFragment artistfrag = new ArtistsFragment();
        pagerAdapter.fragments.add(artistfrag);
        pagerAdapter.titles.add("ARTISTS");
        AlbumsFragment albumfrag = new AlbumsFragment();
        pagerAdapter.fragments.add(albumfrag);
        pagerAdapter.titles.add("ALBUMS");
        GenresFragment genrefrag = new GenresFragment();
        pagerAdapter.fragments.add(genrefrag);
        pagerAdapter.titles.add("GENRES");

        viewPager.setAdapter(pagerAdapter);
        // Creates one tab per adapter page, labelled from the titles list.
        tabLayout.setupWithViewPager(viewPager);

        // Return view
        return rootView;
    }

    public void onResume(){

        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when creation failed in the try block, in which case there is nothing to remove.
        if (drawerToggle != null) {
            MainScreen.drawerLayout.removeDrawerListener(drawerToggle);
        }
    }
}
