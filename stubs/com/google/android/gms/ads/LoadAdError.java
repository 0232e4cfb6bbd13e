// Stand-in for Google Mobile Ads (play-services-ads) com.google.android.gms.ads.LoadAdError: the no-fill answer of every load.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    private final ResponseInfo responseInfo;

    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo responseInfo) {
        super(code, message, domain, cause);
        this.responseInfo = responseInfo;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /** What each stand-in load reports: code 3, no fill. */
    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill (ad stand-in: no ads served here).",
                MobileAds.ERROR_DOMAIN, null, new ResponseInfo());
    }
}
