package app.ads.gam;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;

import ad.info.AdPaid;

/** The loaded app-open ad's paid event: the value goes to the adapter (kind as built, 8). */
final class PaidEventRelay implements com.google.android.gms.ads.OnPaidEventListener {
    private final AppOpenLoadCallback callback;
    private final int kind;

    PaidEventRelay(AppOpenLoadCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        AdPaid adPaid = AdValueUtil.buildAdValueInfo(kind, adValue);
        callback.owner.notifyPaid(adPaid);
        callback.owner.notifyDismissInfo(adPaid);
    }
}
