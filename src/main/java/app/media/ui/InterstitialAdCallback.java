/*
 * Follows an interstitial ad shown from DownloadMainFragment and opens GalleryActivity once the ad
 * has gone. The dismissed path and the failed-to-show path both clear the fragment's
 * mInterstitialAd and start the gallery, so the user reaches the gallery whether or not the ad
 * appeared. A successful show only writes a log line.
 */
package app.media.ui;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import mivolix.balliproj.kokabg.videoplayer.activities.GalleryActivity;
import mivolix.balliproj.kokabg.videoplayer.fragments.DownloadMainFragment;

public final class InterstitialAdCallback extends FullScreenContentCallback {
    public final DownloadMainFragment.AdLoadCallback adLoadCallback;

    public InterstitialAdCallback(DownloadMainFragment.AdLoadCallback adLoadCallback) {
        this.adLoadCallback = adLoadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        DownloadMainFragment.AdLoadCallback adLoadCallback = this.adLoadCallback;
        Log.d("ContentValues", "Ad was dismissed.");
        // Clearing the reference means the fragment no longer holds an ad that has already been
        // shown.
        adLoadCallback.mainFragment.mInterstitialAd = null;
        adLoadCallback.mainFragment.startActivity(new Intent(adLoadCallback.mainFragment.getContext(), (Class<?>) GalleryActivity.class));
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        DownloadMainFragment.AdLoadCallback adLoadCallback = this.adLoadCallback;
        Log.d("ContentValues", "Ad failed to show.");
        // These are the same steps as a dismissal, so an ad that fails to show does not block
        // navigation to the gallery.
        adLoadCallback.mainFragment.mInterstitialAd = null;
        adLoadCallback.mainFragment.startActivity(new Intent(adLoadCallback.mainFragment.getContext(), (Class<?>) GalleryActivity.class));
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("ContentValues", "Ad showed fullscreen content.");
    }
}
