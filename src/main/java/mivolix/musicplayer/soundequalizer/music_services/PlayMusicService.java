package mivolix.musicplayer.soundequalizer.music_services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.core.app.NotificationCompat;

import java.util.Random;

import app.data.DatabaseHelper;
import app.equalizer.MainScreen;
import app.media.actions.MediaUtils;
import app.model.SongEntry;
import app.playback.PlaybackLauncher;
import app.telephony.CallStateListener;
import mivolix.musicplayer.soundequalizer.broadcast_receiver.NotificationBroadcast;

/**
 * Plays the queue (MediaUtils.songs, current position PlaybackLauncher.songNumber) with one
 * MediaPlayer, shows the media notification (id 1008) and takes the player broadcasts that the
 * notification, the media buttons, the call listener, the panel and the sleep timer send.
 */
public class PlayMusicService extends Service implements MediaPlayer.OnCompletionListener {

    public static final int NOTIFICATION_ID = 1008;
    public static final String CHANNEL_ID = "music_playback";

    public static final String ACTION_PLAYPAUSE = "musicplayer.action.BROADCAST_PLAYPAUSE";
    public static final String ACTION_PAUSE = "musicplayer.action.BROADCAST_PAUSE";
    public static final String ACTION_NEXT = "musicplayer.action.BROADCAST_NEXT";
    public static final String ACTION_PREV = "musicplayer.action.BROADCAST_PREV";
    public static final String ACTION_TIME_UP = "com.music.time_up";

    public static PlayMusicService instance;
    public static MediaPlayer mediaPlayer;
    public static NotificationManager notificationManager;

    /** The queue entry the player holds, or null when nothing is loaded. */
    public static SongEntry currentSong;

    public TelephonyManager telephonyManager;
    public CallStateListener callStateListener;
    public final BroadcastReceiver controlReceiver = new ControlReceiver();
    public final Random random = new Random();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if (MediaUtils.preferences == null) {
            MediaUtils.initPreferences(this);
        }
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(new NotificationChannel(
                    CHANNEL_ID, "Music playback", NotificationManager.IMPORTANCE_LOW));
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.setOnCompletionListener(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_PLAYPAUSE);
        filter.addAction(ACTION_PAUSE);
        filter.addAction(ACTION_NEXT);
        filter.addAction(ACTION_PREV);
        filter.addAction(ACTION_TIME_UP);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(controlReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(controlReceiver, filter);
        }

        // headset and Bluetooth keys reach NotificationBroadcast only while it is the media-button receiver
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).registerMediaButtonEventReceiver(
                new ComponentName(this, NotificationBroadcast.class));

        callStateListener = new CallStateListener(this);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        try {
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (SecurityException e) {
            // READ_PHONE_STATE not granted (API 31+): playback goes on without the call pause.
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        try {
            unregisterReceiver(controlReceiver);
        } catch (IllegalArgumentException e) {
            // already unregistered
        }
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).unregisterMediaButtonEventReceiver(
                new ComponentName(this, NotificationBroadcast.class));
        if (telephonyManager != null) {
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        }
        cleanUp();
        super.onDestroy();
    }

    // ---- static entry points of the UI ----

    /** Plays the queue entry at PlaybackLauncher.songNumber from its start. */
    public static void playCurrentSong() {
        if (instance != null) {
            instance.play(PlaybackLauncher.songNumber);
        }
    }

    /** A queue row was tapped: the same as playCurrentSong. */
    public static void playSong() {
        playCurrentSong();
    }

    /**
     * Play: resumes the loaded song when it is the song at PlaybackLauncher.songNumber (the queue
     * may have been reloaded meanwhile), otherwise starts that entry.
     */
    public static void playMusic() {
        if (instance == null) {
            return;
        }
        SongEntry song = instance.songAt(PlaybackLauncher.songNumber);
        if (song != null && currentSong != null && song.id == currentSong.id) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
            instance.showNotification();
        } else {
            instance.play(PlaybackLauncher.songNumber);
        }
    }

    /** Shows the current song and play state again (after a control or a shuffle/repeat change). */
    public static void updatePlayback() {
        if (instance != null && currentSong != null) {
            instance.showNotification();
        }
    }

    /** The queue became empty: stops the player, removes the notification and ends the service. */
    public static void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        currentSong = null;
        if (instance != null) {
            instance.stopForeground(true);
            instance.stopSelf();
        }
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }

    /** Releases the player and removes the notification (the service was stopped). */
    public static void cleanUp() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        currentSong = null;
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
        instance = null;
        MainScreen.showSong();
    }

    // ---- playback ----

    public SongEntry songAt(int position) {
        if (MediaUtils.songs == null || position < 0 || position >= MediaUtils.songs.size()) {
            return null;
        }
        return MediaUtils.songs.get(position);
    }

    /** Loads the queue entry at position (its file path is in SongEntry.album) and plays it. */
    public void play(int position) {
        SongEntry song = songAt(position);
        if (song == null) {
            return;
        }
        PlaybackLauncher.songNumber = position;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
        }
        currentSong = song;
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(song.album);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            // an unreadable file: the entry stays current but nothing plays
            e.printStackTrace();
        }
        MediaUtils.preferences.edit().putInt("songnumber", position).commit();
        DatabaseHelper.getInstance(this).addToHistory(song.id);
        showNotification();
    }

    public void togglePlayPause() {
        if (mediaPlayer != null && currentSong != null && mediaPlayer.isPlaying()) {
            pause();
        } else {
            playMusic();
        }
    }

    public void pause() {
        if (mediaPlayer != null && currentSong != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            showNotification();
        }
    }

    /** The next entry: a random one with shuffle on, else the following one (wrapping round). */
    public void next() {
        int size = MediaUtils.songs == null ? 0 : MediaUtils.songs.size();
        if (size == 0) {
            return;
        }
        if (MediaUtils.preferences.getBoolean("is_shuffle", false)) {
            play(random.nextInt(size));
        } else {
            play((PlaybackLauncher.songNumber + 1) % size);
        }
    }

    public void previous() {
        int size = MediaUtils.songs == null ? 0 : MediaUtils.songs.size();
        if (size == 0) {
            return;
        }
        play(PlaybackLauncher.songNumber > 0 ? PlaybackLauncher.songNumber - 1 : size - 1);
    }

    /** At the end of a song: the same song again with repeat on, else the next one. */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (MediaUtils.preferences.getBoolean("is_repeat", false)) {
            play(PlaybackLauncher.songNumber);
        } else {
            next();
        }
    }

    // ---- notification ----

    public PendingIntent actionIntent(String action) {
        Intent intent = new Intent(action);
        intent.setClass(this, NotificationBroadcast.class);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(this, 0, intent, flags);
    }

    /**
     * Shows the song on the now-playing panel and posts notification 1008 for it. While playing it keeps the service in the
     * foreground; when paused it can be swiped away, which sends com.MUSIC.delete.
     */
    public void showNotification() {
        MainScreen.selectSongAt(PlaybackLauncher.songNumber);
        if (currentSong == null) {
            return;
        }
        boolean playing = mediaPlayer != null && mediaPlayer.isPlaying();
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(playing ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause)
                .setContentTitle(currentSong.title)
                .setContentText(currentSong.path)
                .setContentIntent(actionIntent("com.MUSIC.audioplayer"))
                .setDeleteIntent(actionIntent("com.MUSIC.delete"))
                .addAction(android.R.drawable.ic_media_previous, "Previous", actionIntent("com.MUSIC.previous"))
                .addAction(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
                        playing ? "Pause" : "Play",
                        actionIntent(playing ? "com.MUSIC.pause" : "com.MUSIC.play"))
                .addAction(android.R.drawable.ic_media_next, "Next", actionIntent("com.MUSIC.next"))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(true)
                .setOngoing(playing)
                .build();
        if (playing) {
            startForeground(NOTIFICATION_ID, notification);
        } else {
            stopForeground(false);
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
    }

    /** Takes the player broadcasts (all sent inside the app). */
    public class ControlReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_PLAYPAUSE.equals(action)) {
                togglePlayPause();
            } else if (ACTION_PAUSE.equals(action) || ACTION_TIME_UP.equals(action)) {
                pause();
            } else if (ACTION_NEXT.equals(action)) {
                next();
            } else if (ACTION_PREV.equals(action)) {
                previous();
            }
        }
    }
}
