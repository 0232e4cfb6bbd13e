// Stand-in for Google Mobile Ads (play-services-ads) full-screen loads: the one no-fill answer that every stand-in load gives.
package com.google.android.gms.ads;

public final class FullScreenLoads {
    private FullScreenLoads() {
    }

    public static void noFill(AdLoadCallback<?> loadCallback) {
        AdRequest.noFillLater(() -> loadCallback.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
