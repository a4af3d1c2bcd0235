package app.bindings;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabbedLayoutBinding {
    public final RelativeLayout root;

    public final LinearLayout contentLayout;

    public final TabLayout tabLayout;

    public final ViewPager viewPager;

    /**
     * Holds views that were already found. Nothing is null-checked, and the fields are final, so
     * rebinding needs a new instance.
     */
    public TabbedLayoutBinding(RelativeLayout rootView, LinearLayout contentLayout, TabLayout tabLayout, ViewPager viewPager) {
        this.root = rootView;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
