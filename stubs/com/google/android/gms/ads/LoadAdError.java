// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here
// serves. It never loads an ad: every load reports failure, so the app's own fallback runs.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
