/*
 * Callback contract for one wrapped ad's lifecycle: load outcome, readiness, display, clicks,
 * rewards, payment, close, expiry and ecpm values, most of them bare signals without the ad's
 * details.
 */
package ads.callback;

import com.jalvator.ads.ad.data.OptAdInfoInner;

public interface AdStateListener {
    void onLoadFailed(int code, int platformCode, String msg, String adUnitId);

    void onAdReady(OptAdInfoInner info);

    void onAdLoadSucceeded(OptAdInfoInner info);

    void onAdAvailable();

    void onAdImpression();

    void onAdClicked();

    void onAdRewarded();

    void onAdPaid();

    void onAdStarted();

    void onAdShowStarted();

    void close();

    void onAdDisplayFailed();

    void onAdExpired();

    void onCacheEcpmSet(double ecpm);

    void onEcpmReported(double ecpm);
}
