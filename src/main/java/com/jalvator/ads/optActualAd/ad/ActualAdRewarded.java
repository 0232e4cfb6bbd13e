/*
 * Wraps one platform rewarded ad. appendExtras checks that the platform is initialised, builds an
 * anonymous AdAdapterContext that forwards every platform callback to the inherited ActualAd
 * handlers, creates the ad through createRewardedAd, and starts a bid load or a plain load. Reward
 * callbacks first go to callbackHandler when one is set. A close runs destroy, which releases the
 * platform ad. isReady and isExpired both read platformRewardedAd, which destroy clears together
 * with the listener.
 */
package com.jalvator.ads.optActualAd.ad;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvator.ads.admanager.log.ThrowableLogHelper;

import app.ads.bootstrap.AdConfig;

import provider.AdProviderBase;
import provider.PlatformAdRegistry;

import ad.platform.AdAdapterContext;
import ad.platform.AdInterstitialBase;

import ad.info.AdPaid;

import ads.listener.ActualAdListener;

import java.util.Map;

public class ActualAdRewarded extends ActualAd {

    /**
     * Null until appendExtras creates it and null again after destroy; isReady and isExpired both
     * treat null as not usable.
     */
    public AdInterstitialBase platformRewardedAd;

    public ActualAdRewarded(int platformId, String adPositionId, ActualAdListener callback) {
        // Type code 4 is shared with ActualAdRewardedInterstitial.
        super(4, platformId, adPositionId, callback);
    }

    @Keep
    @Override
    public void destroy() {
        // Platform destroy errors are printed and swallowed, so the listener is still cleared.
        try {
            if (platformRewardedAd != null) {
                platformRewardedAd.destroy();
                platformRewardedAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener = null;
    }

    @Override
    public final boolean isExpired() {
        // If the base check says expired, the platform ad is reset before being destroyed.
        // isCached returning true also counts as expired. A missing platform ad is always expired,
        // and every true result destroys this instance.
        boolean isExpired = super.isExpired();
        if (isExpired && platformRewardedAd != null) {
            platformRewardedAd.reset();
        }
        if (platformRewardedAd != null) {
            isExpired = isExpired || platformRewardedAd.isCached();
            if (isExpired) {
                destroy();
            }
            return isExpired;
        }

        destroy();
        return true;
    }

    @Override
    public final void appendExtras(@NonNull final Map<String, Object> extras) {
        // 广告平台没有初始化
        if (!AdConfig.getInstance().isPlatformInit(platformId)) {
            // The listener is not even built when the platform is not initialised.
            onLoadFail(-2004, 0, "load rewarded, platform no init platformId = " + platformId);
            return;
        }

        final ActualAdRewarded adInstance = this;
        // Built before the provider lookup. Each override forwards to adInstance, the final
        // reference to this object.
        final AdAdapterContext listener = new AdAdapterContext() {

            @Override
            public void onAdRewardWithInstance(int width, int height) {
                // callbackHandler gets the ad type and the first argument before the per-ad
                // handling. The second argument reaches only handleAdRewardWithInstance.
                if (callbackHandler != null) {
                    callbackHandler.onAdEvent(adType, width, adInstance);
                }
                adInstance.handleAdRewardWithInstance(width, height);
            }

            @Override
            public void onAdReward(int status) {
                // When callbackHandler is null, only handleAdReward runs.
                if (callbackHandler != null) {
                    callbackHandler.onAdEvent(adType, status, adInstance);
                }
                adInstance.handleAdReward(status);
            }

            @Override
            public void onLoadSuccess() {
                adInstance.onLoadSuccess();
            }

            @Override
            public void onCallbackStart() {
                adInstance.notifyCallbackStart();
            }

            @Override
            public void onBidEcpm(@Nullable AdPaid ad) {
                // 数据上报 ECPM
                adInstance.reportBidEcpm(ad);
            }

            @Override
            public void onAdClick() {
                adInstance.handleAdClicked();
            }

            @Override
            public void onBiddingFail() {
                adInstance.notifyBiddingFail();
            }

            @Override
            public void onAdClose() {
                // handleAdClose runs while listener is still set; the destroy that follows then
                // nulls it.
                adInstance.handleAdClose();
                //广告真正关闭 需要主动 destroy
                adInstance.destroy();
            }

            @Override
            public void onShowFailed(int errorCode, int errorSubCode, String des) {
                adInstance.handleShowFailed(errorCode, errorSubCode, des);
            }

            @Override
            public void onAdClickWithInstance(int errorCode) {
                adInstance.handleAdClickedWithInstance(errorCode);
            }

            @Override
            public void onLoadFail(int errorCode, int errorSubCode, String des) {
                adInstance.onLoadFail(errorCode, errorSubCode, des);
            }

            @Override
            public void onAdmobEcpm(AdPaid ad) {
                adInstance.reportAdmobEcpm(ad);
            }

            @Override
            public void onShowSuccess() {
                adInstance.handleShowSuccess();
            }

            @Override
            public void onBiddingWin(double revenue) {
                adInstance.notifyBiddingWin(revenue);
            }

            @Override
            public void onBiddingLoss(double cpm) {
                adInstance.notifyBiddingLoss(cpm);
            }

            @Override
            public void onLoadSuccessWithSubPlatform(int ratio) {
                adInstance.onLoadSuccessWithSubPlatform(ratio);
            }

            @Override
            public void onBidPrice(double revenue) {
                adInstance.applyBidPrice(revenue);
            }

            @Override
            public void onShowSuccessWithInstance(int progress) {
                adInstance.handleShowSuccessWithInstance(progress);
            }
        };

        //获取对应的广告平台类
        AdProviderBase adProcessor = PlatformAdRegistry.getProvider(platformId);
        if (null == adProcessor) {
            // 没有对应平台的广告SDK
            onLoadFail(-2007, 0, "load rewarded, platform no find platformId = " + platformId);
            return;
        }
        try {
            // Creation happens inside the try, so a null result fails at the platformId assignment
            // and is reported as -2006 rather than -2007.
            platformRewardedAd = adProcessor.createRewardedAd(listener);
            // set platform id
            platformRewardedAd.platformId = platformId;
            // An unshown bid loads through loadAd. Otherwise putCpmExtras runs on the caller's map
            // and a plain load follows.
            if (getBidInfo() != null && !getBidInfo().shown) {
                platformRewardedAd.loadAd(adId, getBidInfo());
            } else {
                putCpmExtras(extras);
                platformRewardedAd.load(adId, extras);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            onLoadFail(-2006, 0, "load rewarded exception, platformId = " + platformId + "error : " + ThrowableLogHelper.exception(e));
        }
    }

    /** Whether the platform's ad can be shown now. */
    public final boolean isReady() {
        // Returns false before a load or after destroy; otherwise it returns the platform ad's own
        // readiness.
        return this.platformRewardedAd != null && this.platformRewardedAd.isReady();
    }

    @Override
    public final boolean forceClose() {
        return false;
    }
}
