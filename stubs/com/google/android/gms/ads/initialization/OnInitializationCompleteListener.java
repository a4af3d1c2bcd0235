// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here
// serves. It never loads an ad: every load reports failure, so the app's own fallback runs.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
