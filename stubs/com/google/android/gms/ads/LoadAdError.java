// Stand-in for Google Mobile Ads (com.google.android.gms.ads.LoadAdError): why an ad did not load.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The only answer this stand-in gives: no ad is served. */
    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad is served here.", "com.google.android.gms.ads");
    }
}
