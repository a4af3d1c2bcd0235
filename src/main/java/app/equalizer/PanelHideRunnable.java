/*
 * Sets the shared MainScreen.slidingPanel to hidden when run; the constructor's argument is
 * ignored.
 */
package app.equalizer;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class PanelHideRunnable implements Runnable {

    public PanelHideRunnable(SortOrderListener sortOrderListener) {
    }

    @Override
    public void run() {
        MainScreen.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }

}
