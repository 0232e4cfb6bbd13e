package recorder;

import ad.info.AdPaid;

import com.jalvator.ads.admanager.log.AdLog;

/**
 * Where ActualAd.reportBidEcpm hands a shown ad's revenue (the network's paid event, else the
 * estimate from its eCPM). Nothing in the app reads a total, so it is written to the SDK log.
 */
public final class AdRevenueRecorder {

    private AdRevenueRecorder() {
    }

    public static void record(AdPaid adPaid) {
        if (adPaid != null) {
            AdLog.d("revenue", adPaid.toString());
        }
    }
}
