/*
 * Initialization callback for the mobile ads SDK; it takes no action when initialization
 * completes, whatever the status, and keeps no reference to the activity passed in.
 */
package app.ui.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import mivolix.musicplayer.soundequalizer.MainSongActivity;

public class AdInitListener implements OnInitializationCompleteListener {
    public AdInitListener(MainSongActivity activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
