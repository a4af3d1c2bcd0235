/*
 * Sets MainScreen's static sliding panel to COLLAPSED when run; it touches a view, so it must run
 * on the UI thread.
 */
package app.equalizer;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class CollapsePanelRunnable implements Runnable {
    public CollapsePanelRunnable() {}

    @Override
    public void run() {
        MainScreen.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

}
