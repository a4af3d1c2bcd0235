/*
 * Answers a yes/no dialog for deleting a song. The positive button deletes the file at the song's
 * URL, drops the song at the stored position from the owning list, redraws the list and shows a
 * toast; the negative button closes the dialog.
 */
package app.download.adapters;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

import mivolix.balliproj.kokabg.videoplayer.R;

 public class FileDeleteDialogListener implements DialogInterface.OnClickListener {
    public final DeleteClickListener adapter;
    
    // constructor
    public FileDeleteDialogListener(DeleteClickListener adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Button values other than positive and negative match no case and are ignored.
        switch(which) {
            case DialogInterface.BUTTON_POSITIVE: //which samarrawa which = aw button da kliki pe kardawa  BUTTON_POSITIVE aktan dada Yes. baly bazany dirka
                try {
                    new File(adapter.songInfo.getSongUrl()).delete();
                    adapter.owner.songs.remove(adapter.position);
                    adapter.owner.notifyDataSetChanged();
                    Toast.makeText(adapter.owner.context, adapter.owner.context.getString(R.string.delete), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // Reached when any step throws, for example when the position is past the
                    // list's end; steps done before the throw are not undone.
                    Toast.makeText(adapter.owner.context, "Error deleting", Toast.LENGTH_SHORT).show();
                }

                break;

            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
