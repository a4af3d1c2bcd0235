/*
 * When the sort dialog is confirmed, saves the fragment's chosen order and column under the keys
 * AppPreferences reads back, then reloads the folder contents in the background.
 */
package app.ui;

import android.content.DialogInterface;
import android.os.AsyncTask;

public class SortConfirmListener implements DialogInterface.OnClickListener {
    public final FolderVideosFragment state;
    public SortConfirmListener(FolderVideosFragment state){
        this.state = state;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {


        state.settings.putString("sortby", state.sortOrder);
        state.settings.putString("sort_column", state.sortColumn);
        // The values are saved before the task starts, so the preferences already hold the new
        // order and column when the reload begins.
        state.new FolderLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,(Void) null);
    }
}
