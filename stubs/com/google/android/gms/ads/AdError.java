// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here
// serves. It never loads an ad: every load reports failure, so the app's own fallback runs.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }
}
