/*
 * Holder that pairs a layout's RelativeLayout root with its FrameLayout child, both supplied by
 * the caller.
 */
package app.bindings;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public final class FrameBinding {
    public final RelativeLayout root;

    public final FrameLayout frameLayout;

    public FrameBinding(RelativeLayout rootView, FrameLayout frameid) {
        this.root = rootView;
        this.frameLayout = frameid;
    }
}
