package app.ui.adapter;

import android.app.Activity;
import android.content.Context;

import app.data.DatabaseHelper;
import app.model.SongEntry;

/**
 * Bundles a song with the database, context and activity it is used with
 */
public class MediaRequest {
    public final DatabaseHelper database;
    public final SongEntry song;
    public final Context context;
    public final Activity activity;

    /**
     * Every field is final, so a request stays tied to the same song, database, context and
     * activity for its lifetime.
     */
    public MediaRequest(DatabaseHelper database, SongEntry song, Context context, Activity activity) {
        this.database = database;
        this.song = song;
        this.context = context;
        this.activity = activity;
    }

}
