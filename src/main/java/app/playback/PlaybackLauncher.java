/*
 * Starts playback of a chosen song list. It saves the start index and list type to shared
 * preferences and empties the persisted queue table. It then hands the list to MediaUtils, starts
 * the music service if it is not running and moves the pager to the chosen song. Finally it
 * refills the queue on a background QueueInsertTask and posts a StartMusicRunnable. The static
 * database field is shared with QueueInsertTask, so startPlayback must assign it before that task
 * is started.
 */
package app.playback;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Handler;

import java.util.ArrayList;

import app.data.DatabaseHelper;
import app.equalizer.MainScreen;
import app.media.actions.MediaUtils;
import app.model.SongEntry;
import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.musicplayer.soundequalizer.music_services.PlayMusicService;

public abstract class PlaybackLauncher {

    public static Handler handler;

    public static DatabaseHelper database;
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;
    public static int songNumber;

    public static void startPlayback(Context context,
                                     ArrayList<SongEntry> songList,
                                     int position,
                                     String type) {
        songNumber=position;
        preferences = context.getSharedPreferences(
                context.getString(R.string.preference_file_key),
                Context.MODE_PRIVATE
        );
        editor=preferences.edit();
        preferences.getString("str_type", type);
        SharedPreferences.Editor songEditor = MediaUtils.preferences.edit();
        // The index is written through MediaUtils.preferences, a separate preferences object from
        // the one loaded just above, and commit writes it synchronously.
        songEditor.putInt("songnumber", songNumber);
        songEditor.commit();
        // clear queue and insert new songs
        database = DatabaseHelper.getInstance(context);
        SQLiteDatabase db = database.getReadableDatabase();
        // The old queue rows are deleted synchronously on the calling thread before the background
        // insert starts, so the new queue never mixes with rows from the previous list.
        db.delete("ADD_TO_QUEUE", null, null);
        db.close();
        // This must be set before QueueInsertTask runs, because the task iterates MediaUtils.songs
        // rather than the songList argument.
        MediaUtils.songs =songList;
        if(!MediaUtils.isServiceRunning(PlayMusicService.class.getName(),context)){
            context.startService(new Intent(context, PlayMusicService.class));
        }

        MainScreen.refreshPager();
        // The pager is refreshed first so that page index songNumber exists when it is selected.
        MainScreen.viewPager.setCurrentItem(songNumber);
        new QueueInsertTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        editor.putString("str_type", type);
        editor.commit();

        // Playback is posted 200 ms later on the calling thread's looper rather than run directly,
        // so it happens after startService has been requested and the preferences committed.
        new Handler().postDelayed(new StartMusicRunnable(), 200);
    }
}
