package app.ui;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public class CheckBoxToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final FolderVideosFragment owner;
    public final CheckBox checkBox;

    public CheckBoxToggleListener(FolderVideosFragment owner, CheckBox checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }

    /**
     * Keeps checkBox in the opposite state of the button it listens to. The owner's sort order is
     * reset to ascending on every change.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked == true) {
            checkBox.setChecked(false);
        } else {
            checkBox.setChecked(true);
        }
        owner.sortOrder = "ASC";
    }
}
