/*
 * Holds the RelativeLayout root of activity_gallery with its content LinearLayout, TabLayout and
 * ViewPager, and can inflate that layout to build itself.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import mivolix.balliproj.kokabg.videoplayer.R;

public final class TabbedLayoutBinding {
    public final RelativeLayout root;

    public final LinearLayout contentLayout;

    public final TabLayout tabLayout;

    public final ViewPager viewPager;

    public TabbedLayoutBinding(RelativeLayout rootView, LinearLayout contentLayout, TabLayout tabLayout, ViewPager viewPager) {
        this.root = rootView;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Inflates activity_gallery without a parent, so the caller must attach the root.
     */
    public static TabbedLayoutBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_gallery, null, false);
        // The views are looked up by the contentLayout, tabLayout and viewPager IDs with no null
        // check, so a missing ID yields a null field, while a view of the wrong type throws
        // ClassCastException.
        return new TabbedLayoutBinding((RelativeLayout) rootView, (LinearLayout) rootView.findViewById(R.id.contentLayout),
                (TabLayout) rootView.findViewById(R.id.tabLayout), (ViewPager) rootView.findViewById(R.id.viewPager));
    }
}
