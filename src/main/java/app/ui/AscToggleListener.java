package app.ui;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public class AscToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final FolderVideosFragment owner;
    public final CheckBox checkBox;

    public AscToggleListener(FolderVideosFragment owner, CheckBox checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }

    /**
     * Keeps checkBox in the opposite state of the button it listens to.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked == true) {
            checkBox.setChecked(false);
            // Ascending is chosen only when this box is ticked; unticking it ticks the other box,
            // whose listener chooses its own order.
            owner.sortOrder = "ASC";
        } else {
            checkBox.setChecked(true);
        }
    }
}
