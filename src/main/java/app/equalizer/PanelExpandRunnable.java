/*
 * Expands MainScreen's shared sliding panel to its full height when run, so the expansion can be
 * queued as a task.
 */
package app.equalizer;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class PanelExpandRunnable implements Runnable {

        public PanelExpandRunnable() {
        }

        @Override
        public void run()
        {
            MainScreen.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }
