package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: the play queue, the play history, the playlists and their songs.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "musicplayer.db";
    public static final int DATABASE_VERSION = 1;

    private static DatabaseHelper instance;

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ADD_TO_QUEUE (ID INTEGER PRIMARY KEY AUTOINCREMENT, SONG_ID INTEGER,"
                + " ART_URI TEXT, TITLE TEXT, PATH TEXT, ARTIST TEXT, SIZE TEXT)");
        db.execSQL("CREATE TABLE ADD_TO_HISTORY (ID INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " ADD_TO_HISTORY_SONG_ID TEXT, ADD_TO_HISTORY_DATE TEXT)");
        db.execSQL("CREATE TABLE PLAYLIST (playlistid INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " playlistname TEXT, playlistimage TEXT)");
        db.execSQL("CREATE TABLE ADD_TO_PLAYLIST (ID INTEGER PRIMARY KEY AUTOINCREMENT, playlistid TEXT,"
                + " songid INTEGER, songpath TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
