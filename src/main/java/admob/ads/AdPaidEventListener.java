/*
 * Turns each paid-revenue callback from the ad SDK into an AdPaid record for its owning native ad,
 * then passes it to the owner's two reporting methods. When a positive floor was given, the record
 * is also marked as sent.
 */
package admob.ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import app.ads.EcpmReporter;
import ad.info.AdPaid;
import pricing.PriceConverter;

public final class AdPaidEventListener implements OnPaidEventListener {
    public final AdmobNativeAd owner;
    public final double floorEcpm;

    public AdPaidEventListener(AdmobNativeAd owner, double floorEcpm) {
        this.owner = owner;
        this.floorEcpm = floorEcpm;
    }

    @Override
    public void onPaidEvent(AdValue value) {
        AdPaid adPaid = AdmobUtils.toPaidInfo(3, value, owner.adSourceId,
                owner.adSourceInstanceId);

        if (floorEcpm > 0) {
            double paidValueEcpm = PriceConverter.convert(adPaid.paidValue);
            // Uses exact double comparison: recordPaid runs unless the converted paid value equals
            // the owner's ecpm exactly.
            if (paidValueEcpm != owner.ecpm) {
                EcpmReporter.getInstance().recordPaid(owner.adUnitId, adPaid.paidValue);
            }
            adPaid.sent = true; // SDK已经上报，OneAd服务端不需要上报
        }
        owner.reportPaid(adPaid);
        owner.reportPaidEvent(adPaid);
    }
}
