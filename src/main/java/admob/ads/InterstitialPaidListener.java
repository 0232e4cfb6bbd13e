/*
 * Handles paid events for a rewarded interstitial loaded by InterstitialLoadTask. It builds an
 * AdPaid record from the SDK value and the wrapper's source ids, saves it on the wrapper and
 * notifies it. When the load carried a positive floor, the listener forwards the paid value to
 * EcpmReporter only if its converted price differs from the wrapper's ecpm, and it marks the
 * record as sent.
 */
package admob.ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import app.ads.EcpmReporter;
import ad.info.AdPaid;
import pricing.PriceConverter;

public final class InterstitialPaidListener implements OnPaidEventListener {

    public final InterstitialLoadTask.InterstitialLoadOwner owner;

    public final double cpmFloor;

    public InterstitialPaidListener(InterstitialLoadTask.InterstitialLoadOwner owner, double cpmFloor) {
        this.owner = owner;
        this.cpmFloor = cpmFloor;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        InterstitialLoadTask.InterstitialLoadOwner loadOwner = owner;
        double finalCpmValue = cpmFloor;
        RewardedInterstitialWrapper adWrapper = loadOwner.task.owner;

        AdPaid info = AdmobUtils.toPaidInfo(6, adValue, adWrapper.adSourceId, adWrapper.adSourceInstanceId);
        if (finalCpmValue > 0) {
            // The wrapper's ecpm was set from the same floor at load time, so a paid value that
            // converts to the same price is not reported twice.
            if (PriceConverter.convert(info.paidValue) != loadOwner.task.owner.ecpm) {
                // 直接透传上报
                EcpmReporter.getInstance().recordPaid(adWrapper.adId, info.paidValue);
            }
            // sent is set whenever the floor is positive, including when the report above was
            // skipped.
            info.sent = true;
        }
        adWrapper.savePaidInfo(info);

        adWrapper.notifyPaid(info);
    }

}
