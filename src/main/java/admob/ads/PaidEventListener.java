/*
 * Handles paid events for a rewarded ad through its RewardedLoadCallback. It converts the AdValue
 * with AdmobUtils.toPaidInfo, using the wrapper's source ids. It reports the value to EcpmReporter
 * when certain conditions hold, then hands the record to the wrapper, which records it and sends
 * it on.
 */
package admob.ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import ad.info.AdPaid;
import app.ads.EcpmReporter;
import pricing.PriceConverter;

public final class PaidEventListener implements OnPaidEventListener {
    public final RewardedLoadCallback listener;
    public final double cpm;

    @Override
    public final void onPaidEvent(final AdValue adValue) {
        RewardedLoadCallback loadCallback = this.listener;
        double cpm = this.cpm;

        RewardedAdWrapper wrapper = loadCallback.wrapper;
        final AdPaid paidInfo = AdmobUtils.toPaidInfo(4, adValue, wrapper.adSourceId, wrapper.adSourceInstanceId);
        // With a positive cpm, the paid value is reported only when its converted form differs
        // from the wrapper's ecpm, and the record is marked sent either way. With a cpm of zero or
        // below, sent is left unchanged.
        if (cpm > 0.0) {
            if (PriceConverter.convert(paidInfo.paidValue) != loadCallback.wrapper.ecpm) {
                EcpmReporter.getInstance().recordPaid(loadCallback.wrapper.adId,paidInfo.paidValue);
            }
            paidInfo.sent = true;
        }
        wrapper.recordPaid(paidInfo);
		wrapper.notifyPaid(paidInfo);
    }

    public PaidEventListener(final RewardedLoadCallback listener, final double cpm) {
        this.listener = listener;
        this.cpm = cpm;
    }


}
