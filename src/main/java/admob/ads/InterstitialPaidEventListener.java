/*
 * Turns each paid-revenue callback from an interstitial into an AdPaid record and passes it to the
 * owning AdmobInterstitialAd's two reporting methods. In test mode the paid value is replaced with
 * a random whole number from 0 to 99. With a positive floor, the record is always marked as sent.
 */
package admob.ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import app.ads.EcpmReporter;
import util.AdUtils;
import ad.info.AdPaid;
import pricing.PriceConverter;

import java.util.Random;

public final class InterstitialPaidEventListener implements OnPaidEventListener {
    public final AdmobInterstitialAd owner;
    public final double floorEcpm;

    public InterstitialPaidEventListener(AdmobInterstitialAd owner, double floorEcpm) {
        this.owner = owner;
        this.floorEcpm = floorEcpm;
    }

    @Override
    public void onPaidEvent(AdValue value) {
        AdPaid adPaid = AdmobUtils.toPaidInfo(2, value, owner.adSourceId,
                owner.adSourceInstanceId);
        if (AdUtils.isTestMode(owner.adConfig)) {
            adPaid.paidValue = new Random().nextInt(100);
        }
        // Example: the owner's ecpm holds the converted load floor. A paid value that converts to
        // exactly the same double skips recordPaid; any other value is recorded under the owner's
        // adId.
        if (floorEcpm > 0) {
            double paidValueEcpm = PriceConverter.convert(adPaid.paidValue);
            if (paidValueEcpm != owner.ecpm) {
                EcpmReporter.getInstance().recordPaid(owner.adId, adPaid.paidValue);
            }
            adPaid.sent = true; // SDK已经上报，OneAd服务端不需要上报
        }
        owner.reportPaid(adPaid);
        owner.reportPaidEvent(adPaid);
    }
}
