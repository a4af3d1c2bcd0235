/*
 * Holds a ConstraintLayout root, a LinearLayout container, three check boxes, two image buttons
 * and a SpinKitView spinner for an options screen, all passed in by the caller.
 */
package app.bindings;

import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.ybq.android.spinkit.SpinKitView;

public final class OptionsBinding {
    public final ConstraintLayout root;

    public final LinearLayout container;

    /**
     * firstCheckBox, secondCheckBox and thirdCheckBox come from chkGps, chkhotspot and
     * chkWifiAnda, in that order.
     */
    public final CheckBox firstCheckBox;

    public final CheckBox secondCheckBox;

    public final CheckBox thirdCheckBox;

    /**
     * Set from help; secondButton is set from ivServerStatus.
     */
    public final ImageButton firstButton;

    /**
     * Set from spinnerWifiAnda.
     */
    public final SpinKitView spinner;

    public final ImageButton secondButton;

    public OptionsBinding(ConstraintLayout rootView, LinearLayout alllayout, CheckBox chkGps, CheckBox chkhotspot, CheckBox chkWifiAnda, ImageButton help, RelativeLayout moreConfigsLayout, TextView tvChkWifiAnda, SpinKitView spinnerWifiAnda, TextView tvHotspotStatus, TextView txtstatushotspot, ImageButton ivServerStatus) {
        this.root = rootView;
        this.container = alllayout;
        this.firstCheckBox = chkGps;
        this.secondCheckBox = chkhotspot;
        this.thirdCheckBox = chkWifiAnda;
        this.firstButton = help;
        this.spinner = spinnerWifiAnda;
        this.secondButton = ivServerStatus;
    }
}
