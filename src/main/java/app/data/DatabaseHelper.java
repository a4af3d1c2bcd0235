package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.provider.MediaStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.model.AlbumRecord;
import app.model.SongEntry;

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

    // ---- Playlists: PLAYLIST rows and the songs of each in ADD_TO_PLAYLIST ----

    /** Whether the song is in any playlist. */
    public boolean isInPlaylist(long songId) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT ID FROM ADD_TO_PLAYLIST WHERE songid=?",
                new String[]{String.valueOf(songId)});
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }

    /** Adds the song (with its file path) to the playlist whose PLAYLIST row id is playlistId. */
    public long addToPlaylist(String playlistId, long songId, String songPath) {
        ContentValues values = new ContentValues();
        values.put("playlistid", playlistId);
        values.put("songid", songId);
        values.put("songpath", songPath);
        return getWritableDatabase().insert("ADD_TO_PLAYLIST", null, values);
    }

    /** Takes the song out of every playlist. */
    public void removeFromPlaylist(long songId) {
        getWritableDatabase().delete("ADD_TO_PLAYLIST", "songid=?", new String[]{String.valueOf(songId)});
    }

    /**
     * Every playlist as an AlbumRecord: name = playlist name, artist = playlist id, album = playlist
     * image, index = number of songs.
     */
    public ArrayList<AlbumRecord> getAllPlaylists() {
        ArrayList<AlbumRecord> playlists = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT p.playlistid, p.playlistname, p.playlistimage,"
                + " (SELECT COUNT(*) FROM ADD_TO_PLAYLIST a WHERE a.playlistid = p.playlistid)"
                + " FROM PLAYLIST p ORDER BY p.playlistid", null);
        while (cursor.moveToNext()) {
            AlbumRecord record = new AlbumRecord();
            record.artist = cursor.getString(0);
            record.name = cursor.getString(1);
            record.album = cursor.getString(2);
            record.index = cursor.getInt(3);
            playlists.add(record);
        }
        cursor.close();
        return playlists;
    }

    /** The songs of a playlist in the order they were added; songs no longer on the device are left out. */
    public ArrayList<SongEntry> getPlaylistSongs(String playlistId, Context context) {
        ArrayList<SongEntry> songs = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT songid FROM ADD_TO_PLAYLIST WHERE playlistid=? ORDER BY ID",
                new String[]{playlistId});
        while (cursor.moveToNext()) {
            SongEntry song = loadSong(context, cursor.getString(0));
            if (song != null) {
                songs.add(song);
            }
        }
        cursor.close();
        return songs;
    }

    /** One MediaStore song by _ID, with SongEntry's fields as the song lists fill them; null if gone. */
    public static SongEntry loadSong(Context context, String songId) {
        Cursor c = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Audio.Media._ID + "=?", new String[]{songId}, null);
        SongEntry song = null;
        if (c != null) {
            if (c.moveToFirst()) {
                song = new SongEntry(c.getLong(c.getColumnIndex(MediaStore.Audio.Media._ID)),
                        c.getLong(c.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)), 0,
                        c.getString(c.getColumnIndex(MediaStore.Audio.Media.TITLE)),
                        c.getString(c.getColumnIndex(MediaStore.Audio.Media.ARTIST)),
                        c.getString(c.getColumnIndex(MediaStore.Audio.Media.ALBUM)), 0,
                        c.getInt(c.getColumnIndex(MediaStore.Audio.Media.DURATION)),
                        c.getString(c.getColumnIndex(MediaStore.Audio.Media.DATA)),
                        c.getString(c.getColumnIndex(MediaStore.Audio.Media.SIZE)));
            }
            c.close();
        }
        return song;
    }

    // ---- History: ADD_TO_HISTORY, one row a song, at its last play ----

    /** Records that the song was played now ("yyyy-MM-dd HH:mm:ss", so the text sorts by time). */
    public void addToHistory(long songId) {
        removeHistoryItem(String.valueOf(songId));
        ContentValues values = new ContentValues();
        values.put("ADD_TO_HISTORY_SONG_ID", String.valueOf(songId));
        values.put("ADD_TO_HISTORY_DATE", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        getWritableDatabase().insert("ADD_TO_HISTORY", null, values);
    }

    public void removeHistoryItem(String songId) {
        getWritableDatabase().delete("ADD_TO_HISTORY", "ADD_TO_HISTORY_SONG_ID=?", new String[]{songId});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // ---- Play queue: ADD_TO_QUEUE (music playback) ----

    public static final String QUEUE_TABLE = "ADD_TO_QUEUE";

    /**
     * Appends one song to the queue. Callers pass the SongEntry fields as they hold them: the file
     * path (SongEntry.album) goes to PATH and the artist name (SongEntry.path) to ARTIST.
     */
    public long addToQueue(long songId, String artUri, String title, String filePath, String artist, String size) {
        ContentValues values = new ContentValues();
        values.put("SONG_ID", songId);
        values.put("ART_URI", artUri);
        values.put("TITLE", title);
        values.put("PATH", filePath);
        values.put("ARTIST", artist);
        values.put("SIZE", size);
        return getWritableDatabase().insert(QUEUE_TABLE, null, values);
    }

    /**
     * The queue in insertion order, with the fields laid out as every SongEntry producer does
     * (album = file path, path = artist) and trackNumber = the queue row's ID.
     */
    public ArrayList<SongEntry> loadQueue() {
        ArrayList<SongEntry> songs = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT ID, SONG_ID, ART_URI, TITLE, PATH, ARTIST, SIZE FROM ADD_TO_QUEUE ORDER BY ID", null);
        try {
            while (cursor.moveToNext()) {
                SongEntry song = new SongEntry();
                song.trackNumber = cursor.getInt(0);
                song.id = cursor.getLong(1);
                String artUri = cursor.getString(2);
                song.artUri = artUri == null || artUri.equals("null") ? null : Uri.parse(artUri);
                song.title = cursor.getString(3);
                song.album = cursor.getString(4);
                song.path = cursor.getString(5);
                song.source = cursor.getString(6);
                songs.add(song);
            }
        } finally {
            cursor.close();
        }
        return songs;
    }

    public void removeFromQueue(long songId) {
        getWritableDatabase().delete(QUEUE_TABLE, "SONG_ID=?", new String[]{String.valueOf(songId)});
    }

    public boolean isInQueue(long songId) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), QUEUE_TABLE,
                "SONG_ID=?", new String[]{String.valueOf(songId)}) > 0;
    }

    /** The highest ID of a table (the last row added), or 0 when it is empty. */
    public int lastIdOf(String table) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT MAX(ID) FROM " + table, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
