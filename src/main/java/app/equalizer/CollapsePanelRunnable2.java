package app.equalizer;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class CollapsePanelRunnable2 implements  Runnable{
    public CollapsePanelRunnable2(PlayerCallbackC playerCallbackC) {
    }

    @Override
    public void run() {
        // Changes a view, so run it on the main thread once slidingPanel is set.
        MainScreen.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
}
