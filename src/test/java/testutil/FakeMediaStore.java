package testutil;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.util.HashSet;
import java.util.Set;

/**
 * A test-only MediaStore: the "media" authority answered from an in-memory SQLite database, one
 * table a URI path ("external/audio/media" is table external_audio_media; a numeric segment is
 * kept, so a genre's members are external_audio_genres_7_members). Tables are made from the first
 * row a test adds, so a row must hold every column the screen asks for. Columns are NUMERIC, so
 * that an id bound as text matches a number, as with MediaStore's integer columns.
 */
public class FakeMediaStore extends ContentProvider {

    private final SQLiteDatabase db = SQLiteDatabase.create(null);
    private final Set<String> tables = new HashSet<>();

    /** Registers the fake for the "media" authority and returns it. */
    public static FakeMediaStore install() {
        return Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    /** Adds a row to the table of {@code uri}: key, value, key, value ... */
    public long add(Uri uri, Object... keyValues) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object value = keyValues[i + 1];
            values.put((String) keyValues[i], value == null ? null : value.toString());
        }
        return db.insert(table(uri, values), null, values);
    }

    private String table(Uri uri, ContentValues values) {
        String name = uri.getPath().replaceAll("^/", "").replaceAll("[^A-Za-z0-9]", "_");
        if (values != null && tables.add(name)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE " + name + " (");
            String sep = "";
            for (String key : values.keySet()) {
                sql.append(sep).append('"').append(key).append("\" NUMERIC");
                sep = ", ";
            }
            db.execSQL(sql.append(')').toString());
        }
        return name;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String name = table(uri, null);
        if (!tables.contains(name)) {
            return new android.database.MatrixCursor(projection == null ? new String[]{"_id"} : projection);
        }
        return db.query(name, projection, selection, args, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return Uri.withAppendedPath(uri, String.valueOf(db.insert(table(uri, values), null, values)));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        String name = table(uri, null);
        return tables.contains(name) ? db.delete(name, selection, args) : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        String name = table(uri, null);
        return tables.contains(name) ? db.update(name, values, selection, args) : 0;
    }
}
