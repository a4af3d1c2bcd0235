package app.ui;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public class AscOrderCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final VideoListFragment owner;
    public final CheckBox checkBox;
    public AscOrderCheckListener(VideoListFragment owner,CheckBox checkBox){
        this.owner = owner;
        this.checkBox=checkBox;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps the paired checkbox in the opposite state to this one.
        if (isChecked) {
            checkBox.setChecked(false);
            // Ascending is chosen only when this box is ticked; unticking it ticks the other box,
            // whose listener chooses its own order.
            owner.sortOrder = "ASC";
        }
        else{
            checkBox.setChecked(true);
        }
    }
}
