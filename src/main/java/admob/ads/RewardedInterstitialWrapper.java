/*
 * Holds the state of one rewarded interstitial load for InterstitialLoadTask and its listeners:
 * the ad unit id, the loaded ad, its source ids and the converted ecpm. chooseEcpm reports the
 * floor price when it beats the cached or server eCPM, then always calls notifyLoaded.
 */
package admob.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.jalvator.ads.optUtils.AdmobEcpmUtil;

import ad.platform.AdAdapterContext;
import ad.platform.AdInterstitialBase;

public final class RewardedInterstitialWrapper extends AdInterstitialBase {

    public final String tag = RewardedInterstitialWrapper.class.getSimpleName();
    public String adId = "";

    public Handler handler = new Handler(Looper.getMainLooper());
    public RewardedInterstitialAd rewardedInterstitialAd;

    public String adSourceId = "";
    public String adSourceInstanceId = "";
    /**
     * -1 until a load with a positive floor stores the converted price.
     */
    public double ecpm = -1;

    // Reports the floor price when it beats the cached or server eCPM, then signals the load.
    public static void chooseEcpm(RewardedInterstitialWrapper rewardedInterstitialWrapper, double cpmVal, double cpmSource) {
        // Needs a positive floor. A positive cached value for adId + "_4" takes precedence over
        // the server value as the bar the floor must exceed.
        if (cpmVal > 1e-12) {
            String uniqueKey = rewardedInterstitialWrapper.adId + '_' + 4;
            double ecpm = AdmobEcpmUtil.getInstance().getEcpm(uniqueKey);
            if (ecpm > 1e-12) {
                if (cpmVal > ecpm) {
                    // 上报
                    rewardedInterstitialWrapper.reportEcpm(cpmVal);
                }
            } else {
                if (cpmVal > cpmSource) {
                    // 上报
                    rewardedInterstitialWrapper.reportEcpm(cpmVal);
                }
            }
        }

        // Reached even when nothing was reported.
        rewardedInterstitialWrapper.notifyLoaded();
    }


    public RewardedInterstitialWrapper(AdAdapterContext adapterContext) {
        // Uses the single-argument base constructor.
        super(adapterContext);
    }

    /** Lets go of the loaded ad. */
    @Override
    public final void destroy() {
        rewardedInterstitialAd = null;
    }
}
