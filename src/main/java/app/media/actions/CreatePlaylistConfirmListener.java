/*
 * Saves a new playlist named from the text field and puts the parent's song into it. It first
 * looks up the name in the PLAYLIST table. If no row matches, it inserts a row whose image is the
 * song's art URI and passes the new row id to addToPlaylist. All database work goes through the
 * shared MediaRequest.database helper, which must be set before the click.
 */
package app.media.actions;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.data.DatabaseHelper;
import app.ui.adapter.MediaRequest;

import java.util.Objects;

public class CreatePlaylistConfirmListener implements View.OnClickListener {

    public final CreatePlaylistClickListener parent;
    public final EditText editText;
    public final AlertDialog dialog;

    public CreatePlaylistConfirmListener(CreatePlaylistClickListener parent, EditText editText, AlertDialog dialog) {
        this.parent = parent;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The name is trimmed, so input made only of spaces counts as empty.
        if (!this.editText.getText().toString().trim().equals("") && this.editText != null) {
            String playlistName = this.editText.getText().toString().trim();
            // MediaRequest.database is set by the song menu that opened the chooser.
            SQLiteOpenHelper databaseHelper = MediaRequest.database;
            Objects.requireNonNull(databaseHelper);
            // The parameterized query matches the name exactly, and any returned row means the
            // name is taken.
            Cursor cursor = databaseHelper.getWritableDatabase().rawQuery("SELECT * FROM PLAYLIST WHERE playlistname=?", new String[]{playlistName});
            boolean playlistExists = false;
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    playlistExists = true;
                }
                cursor.close();
            }
            // When the name already exists, nothing is inserted and no toast is shown, but the
            // dialog still closes below.
            if (!playlistExists) {
                SQLiteOpenHelper databaseHelper2 = MediaRequest.database;
                String imagePath = "" + this.parent.song.artUri;
                SQLiteDatabase databaseHelper3 = databaseHelper2.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("playlistname", playlistName);
                contentValues.put("playlistimage", imagePath);
                // insert returns the new row id, or -1 if the insert fails. The id is concatenated
                // into a String and passed as text to addToPlaylist.
                String rowInsert = "" + databaseHelper3.insert("PLAYLIST", null, contentValues);

                DatabaseHelper databaseHelper4 = MediaRequest.database;
                databaseHelper4.addToPlaylist(rowInsert, this.parent.song.id, this.parent.song.album);
                Toast.makeText(this.parent.activity.getApplicationContext(), "1 Songs Add to Playlist " + playlistName, Toast.LENGTH_LONG).show();
            }
            this.dialog.cancel();
        } else {
            Toast.makeText(this.parent.activity.getApplicationContext(), "Playlist all ready exist", Toast.LENGTH_LONG).show();
        }
    }
}
