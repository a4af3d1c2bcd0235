package app.equalizer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

import app.data.DatabaseHelper;
import app.media.actions.MediaUtils;
import app.ui.adapter.SelectableAdapter;
import app.ui.adapter.SongPagerAdapter;
import mivolix.balliproj.kokabg.videoplayer.R;

/**
 * The Songs tab: the library home (HomeFragment) in R.id.framlayout_main, the navigation drawer
 * that opens Folders, My playlist, My history and the Equalizer, and the now-playing panel with
 * the play queue.
 */
public class MainScreen extends Fragment {

    public static Context context;
    public static Activity activity;
    public static DrawerLayout drawerLayout;
    public NavigationView navigationView;

    public MainScreen() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_main_screen, container, false);
        context = getContext();
        activity = getActivity();
        MediaUtils.initPreferences(context);
        database = DatabaseHelper.getInstance(context);

        drawerLayout = view.findViewById(R.id.drawer_layout);
        navigationView = view.findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                drawerLayout.closeDrawer(GravityCompat.START);
                return openDrawerItem(item.getItemId());
            }
        });

        setUpNowPlaying(view);

        if (savedInstanceState == null) {
            ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction()
                    .replace(R.id.framlayout_main, new HomeFragment(), "HomeFragment")
                    .commit();
        }
        return view;
    }

    /** The drawer's screens, which nothing else opens; each goes on the back stack. */
    public boolean openDrawerItem(int itemId) {
        switch (itemId) {
            case R.id.nav_folders:
                MediaUtils.addToMainFragment(new FoldersFragment(), "FoldersFragment", activity);
                return true;
            case R.id.nav_playlist:
                MediaUtils.addToMainFragment(new PlaylistFragment(), "PlaylistFragment", activity);
                return true;
            case R.id.nav_history:
                MediaUtils.addToMainFragment(new HistoryFragment(), "HistoryFragment", activity);
                return true;
            case R.id.nav_equalizer:
                MediaUtils.addToMainFragment(new EqualizerFragment(), "EqualizerFragment", activity);
                return true;
            default:
                return false;
        }
    }

    // ---- now-playing panel and play queue ----

    public static final String QUEUE_TABLE = "ADD_TO_QUEUE";

    public static SlidingUpPanelLayout slidingPanel;
    /** One page per queued song (SongPagerAdapter over MediaUtils.songs). */
    public static ViewPager viewPager;
    public static View miniPlayer;
    public static View queueView;
    public static View nowPlayingView;
    public static View selectionToolbar;
    public static View defaultToolbar;
    /** The queue list with its multi-selection. */
    public static SelectableAdapter selectionAdapter;
    public static Selection selection = new Selection();
    public static QueueHelper queueHelper = new QueueHelper();
    public static int currentTrackNumber;

    public int lastQueueId;
    public DatabaseHelper database;

    public void setUpNowPlaying(View view) {
        viewPager = view.findViewById(R.id.viewpager_now_playing);
        refreshPager();
    }

    /** Rebuilds the pages after MediaUtils.songs changed. */
    public static void refreshPager() {
        if (viewPager == null) {
            return;
        }
        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(new SongPagerAdapter(context));
        } else {
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    public static void selectSongAt(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    public void refreshNowPlaying() {
        refreshPager();
    }

    /** Token passed to the panel runnables. */
    public static class Holder {
    }

    /** Gives the queue dialog's buttons their screen. */
    public static class Owner {
        public MainScreen screen;

        public Owner(MainScreen screen) {
            this.screen = screen;
        }
    }

    /** The queue's selection, kept by selectionAdapter. */
    public static class Selection {
        public RecyclerView.Adapter adapter;

        public int count() {
            return selectionAdapter == null ? 0 : selectionAdapter.getSelectedCount();
        }

        public List<Integer> getSelected() {
            return selectionAdapter == null ? new ArrayList<Integer>() : selectionAdapter.getSelectedKeys();
        }

        public void clearSelection() {
            if (selectionAdapter != null) {
                selectionAdapter.deleteSelected();
            }
        }
    }

    /** Redraws the queue list. */
    public static class QueueHelper {
        public void refresh() {
            if (selectionAdapter != null) {
                selectionAdapter.notifyDataSetChanged();
            }
        }
    }
}
