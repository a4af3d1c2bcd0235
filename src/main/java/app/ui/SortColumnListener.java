/*
 * Maps the checked radio button in the sort dialog to a MediaStore video column and stores it on
 * the fragment. SortConfirmListener later persists that column when the dialog is confirmed.
 */
package app.ui;

import android.provider.MediaStore;
import android.widget.RadioGroup;

import mivolix.balliproj.kokabg.videoplayer.R;

public class SortColumnListener implements RadioGroup.OnCheckedChangeListener {
    public final FolderVideosFragment state;
    public SortColumnListener(FolderVideosFragment fragment){
        state = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // For example, checking rdbtn_size sets SIZE. An id outside these four cases leaves the
        // previous sortColumn unchanged.
        switch (checkedId) {
            case R.id.rdbtn_title:
                state.sortColumn = MediaStore.Video.Media.DISPLAY_NAME;
                break;
            case R.id.rdbtn_size:
                state.sortColumn = MediaStore.Video.Media.SIZE;
                break;
            case R.id.rdbtn_duration:
                state.sortColumn = MediaStore.Video.Media.DURATION;
                break;
            case R.id.rdbtn_date:
                state.sortColumn = MediaStore.Video.VideoColumns.DATE_ADDED;
                break;
        }
    }
}
