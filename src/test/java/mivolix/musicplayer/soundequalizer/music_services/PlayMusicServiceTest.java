/*
 * Drives PlayMusicService directly. setUp resets the database and the statics that hold playback
 * state, fills MediaUtils.songs with a three-song queue, sets PlaybackLauncher.songNumber to 0 and
 * creates the service. Playback starts through the static playCurrentSong. The tests then reach
 * the service as a user would: app broadcasts, notification action intents handed to
 * NotificationBroadcast, a media key, phone call state and AlarmReceiver. They check the shared
 * MediaPlayer, the current index, the posted notification and the stored preferences.
 */
package mivolix.musicplayer.soundequalizer.music_services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

import app.data.DatabaseHelper;
import app.equalizer.MainScreen;
import app.equalizer.MusicTestSupport;
import app.media.actions.MediaUtils;
import app.model.SongEntry;
import app.playback.PlaybackLauncher;
import mivolix.musicplayer.soundequalizer.broadcast_receiver.AlarmReceiver;
import mivolix.musicplayer.soundequalizer.broadcast_receiver.NotificationBroadcast;

@RunWith(RobolectricTestRunner.class)
public class PlayMusicServiceTest {

    /**
     * The Robolectric application, used for broadcasts, preferences and system services.
     */
    Application app;
    /**
     * Created fresh in setUp; tests call its onCompletion directly.
     */
    PlayMusicService service;

    /** A queue of n songs as the list screens build them: the file path in album, the artist in path. */
    static ArrayList<SongEntry> songs(int n) {
        ArrayList<SongEntry> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            String file = "/sdcard/Music/song" + i + ".mp3";
            // Each path gets a 180000 ms duration so the shadow player can prepare it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(180000, 0));
            // Ids start at 100, so song i has id 100 + i; the history check expects 101 for song
            // 1.
            list.add(new SongEntry(100 + i, 7, 3, "Song " + i, "Artist " + i, "Album " + i, 0, 180000, file, "4000"));
        }
        return list;
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MusicTestSupport.resetDatabase();
        // Left null here; the tests read it after playCurrentSong, so playback must set it.
        MediaUtils.preferences = null;
        MainScreen.viewPager = null;
        MainScreen.songTitle = null;
        // Runs before and after each test so playback state does not carry over.
        PlayMusicService.cleanUp();
        MediaUtils.songs = songs(3);
        PlaybackLauncher.songNumber = 0;
        service = Robolectric.buildService(PlayMusicService.class).create().get();
    }

    @After
    public void tearDown() {
        PlayMusicService.cleanUp();
    }

    /**
     * Broadcast delivery and other posted work run only when the main looper is idled, so each
     * broadcast below is followed by this.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static DataSource playing() {
        return shadowOf(PlayMusicService.mediaPlayer).getDataSource();
    }

    static DataSource file(int i) {
        return DataSource.toDataSource("/sdcard/Music/song" + i + ".mp3");
    }

    /**
     * Looks up the player notification by the service's NOTIFICATION_ID; the result is null once
     * the notification is cancelled.
     */
    Notification notification() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(PlayMusicService.NOTIFICATION_ID);
    }

    @Test
    public void playCurrentSongPlaysTheFileRecordsHistoryAndPostsTheNotification() {
        // Index 1 selects song1.mp3, with id 101, title Song 1 and artist Artist 1.
        PlaybackLauncher.songNumber = 1;
        PlayMusicService.playCurrentSong();

        assertTrue(PlayMusicService.mediaPlayer.isPlaying());
        assertEquals(file(1), playing());
        // The played index is saved under songnumber.
        assertEquals(1, MediaUtils.preferences.getInt("songnumber", -1));

        Cursor c = DatabaseHelper.getInstance(app).getReadableDatabase()
                .rawQuery("SELECT ADD_TO_HISTORY_SONG_ID FROM ADD_TO_HISTORY", null);
        assertTrue(c.moveToFirst());
        // History records the song id as text.
        assertEquals("101", c.getString(0));
        c.close();

        Notification n = notification();
        assertNotNull(n);
        assertEquals("Song 1", shadowOf(n).getContentTitle().toString());
        assertEquals("Artist 1", shadowOf(n).getContentText().toString());
        // Three actions: index 1 is play/pause and index 2 is next, which later tests rely on.
        assertEquals(3, n.actions.length);
        Intent pause = shadowOf(n.actions[1].actionIntent).getSavedIntent();
        assertEquals("com.MUSIC.pause", pause.getAction());
        assertEquals(NotificationBroadcast.class.getName(), pause.getComponent().getClassName());
        assertEquals("com.MUSIC.delete", shadowOf(n.deleteIntent).getSavedIntent().getAction());
        // The same notification keeps the service in the foreground.
        assertEquals(PlayMusicService.NOTIFICATION_ID, shadowOf(service).getLastForegroundNotificationId());
    }

    @Test
    public void playerBroadcastsToggleSkipAndPause() {
        PlayMusicService.playCurrentSong();

        app.sendBroadcast(new Intent(PlayMusicService.ACTION_PLAYPAUSE));
        idle();
        assertFalse(PlayMusicService.mediaPlayer.isPlaying());
        // While paused, the middle action switches to com.MUSIC.play.
        assertEquals("com.MUSIC.play", shadowOf(notification().actions[1].actionIntent).getSavedIntent().getAction());

        app.sendBroadcast(new Intent(PlayMusicService.ACTION_PLAYPAUSE));
        idle();
        assertTrue(PlayMusicService.mediaPlayer.isPlaying());
        assertEquals(file(0), playing());

        app.sendBroadcast(new Intent(PlayMusicService.ACTION_NEXT));
        idle();
        assertEquals(1, PlaybackLauncher.songNumber);
        assertEquals(file(1), playing());

        app.sendBroadcast(new Intent(PlayMusicService.ACTION_PREV));
        // Two steps back from index 1: first to 0, then wrapping to the last index, 2. Both
        // broadcasts run on the single idle below.
        app.sendBroadcast(new Intent(PlayMusicService.ACTION_PREV));
        idle();
        assertEquals(2, PlaybackLauncher.songNumber);

        // The time-up action pauses playback.
        app.sendBroadcast(new Intent(PlayMusicService.ACTION_TIME_UP));
        idle();
        assertFalse(PlayMusicService.mediaPlayer.isPlaying());
    }

    @Test
    public void endOfSongFollowsRepeatAndShuffle() {
        PlaybackLauncher.songNumber = 2;
        PlayMusicService.playCurrentSong();
        MediaPlayer mp = PlayMusicService.mediaPlayer;

        MediaUtils.preferences.edit().putBoolean("is_repeat", true).commit();
        // With repeat on, completion replays the same index.
        service.onCompletion(mp);
        assertEquals(2, PlaybackLauncher.songNumber);

        MediaUtils.preferences.edit().putBoolean("is_repeat", false).commit();
        // Without repeat, the last song, index 2, wraps to 0 and keeps playing.
        service.onCompletion(mp);
        assertEquals("the last song wraps to the first", 0, PlaybackLauncher.songNumber);
        assertTrue(mp.isPlaying());

        // A 50-song queue gives shuffle room to land away from index 2 across the two completions.
        MediaUtils.songs = songs(50);
        MediaUtils.preferences.edit().putBoolean("is_shuffle", true).commit();
        service.onCompletion(mp);
        service.onCompletion(mp);
        assertTrue("shuffle jumps", PlaybackLauncher.songNumber != 2);
    }

    @Test
    public void notificationButtonsReachTheService() {
        PlayMusicService.playCurrentSong();
        Intent next = shadowOf(notification().actions[2].actionIntent).getSavedIntent();
        // Handing the saved next intent straight to the receiver does what a tap on that action
        // would.
        new NotificationBroadcast().onReceive(app, next);
        idle();
        assertEquals(file(1), playing());

        // Read again from the notification manager after the skip.
        Intent pause = shadowOf(notification().actions[1].actionIntent).getSavedIntent();
        new NotificationBroadcast().onReceive(app, pause);
        idle();
        assertFalse(PlayMusicService.mediaPlayer.isPlaying());
    }

    @Test
    public void mediaStopKeyStopsTheRunningServiceAndItsPlayer() {
        PlayMusicService.playCurrentSong();
        MediaUtils.preferences.edit().putBoolean("is_shuffle", true).commit();

        Intent stop = new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP));
        // A media stop key event sent through the same receiver.
        new NotificationBroadcast().onReceive(app, stop);

        assertEquals(PlayMusicService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNull(PlayMusicService.mediaPlayer);
        assertNull(notification());
        // The default here is true, so this passes only if stopping stored false for shuffle.
        assertFalse(MediaUtils.preferences.getBoolean("is_shuffle", true));
    }

    @Test
    public void aCallPausesAndAnsweringKeepsItPaused() {
        PlayMusicService.playCurrentSong();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

        // Ringing pauses playback; going off-hook must not resume it.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
        idle();
        assertFalse(PlayMusicService.mediaPlayer.isPlaying());

        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        idle();
        assertFalse(PlayMusicService.mediaPlayer.isPlaying());
    }

    @Test
    public void sleepTimerPausesEvenWhenThePreferencesWereNotLoaded() {
        PlayMusicService.playCurrentSong();
        // The sleep timer flag is written to the preference file, while MediaUtils.preferences is
        // nulled, so the alarm path has to read the file itself.
        app.getSharedPreferences("preference", 0).edit().putString("sleeptimer", "true").commit();
        MediaUtils.preferences = null;
        android.app.ActivityManager.RunningServiceInfo running = new android.app.ActivityManager.RunningServiceInfo();
        running.service = new android.content.ComponentName(app, PlayMusicService.class);
        ArrayList<android.app.ActivityManager.RunningServiceInfo> list = new ArrayList<>();
        list.add(running);
        // The activity manager now reports PlayMusicService as running when the alarm arrives.
        shadowOf((android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(list);

        // An empty intent is enough to trigger the receiver.
        new AlarmReceiver().onReceive(app, new Intent());
        idle();
        assertFalse(PlayMusicService.mediaPlayer.isPlaying());
    }
}
