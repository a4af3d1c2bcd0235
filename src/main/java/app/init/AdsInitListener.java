/*
 * Listener for the Mobile Ads initialization callback; on completion it reads
 * Appcontroller.adCounter into a local and changes no state.
 */
package app.init;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import mivolix.balliproj.kokabg.videoplayer.Appcontroller;

/*  Initialization complete for ads dependencies */
public final class AdsInitListener implements OnInitializationCompleteListener {

    /**
     * One shared instance; the class holds no state, so a single object serves all callers.
     */
    public static final AdsInitListener INSTANCE = new AdsInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus it) {
        int i = Appcontroller.adCounter;
    }

}
