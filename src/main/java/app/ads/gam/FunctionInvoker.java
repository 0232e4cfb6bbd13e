/*
 * Relays the loaded Ad Manager interstitial's paid event to the owner of its load callback. The
 * AdValue becomes an AdPaid built with the kind given at construction, and the owner receives it
 * both as a paid notice and as dismiss info.
 */
package app.ads.gam;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import ad.info.AdPaid;

/** The loaded interstitial's paid event: the value goes to the adapter (kind as built, 3). */
final class FunctionInvoker implements com.google.android.gms.ads.OnPaidEventListener {
    private final InterstitialLoadCallback callback;
    private final AdManagerInterstitialAd ad;
    private final int kind;

    FunctionInvoker(InterstitialLoadCallback callback, AdManagerInterstitialAd ad, int kind) {
        this.callback = callback;
        this.ad = ad;
        this.kind = kind;
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        ad.getResponseInfo();
        AdPaid adPaid = AdValueUtil.buildAdValueInfo(kind, adValue);
        callback.owner.notifyPaid(adPaid);
        callback.owner.notifyDismissInfo(adPaid);
    }
}
