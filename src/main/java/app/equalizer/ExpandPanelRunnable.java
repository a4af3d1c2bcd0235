package app.equalizer;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class ExpandPanelRunnable implements Runnable {

        public ExpandPanelRunnable(ExpandHolder holder) {
        }

        @Override
        public void run()
        {
            // Sets MainScreen's static sliding panel to the expanded state.
            MainScreen.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }

    }
