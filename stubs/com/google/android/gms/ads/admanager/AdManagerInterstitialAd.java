// Stand-in for Google Mobile Ads (play-services-ads) com.google.android.gms.ads.admanager.AdManagerInterstitialAd: never fills; load ends in onAdFailedToLoad.
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.FullScreenLoads;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class AdManagerInterstitialAd extends InterstitialAd {
    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
            AdManagerInterstitialAdLoadCallback loadCallback) {
        FullScreenLoads.noFill(loadCallback);
    }
}
