package obvenor;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.jalvator.ads.admanager.log.AdLog;

import ad.info.AdPaid;

/** The loaded rewarded ad's paid event: its revenue goes to the adapter (paid, then revenue report). */
public final class RewardedPaidListener implements OnPaidEventListener {
    public final RewardedLoadCallback callback;

    public RewardedPaidListener(RewardedLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        AdLog.d(callback.owner.className, "The ad was onPaidEvent.");
        AdPaid adPaid = AdHelper.buildRevenueInfo(2, adValue);
        callback.owner.notifyPaid(adPaid);
        callback.owner.notifyDismissInfo(adPaid);
    }
}
