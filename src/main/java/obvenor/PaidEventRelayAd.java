/*
 * Turns each paid event of an interstitial loaded through a callback into one AdPaid record, using
 * the ad kind given here, and passes that record to the callback's adapter.
 */
package obvenor;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.jalvator.ads.admanager.log.AdLog;

import ad.info.AdPaid;

/** The loaded interstitial's paid event: its revenue goes to the adapter (paid, then revenue report). */
public final class PaidEventRelayAd implements OnPaidEventListener {
    public final InterstitialLoadCallback callback;
    public final AdManagerInterstitialAd ad;
    /**
     * Passed unchanged to AdHelper.buildRevenueInfo with each paid value.
     */
    public final int kind;

    public PaidEventRelayAd(InterstitialLoadCallback callback, AdManagerInterstitialAd ad, int kind) {
        this.callback = callback;
        this.ad = ad;
        this.kind = kind;
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        AdLog.d(callback.adapter.tag, "The ad was onPaidEvent.");
        AdPaid adPaid = AdHelper.buildRevenueInfo(kind, adValue);
        // Both calls get the same AdPaid instance.
        callback.adapter.notifyPaid(adPaid);
        callback.adapter.notifyDismissInfo(adPaid);
    }
}
