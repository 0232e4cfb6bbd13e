/*
 * Turns the detailed callbacks of one ActualAd into the simpler AdStateListener calls of the
 * AdWrapper that created it. Lifecycle and display events go to owner.listener only while one is
 * set, and most ad-specific arguments are dropped on the way. Ecpm updates go to
 * owner.setCacheEcpm even without a listener, and load failures go through owner.notifyLoadFailed.
 * The listener field is read on every call, so replacing it affects all later events.
 */
package ads.wrapper;

import ad.info.AdPaid;
import ads.listener.ActualAdListener;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.optActualAd.ad.ActualAd;

public final class ActualAdListenerBridge implements ActualAdListener {

    /**
     * Wrapper whose listener, adInfo and cache ecpm these callbacks use.
     */
    public final AdWrapper owner;

    public ActualAdListenerBridge(AdWrapper owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdStarted() {
        if (owner.listener != null) {
            owner.listener.onAdStarted();
        }
    }

    @Override
    public final void onCacheEcpmSet(double ecpm) {
        if (owner.listener != null) {
            owner.listener.onCacheEcpmSet(ecpm);
        }
    }

    @Override
    public final void onEcpmReported(double ecpm) {
        if (owner.listener != null) {
            owner.listener.onEcpmReported(ecpm);
        }
    }

    @Override
    public final void onAdImpression() {
        if (owner.listener != null) {
            owner.listener.onAdImpression();
        }
    }

    @Override
    public final void onAdClicked() {
        if (owner.listener != null) {
            owner.listener.onAdClicked();
        }
    }

    @Override
    public final void onRealEcpmUpdated(double adRealEcpm) {
        // Stores the real ecpm so owner.getEcpm returns it instead of the weight ecpm whenever it
        // exceeds 1e-10; e.g. 0.8 replaces a weight of 1.2.
        owner.setCacheEcpm(adRealEcpm);
    }

    @Override
    public final void onUseWeightEcpm() {
        // Writes the configured weight ecpm into the cache itself, so cacheEcpm no longer holds -1
        // even though getEcpm returns the same number.
        owner.setCacheEcpm(owner.adInfo.getWeightEcpm());
    }

    @Override
    public final void onAdDisplayFailed(int type, int code, int platformCode, String msg, ActualAd actualAd) {
        if (owner.listener != null) {
            OptAdInfoInner info = actualAd.adInfo;
            owner.listener.onAdDisplayFailed();
        }
    }

    @Override
    public final void onAdLoadSucceeded(int code, ActualAd actualAd) {
        System.currentTimeMillis();
        if (owner.listener != null) {
            // Reports the wrapper's configured info, not the ActualAd's, unlike onAdReady.
            owner.listener.onAdLoadSucceeded(owner.adInfo);
        }
    }

    @Override
    public final void onAdShowStarted(AdPaid adPaid, ActualAd actualAd) {
        if (owner.listener != null) {
            OptAdInfoInner info = actualAd.adInfo;
            owner.listener.onAdShowStarted();
        }
    }

    @Override
    public final void onAdExpired(ActualAd actualAd) {
        if (owner.listener != null) {
            owner.listener.onAdExpired();
        }
    }

    @Override
    public final void onAdPaid(int code, ActualAd actualAd) {
        if (owner.listener != null) {
            OptAdInfoInner info = actualAd.adInfo;
            owner.listener.onAdPaid();
        }
    }

    @Override
    public final void onAdReady(int code, ActualAd inner) {
        if (owner.listener != null) {
            OptAdInfoInner currentInfo = inner.adInfo;
            // Prefers the ActualAd's own info and falls back to the wrapper's configured info when
            // the ad has none.
            if (currentInfo == null) {
                currentInfo = owner.adInfo;
            }

            owner.listener.onAdReady(currentInfo);
        }
    }

    @Override
    public final void onAdRewarded(int code, int extra, ActualAd actualAd) {
        if (owner.listener != null) {
            OptAdInfoInner info = actualAd.adInfo;
            owner.listener.onAdRewarded();
        }
    }

    @Override
    public final void onLoadFailed(int adType, int event, int errorCodeLevelTwo, String errorCodeLevelFour) {
        // Routed through the wrapper so the listener also gets adUnitId; adType is not passed on
        // and event becomes the listener's code.
        owner.notifyLoadFailed(adType, event, errorCodeLevelTwo, errorCodeLevelFour);
    }

    @Override
    public final void onAdClosed(int code, ActualAd actualAd) {
        if (owner.listener != null) {
            OptAdInfoInner info = actualAd.adInfo;
            owner.listener.close();
        }

    }
}
