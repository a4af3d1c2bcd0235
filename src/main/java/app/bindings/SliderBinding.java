/*
 * Holds a RelativeLayout root with an image SliderView, a TabLayout and a ViewPager, all supplied
 * by the caller.
 */
package app.bindings;

import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.smarteist.autoimageslider.SliderView;

public final class SliderBinding {
    public final RelativeLayout root;

    /**
     * Set from the imageSlider argument; tabLayout comes from tab.
     */
    public final SliderView sliderView;

    public final TabLayout tabLayout;

    public final ViewPager viewPager;

    public SliderBinding(RelativeLayout rootView, SliderView imageSlider, TabLayout tab, ViewPager viewPager) {
        this.root = rootView;
        this.sliderView = imageSlider;
        this.tabLayout = tab;
        this.viewPager = viewPager;
    }
}
