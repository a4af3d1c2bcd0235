/*
 * Builds the Songs screen and its now-playing panel, with the library home and drawer screens
 * pushed into the main frame. Most state is static (views, selection, the movingPager flag), so
 * refreshPager, selectSongAt and showSong can be called without an instance and return early until
 * setUpNowPlaying has stored the views. The queue is MediaUtils.songs and the current index is
 * PlaybackLauncher.songNumber; the pager, the panel texts and the queue list all read these two
 * values. onCreateView must set database before it calls setUpNowPlaying, because that step may
 * load the queue from the database.
 */
package app.equalizer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.data.DatabaseHelper;
import app.media.actions.MediaUtils;
import app.model.SongEntry;
import app.playback.PlaybackLauncher;
import app.playback.StartMusicRunnable;
import app.ui.adapter.SelectableAdapter;
import app.ui.adapter.SongPagerAdapter;
import app.ui.adapter.SongSelectableAdapter;
import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.musicplayer.soundequalizer.music_services.PlayMusicService;

/**
 * The Songs tab: the library home (HomeFragment) in R.id.framlayout_main, the navigation drawer
 * that opens Folders, My playlist, My history and the Equalizer, and the now-playing panel with
 * the play queue.
 */
public class MainScreen extends Fragment {

    /**
     * Static, so the static helpers below use the context and activity of the most recently
     * created view of this screen.
     */
    public static Context context;
    public static Activity activity;
    /**
     * Static so the drawer listener and other code can close it without holding this instance.
     */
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
        // Set before setUpNowPlaying runs at the end of this method, which reads it when the queue
        // is empty.
        database = DatabaseHelper.getInstance(context);

        drawerLayout = view.findViewById(R.id.drawer_layout);
        navigationView = view.findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // The drawer is closed whether or not the item is handled below.
                drawerLayout.closeDrawer(GravityCompat.START);
                return openDrawerItem(item.getItemId());
            }
        });

        setUpNowPlaying(view);

        // Only on first creation; after a recreation the fragment manager restores the earlier
        // HomeFragment, and replacing it again would discard that restored state.
        if (savedInstanceState == null) {
            ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction()
                    .replace(R.id.framlayout_main, new HomeFragment(), "HomeFragment")
                    .commit();
        }
        return view;
    }

    /** The drawer's screens, which nothing else opens; each goes on the back stack. */
    public boolean openDrawerItem(int itemId) {
        // Returning true tells NavigationView to show the item as selected; an unknown id returns
        // false and the drawer just closes.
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

    /**
     * These views are static and are replaced each time setUpNowPlaying runs, so they belong to
     * the latest inflated layout.
     */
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

    public static TextView miniTitle;
    public static TextView songTitle;
    public static TextView songArtist;
    public static ImageView miniPlayPause;
    public static ImageView playPause;
    public static ImageView albumArt;
    public static TextView shuffleButton;
    public static TextView repeatButton;
    /** Set while the code itself moves the pages, so that only a swipe changes the song. */
    public static boolean movingPager;

    public void setUpNowPlaying(View view) {
        slidingPanel = view.findViewById(R.id.sliding_layout);
        miniPlayer = view.findViewById(R.id.mini_player);
        nowPlayingView = view.findViewById(R.id.now_playing);
        queueView = view.findViewById(R.id.queue_view);
        defaultToolbar = view.findViewById(R.id.queue_toolbar);
        selectionToolbar = view.findViewById(R.id.selection_toolbar);
        miniTitle = view.findViewById(R.id.txt_mini_title);
        songTitle = view.findViewById(R.id.txt_now_playing_title);
        songArtist = view.findViewById(R.id.txt_now_playing_artist);
        miniPlayPause = view.findViewById(R.id.img_mini_play_pause);
        playPause = view.findViewById(R.id.img_play_pause);
        albumArt = view.findViewById(R.id.img_now_playing_art);
        shuffleButton = view.findViewById(R.id.txt_shuffle);
        repeatButton = view.findViewById(R.id.txt_repeat);

        // The queue of the last session comes back, at the song it was on.
        if (MediaUtils.songs.isEmpty()) {
            MediaUtils.songs = database.loadQueue();
            // With no saved index the queue starts at position 0.
            PlaybackLauncher.songNumber = MediaUtils.preferences.getInt("songnumber", 0);
        }

        viewPager = view.findViewById(R.id.viewpager_now_playing);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page changes made by code while movingPager is set, and reselecting the current
                // song, are ignored. A swipe from page 3 to page 4 sets songNumber to 4 and posts
                // the play.
                if (!movingPager && position != PlaybackLauncher.songNumber) {
                    PlaybackLauncher.songNumber = position;
                    // The play runs on a later pass of this thread's message loop instead of
                    // inside the pager callback.
                    new Handler().post(new PlayMusicRunnable());
                }
            }
        });
        // Fills the pager from the loaded queue; movingPager is raised during it so no playback
        // starts.
        refreshPager();

        RecyclerView queueList = view.findViewById(R.id.queue_recyclerview);
        queueList.setLayoutManager(new LinearLayoutManager(context));
        selectionAdapter = new SongSelectableAdapter(context, activity,
                new SongSelectableAdapter.SongViewHolder.ItemActionListener() {
                });
        // Selection's own methods read the static selectionAdapter, not this field.
        selection.adapter = selectionAdapter;
        queueList.setAdapter(selectionAdapter);

        final Handler handler = new Handler();
        // Wraps this instance so the delete dialog's listeners can reach the screen.
        final Owner owner = new Owner(this);
        View.OnClickListener controls = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // Branches are tested in order. The play/pause test for a missing service instance
                // comes before the plain play/pause branches, so those only run once a service
                // exists.
                if (id == R.id.mini_player) {
                    handler.post(new PanelExpandRunnable());
                } else if (id == R.id.img_collapse) {
                    handler.post(new CollapsePanelRunnable());
                } else if ((id == R.id.img_mini_play_pause || id == R.id.img_play_pause) && PlayMusicService.instance == null) {
                    // nothing has played yet: start the service and the panel's song, as PlaybackLauncher does
                    context.startService(new Intent(context, PlayMusicService.class));
                    // StartMusicRunnable runs 200 ms after the service start request instead of at
                    // once.
                    handler.postDelayed(new StartMusicRunnable(), 200);
                } else if (id == R.id.img_mini_play_pause) {
                    handler.post(new PlayPauseRunnable());
                } else if (id == R.id.img_play_pause) {
                    handler.post(new PlayPauseRunnable());
                } else if (id == R.id.img_next || id == R.id.img_mini_next) {
                    // Next and previous only send broadcasts; the panel updates when the receiver
                    // changes the song.
                    context.sendBroadcast(new Intent("musicplayer.action.BROADCAST_NEXT"));
                } else if (id == R.id.img_prev) {
                    context.sendBroadcast(new Intent("musicplayer.action.BROADCAST_PREV"));
                } else if (id == R.id.txt_shuffle) {
                    // commit writes synchronously, so showSong on the next line sees the new
                    // value. For example, false becomes true and the shuffle label turns from 0.4
                    // to full opacity.
                    MediaUtils.preferences.edit().putBoolean("is_shuffle",
                            !MediaUtils.preferences.getBoolean("is_shuffle", false)).commit();
                    showSong();
                    handler.post(new ShufflePlaybackRunnable());
                } else if (id == R.id.txt_repeat) {
                    // The repeat toggle follows the same path, then posts StartPlaybackRunnable.
                    MediaUtils.preferences.edit().putBoolean("is_repeat",
                            !MediaUtils.preferences.getBoolean("is_repeat", false)).commit();
                    showSong();
                    handler.post(new StartPlaybackRunnable());
                } else if (id == R.id.img_queue) {
                    // the queue as stored, each entry with its queue row id in trackNumber
                    MediaUtils.songs = database.loadQueue();
                    // The queue is reloaded from the database before the list is redrawn, so the
                    // list shows the stored queue.
                    selectionAdapter.notifyDataSetChanged();
                    nowPlayingView.setVisibility(View.GONE);
                    queueView.setVisibility(View.VISIBLE);
                } else if (id == R.id.img_queue_back) {
                    queueView.setVisibility(View.GONE);
                    nowPlayingView.setVisibility(View.VISIBLE);
                } else if (id == R.id.img_delete_selected) {
                    // The count in the message is read when the dialog is built and does not
                    // change if the selection changes later.
                    new AlertDialog.Builder(activity)
                            .setMessage("Delete " + selection.count() + " selected songs from the queue?")
                            .setPositiveButton("Delete", new DeleteSongsClickListener(owner))
                            .setNegativeButton("Cancel", new QueueDialogCancelListener(owner))
                            .show();
                }
            }
        };
        // Each id must exist in frag_main_screen; a missing one makes findViewById return null and
        // the loop throws.
        int[] buttons = {R.id.mini_player, R.id.img_collapse, R.id.img_mini_play_pause, R.id.img_play_pause,
                R.id.img_next, R.id.img_mini_next, R.id.img_prev, R.id.txt_shuffle, R.id.txt_repeat,
                R.id.img_queue, R.id.img_queue_back, R.id.img_delete_selected};
        for (int id : buttons) {
            view.findViewById(id).setOnClickListener(controls);
        }

        // The mini player shows only while the panel is down.
        slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                                            SlidingUpPanelLayout.PanelState newState) {
                // Only EXPANDED hides the mini player; COLLAPSED, HIDDEN and the drag states show
                // it.
                miniPlayer.setVisibility(newState == SlidingUpPanelLayout.PanelState.EXPANDED
                        ? View.GONE : View.VISIBLE);
            }
        });
        // An empty queue keeps the panel hidden until refreshPager finds songs.
        slidingPanel.setPanelState(MediaUtils.songs.isEmpty()
                ? SlidingUpPanelLayout.PanelState.HIDDEN : SlidingUpPanelLayout.PanelState.COLLAPSED);
        // Moves the pager to the current song without starting playback, then draws the panel.
        selectSongAt(PlaybackLauncher.songNumber);
        // Counted each time this view is set up, not once per process.
        askForRating();
    }

    /** Rebuilds the pages after MediaUtils.songs changed, and brings the panel up once there is a queue. */
    public static void refreshPager() {
        // Nothing is set up yet, so there is nothing to refresh.
        if (viewPager == null) {
            return;
        }
        // Setting or refreshing the adapter can fire onPageSelected; the flag keeps that from
        // being treated as a swipe.
        movingPager = true;
        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(new SongPagerAdapter(context));
        } else {
            viewPager.getAdapter().notifyDataSetChanged();
        }
        movingPager = false;
        // Only a HIDDEN panel is raised, to COLLAPSED; an expanded or collapsed panel keeps its
        // state.
        if (slidingPanel != null && !MediaUtils.songs.isEmpty()
                && slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            showSong();
        }
    }

    /** Shows the song at position (the service calls this whenever the song or play state changes). */
    public static void selectSongAt(int position) {
        if (viewPager != null) {
            refreshPager();
            // Guarded like refreshPager, so moving to position does not start that song again.
            movingPager = true;
            viewPager.setCurrentItem(position);
            movingPager = false;
            showSong();
        }
    }

    /** The playing song was taken out of the queue: plays the one now at PlaybackLauncher.songNumber. */
    public void refreshNowPlaying() {
        // The pager and texts move to the new index first, then the service plays that song.
        selectSongAt(PlaybackLauncher.songNumber);
        PlayMusicService.playCurrentSong();
    }

    /** The panel's texts, art and buttons for the current song. */
    public static void showSong() {
        if (songTitle == null) {
            return;
        }
        // An index outside the queue, such as -1 or one equal to the size after a removal, gives
        // null: the texts go blank and the art is not reloaded.
        SongEntry song = PlaybackLauncher.songNumber >= 0 && PlaybackLauncher.songNumber < MediaUtils.songs.size()
                ? MediaUtils.songs.get(PlaybackLauncher.songNumber) : null;
        miniTitle.setText(song == null ? "" : song.title);
        songTitle.setText(song == null ? "" : song.title);
        // The artist line shows song.path, not song.artist.
        songArtist.setText(song == null ? "" : song.path);
        if (song != null) {
            Picasso.get().load(song.artUri).placeholder(R.drawable.musicalicon).error(R.drawable.musicalicon)
                    .into(albumArt);
        }
        // A null player counts as not playing, so both buttons show the play icon.
        boolean playing = PlayMusicService.mediaPlayer != null && PlayMusicService.mediaPlayer.isPlaying();
        int icon = playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play;
        miniPlayPause.setImageResource(icon);
        playPause.setImageResource(icon);
        // The toggles show their state through opacity: 1 when on, 0.4 when off.
        shuffleButton.setAlpha(MediaUtils.preferences.getBoolean("is_shuffle", false) ? 1f : 0.4f);
        repeatButton.setAlpha(MediaUtils.preferences.getBoolean("is_repeat", false) ? 1f : 0.4f);
        if (selectionAdapter != null) {
            selectionAdapter.notifyDataSetChanged();
        }
    }

    /** Every 5th start asks for a rating, until the user rates or declines. */
    public void askForRating() {
        // The count goes up on each call; apply writes it in the background.
        int used = MediaUtils.preferences.getInt("appusedcount", 0) + 1;
        MediaUtils.preferences.edit().putInt("appusedcount", used).apply();
        // From the fifth call on, the dialog shows on every call while rate_us is not "no". For
        // example, counts 3 and 4 show nothing and count 5 shows it.
        if (used >= 5 && !"no".equals(MediaUtils.preferences.getString("rate_us", ""))) {
            new AlertDialog.Builder(activity)
                    .setTitle("Rate us")
                    .setMessage("Enjoying the app? Please rate it.")
                    .setPositiveButton("Rate now", new RateUsClickListener(this))
                    .setNegativeButton("No thanks", new RateUsDeclineListener(this))
                    .setNeutralButton("Later", new ResetUsageCountListener(this))
                    .show();
        }
    }

    /** Gives the queue dialog's buttons their screen. */
    public static class Owner {
        /**
         * Held by the dialog listeners to reach this screen's instance members.
         */
        public MainScreen screen;

        public Owner(MainScreen screen) {
            this.screen = screen;
        }
    }

    /** The queue's selection, kept by selectionAdapter. */
    public static class Selection {
        public RecyclerView.Adapter adapter;

        /**
         * Returns 0 before any queue list exists.
         */
        public int count() {
            return selectionAdapter == null ? 0 : selectionAdapter.getSelectedCount();
        }

        public List<Integer> getSelected() {
            // Without an adapter a new empty list is returned, never null.
            return selectionAdapter == null ? new ArrayList<Integer>() : selectionAdapter.getSelectedKeys();
        }

        public void clearSelection() {
            if (selectionAdapter != null) {
                // Calls deleteSelected on the adapter, then swaps the selection toolbar back to
                // the default one.
                selectionAdapter.deleteSelected();
            }
            // defaultToolbar is assumed set whenever selectionToolbar is; setUpNowPlaying assigns
            // both together.
            if (selectionToolbar != null) {
                selectionToolbar.setVisibility(View.GONE);
                defaultToolbar.setVisibility(View.VISIBLE);
            }
        }
    }

    /** Redraws the queue list. */
    public static class QueueHelper {
        public void refresh() {
            if (selectionAdapter != null) {
                selectionAdapter.notifyDataSetChanged();
            }
            // Also rebuilds the pages and may raise a hidden panel once the queue is not empty.
            refreshPager();
        }
    }
}
