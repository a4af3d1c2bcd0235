/*
 * Acts as the positive-button handler of the video sort dialog. It writes the fragment's chosen
 * direction and column into AppPreferences.preferences, then starts a new LoadVideosTask on the
 * thread pool.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import app.settings.AppPreferences;

public class VideoListSortConfirmListener implements DialogInterface.OnClickListener{
    public final VideoListFragment fragment;
    public VideoListSortConfirmListener(VideoListFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int id) {

        // The direction is saved under "sortby" and the column under "sort_column". apply updates
        // the in-memory preferences immediately and writes to disk in the background.
        SharedPreferences.Editor orderEditor = AppPreferences.preferences.edit();
        orderEditor.putString("sortby", fragment.sortOrder);
        orderEditor.apply();
        SharedPreferences.Editor columnEditor = AppPreferences.preferences.edit();
        columnEditor.putString("sort_column", fragment.sortColumn);
        columnEditor.apply();
        // The reload starts only after both edits. Because LoadVideosTask takes its order from the
        // preferences, the new query sees the choice just made.
        fragment.new LoadVideosTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{null});
    }
}
