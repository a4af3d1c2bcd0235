/*
 * Reacts to a full-screen ad's lifecycle for the activity held in an ActivityHolder. When the ad
 * is dismissed or fails to show, it pops the back stack down to and including the chosen tab's
 * named entry and puts a new fragment for that tab into the activity's container, so navigation
 * goes on either way. When the ad is shown, it clears the activity's interstitial reference, which
 * InterstitialLoadCallback sets again on the next load.
 */
package app.ui.ads;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.media.actions.MediaUtils;
import app.player.ui.settings.SettingsFragment;
import app.equalizer.MainScreen;
import app.ui.VideoMainFragment;

public class AdFullScreenCallback extends FullScreenContentCallback {
    public final ActivityHolder host;
    public final int tabIndex;

    /**
     * @param host     holder of the activity whose fragment is switched
     * @param tabIndex 0 = Songs, 1 = Video, 2 = Settings
     */
    public AdFullScreenCallback(ActivityHolder host, int tabIndex) {
        this.host = host;
        // Values other than 0, 1 and 2 are accepted, and for them both navigation callbacks do
        // nothing.
        this.tabIndex = tabIndex;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Each case pops the back stack through the tab's entry, then replaces the container's
        // fragment; indices outside 0 to 2 leave the screen unchanged.
        switch (tabIndex) {

            case 0:
                FragmentManager fragment0 = host.activity.getSupportFragmentManager();
                // For tabIndex 0 this pops every entry above the one named Songs, and that entry
                // as well, then adds a new MainScreen tagged Songs; if no entry has that name,
                // nothing is popped.
                fragment0.popBackStack("Songs", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                MediaUtils.replaceFragment(new MainScreen(), "Songs", host.activity.fragmentContainer);
                break;

            case 1:
                FragmentManager fragment1 = host.activity.getSupportFragmentManager();
                fragment1.popBackStack("Video", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                MediaUtils.replaceFragment(new VideoMainFragment(), "Video", host.activity.fragmentContainer);

                break;

            case 2:
                FragmentManager fragment2 = host.activity.getSupportFragmentManager();
                fragment2.popBackStack("Settings", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                MediaUtils.replaceFragment(new SettingsFragment(), "Settings", host.activity.fragmentContainer);
                break;

            default:
                break;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Failing to show leads to the same tab switch as dismissal, so the user reaches the
        // chosen screen even when no ad appears.
        switch (tabIndex) {

            case 0:
                FragmentManager fragment0 = host.activity.getSupportFragmentManager();
                fragment0.popBackStack("Songs", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                MediaUtils.replaceFragment(new MainScreen(), "Songs", host.activity.fragmentContainer);
                break;

            case 1:
                FragmentManager fragment1 = host.activity.getSupportFragmentManager();
                fragment1.popBackStack("Video", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                MediaUtils.replaceFragment(new VideoMainFragment(), "Video", host.activity.fragmentContainer);
                break;

            case 2:
                FragmentManager fragment2 = host.activity.getSupportFragmentManager();
                fragment2.popBackStack("Settings", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                MediaUtils.replaceFragment(new SettingsFragment(), "Settings", host.activity.fragmentContainer);
                break;

            default:
                break;
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // An interstitial is shown once, and clearing the field leaves it null until
        // InterstitialLoadCallback stores a newly loaded ad.
        host.activity.interstitialAd = null;
    }
}
