/*
 * Replaces the current dialog with a second dialog that asks for a new playlist name for one song.
 * The second dialog is built from a layout and shown. Its Cancel and Add text views then get
 * listeners that hold this object, so the confirm step can read the song and activity from it.
 */
package app.media.actions;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import mivolix.balliproj.kokabg.videoplayer.R;

public class CreatePlaylistClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final Activity activity;
    public final app.model.SongEntry song;

    public CreatePlaylistClickListener(AlertDialog dialog, Activity activity, app.model.SongEntry song) {
        this.dialog = dialog;
        this.activity = activity;
        this.song = song;
    }

    @Override
    public void onClick(View view) {
        // The first dialog is cancelled before the naming dialog is built, so only one dialog is
        // on screen.
        this.dialog.cancel();

        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);

        View dialogView = LayoutInflater.from(this.activity).inflate(R.layout.createnew_playlist_alert, null);
        builder.setView(dialogView);

        EditText editText = (EditText) dialogView.findViewById(R.id.edt_title_createnew_playlist_alert);
        TextView cancel = (TextView) dialogView.findViewById(R.id.tvCancle);
        TextView add = (TextView) dialogView.findViewById(R.id.tvAdd);

        final String tag = "Create New Playlists";
        builder.setTitle(Html.fromHtml("<font color='#184ea6'>" + tag + "</font>"));

        final AlertDialog newDialog = builder.create();
        newDialog.show();

        cancel.setOnClickListener(new CancelClickListener(this, newDialog));

        // The confirm listener gets this object and the new dialog. Through them it reaches the
        // song and the activity, and it can close the dialog after saving.
        add.setOnClickListener(new CreatePlaylistConfirmListener(this, editText, newDialog));

    }
}
