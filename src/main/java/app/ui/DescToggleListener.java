package app.ui;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public class DescToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final FolderVideosFragment state;
    public final CheckBox checkBox;
    public DescToggleListener(FolderVideosFragment state,CheckBox checkBox){
        this.state = state;
        this.checkBox=checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps the paired checkbox in the opposite state to this one.
        if (isChecked) {
            checkBox.setChecked(false);
            // Descending is chosen only when this box is ticked; unticking it ticks the other box,
            // whose listener chooses its own order.
            state.sortOrder = "DESC";
        }
        else{
            checkBox.setChecked(true);
        }
    }
}
