package app.ui.ads;

import cOC.COX.auX.zpt4;
import cOC.COX.auX.zpt5;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.media.actions.MediaUtils;
import app.player.ui.settings.SettingsFragment;
import app.equalizer.MainScreen;
import app.ui.VideoMainFragment;

/**
 * Opens the requested tab once the interstitial closes or fails to show, so navigation happens
 * either way.
 */
public class AdFullScreenCallback extends FullScreenContentCallback {
    public final ActivityHolder host;
    public final int tabIndex;

    /**
     * @param host     holder of the activity whose fragment is switched
     * @param tabIndex 0 = Songs, 1 = Video, 2 = Settings
     */
    public AdFullScreenCallback(ActivityHolder host, int tabIndex) {
        this.host = host;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Each case gives the tab name to the fragment manager, then replaces the container's
        // fragment; indices outside 0 to 2 leave the screen unchanged.
        switch (tabIndex) {

            case 0:
                zpt5 fragment0 = host.activity.getSupportFragmentManager();
                fragment0.NUP(new zpt4(fragment0, "Songs", -1, 1), false);
                MediaUtils.replaceFragment(new MainScreen(), "Songs", host.activity.fragmentContainer);
                break;

            case 1:
                zpt5 fragment1 = host.activity.getSupportFragmentManager();
                fragment1.NUP(new zpt4(fragment1, "Video", -1, 1), false);
                MediaUtils.replaceFragment(new VideoMainFragment(), "Video", host.activity.fragmentContainer);

                break;

            case 2:
                zpt5 fragment2 = host.activity.getSupportFragmentManager();
                fragment2.NUP(new zpt4(fragment2, "Settings", -1, 1), false);
                MediaUtils.replaceFragment(new SettingsFragment(), "Settings", host.activity.fragmentContainer);
                break;

            default:
                break;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Same switch as on dismissal, so a failed ad still opens the requested tab.
        switch (tabIndex) {

            case 0:
                zpt5 fragment0 = host.activity.getSupportFragmentManager();
                fragment0.NUP(new zpt4(fragment0, "Songs", -1, 1), false);
                MediaUtils.replaceFragment(new MainScreen(), "Songs", host.activity.fragmentContainer);
                break;

            case 1:
                zpt5 fragment1 = host.activity.getSupportFragmentManager();
                fragment1.NUP(new zpt4(fragment1, "Video", -1, 1), false);
                MediaUtils.replaceFragment(new VideoMainFragment(), "Video", host.activity.fragmentContainer);
                break;

            case 2:
                zpt5 fragment2 = host.activity.getSupportFragmentManager();
                fragment2.NUP(new zpt4(fragment2, "Settings", -1, 1), false);
                MediaUtils.replaceFragment(new SettingsFragment(), "Settings", host.activity.fragmentContainer);
                break;

            default:
                break;
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Cleared as soon as the ad shows, because a full-screen ad is single use; a fresh one
        // arrives through InterstitialLoadCallback.
        host.activity.interstitialAd = null;
    }
}
