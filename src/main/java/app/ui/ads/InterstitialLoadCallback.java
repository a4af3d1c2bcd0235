/*
 * Stores each loaded interstitial ad in the activity's interstitialAd field, where
 * AdFullScreenCallback clears it once the ad is shown. Load failures are not handled here, so the
 * field keeps its previous value.
 */
package app.ui.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import mivolix.musicplayer.soundequalizer.MainSongActivity;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final MainSongActivity activity;
    public InterstitialLoadCallback(MainSongActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
    }
}
