/*
 * Callback reporting that a given view at a list position was selected.
 */
package app.settings;

import android.view.View;

public interface ItemSelectListener {
    void onItemSelected(View item,int pos);
}
