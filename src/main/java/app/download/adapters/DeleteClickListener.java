/*
 * Handles a tap on a song row's delete control by asking for confirmation before anything is
 * removed. It keeps the adapter, the song and the row position, and passes itself to a
 * FileDeleteDialogListener, which receives the dialog's button presses.
 */
package app.download.adapters;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.models.SongInfo;

public class DeleteClickListener implements View.OnClickListener {

    public final SongListAdapter owner;
    public final SongInfo songInfo;
    public final int position;

    public DeleteClickListener(SongListAdapter songListAdapter, SongInfo songInfo, int i) {

        this.owner = songListAdapter;
        this.songInfo = songInfo;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        FileDeleteDialogListener fileDeleteDialogListener = new FileDeleteDialogListener(this);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(owner.context);
        alertDialogBuilder.setMessage(owner.context.getString(R.string.are_sure_del));
        // Both buttons share one listener, which receives the pressed button's identifier to tell
        // yes from no.
        alertDialogBuilder.setPositiveButton(owner.context.getString(R.string.yes), fileDeleteDialogListener);
        alertDialogBuilder.setNegativeButton(owner.context.getString(R.string.btn_no), fileDeleteDialogListener);
        alertDialogBuilder.show();
    }
}
