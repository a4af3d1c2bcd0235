/*
 * Holds a header layout's RelativeLayout root and one text view; titleText is set from the
 * tvSubHeader argument.
 */
package app.bindings;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class HeaderTextBinding {
    public final RelativeLayout root;

    public final TextView titleText;

    public HeaderTextBinding(RelativeLayout rootView, ImageView tvHeader, TextView tvSubHeader) {
        this.root = rootView;
        this.titleText = tvSubHeader;
    }

}
