/*
 * Maps the checked sort radio button to a MediaStore video column and stores it in the fragment's
 * sortColumn field, which holds the choice until the fragment reads it.
 */
package app.ui;

import android.provider.MediaStore;
import android.widget.RadioGroup;

import mivolix.balliproj.kokabg.videoplayer.R;

/**
 * Helper class to react to the sort options radio buttons.
 */
public class SortOptionListener implements RadioGroup.OnCheckedChangeListener {
    public final VideoListFragment fragment;

    public SortOptionListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rdbtn_title:fragment.sortColumn = MediaStore.Video.Media.DISPLAY_NAME;
                break;
            case R.id.rdbtn_date:fragment.sortColumn = MediaStore.Video.Media.DATE_ADDED;
                break;
            case R.id.rdbtn_size:fragment.sortColumn = MediaStore.Video.Media.SIZE;
                break;
            case R.id.rdbtn_duration:fragment.sortColumn = MediaStore.Video.Media.DURATION;
                break;
            // Any other id, including -1 when the group's selection is cleared, leaves the current
            // sortColumn unchanged.
            default:
                break;
        }
    }
}
