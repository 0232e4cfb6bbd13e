/*
 * Loads one rewarded interstitial through the provider's createRewardedInterstitialAd. The result
 * is cast to RewardedInterstitialWrapper so its ad unit can be set and an InterstitialLoadTask
 * posted on its handler, in place of a load call. An anonymous AdAdapterContext forwards each
 * platform callback unchanged to the inherited ActualAd handlers, and onAdClose destroys the
 * instance. Bid loading is refused with a -2004 load failure. destroy and isExpired both work on
 * platformRewardedInterstitialAd, and a null there makes isExpired report true.
 */
package com.jalvator.ads.optActualAd.ad;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.AdUtils;

import com.jalvator.ads.admanager.log.ThrowableLogHelper;

import app.ads.bootstrap.AdConfig;

import provider.AdProviderBase;
import provider.PlatformAdRegistry;

import ad.platform.AdAdapterContext;
import ad.platform.AdInterstitialBase;

import ad.info.AdPaid;

import callback.AdCallback;

import java.util.Map;

import admob.ads.InterstitialLoadTask;
import admob.ads.RewardedInterstitialWrapper;

public class ActualAdRewardedInterstitial extends ActualAd {

    /**
     * Declared as AdInterstitialBase, but destroy and appendExtras cast it to
     * RewardedInterstitialWrapper. Any other type throws ClassCastException, which is caught in
     * both places.
     */
    public AdInterstitialBase platformRewardedInterstitialAd;

    public ActualAdRewardedInterstitial(int platformId, String adPositionId, AdCallback callback) {
        // Uses the rewarded type code 4 and takes an AdCallback rather than an ActualAdListener.
        super(4, platformId, adPositionId, callback);
    }

    @Keep
    @Override
    public void destroy() {
        try {
            if (platformRewardedInterstitialAd != null) {
                // Drops the wrapper's reference to its inner ad, then this object's reference to
                // the wrapper. No platform destroy method is called.
                RewardedInterstitialWrapper wrapper = (RewardedInterstitialWrapper) platformRewardedInterstitialAd;
                if (wrapper.rewardedInterstitialAd != null) {
                    wrapper.rewardedInterstitialAd = null;
                }
                platformRewardedInterstitialAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener = null;
    }

    @Override
    public final boolean isExpired() {
        boolean isExpired = super.isExpired();
        // There is no reset and no isCached check here: while the wrapper exists, only the base
        // expiry decides, and an expired result destroys it.
        if (platformRewardedInterstitialAd != null) {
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
            onLoadFail(-2004, 0, "load rewarded Interstitial, platform no init platformId = " + platformId);
            return;
        }

        final ActualAdRewardedInterstitial adInstance = this;
        // Unlike ActualAdRewarded, reward callbacks here do not go to callbackHandler.
        final AdAdapterContext listener = new AdAdapterContext() {

            @Override
            public void onAdRewardWithInstance(int width, int height) {
                adInstance.handleAdRewardWithInstance(width, height);
            }

            @Override
            public void onAdReward(int status) {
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
                // handleAdClose runs first, while listener is still set, and destroy then clears
                // it.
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
        // A missing provider is reported with -2004, the same code used for an uninitialised
        // platform.
        if (null == adProcessor) {
            // 没有对应平台的广告SDK
            onLoadFail(-2004, 0, "load rewarded Interstitial, platform no find platformId = " + platformId);
            return;
        }
        try {
            // Created inside the try, so a null or wrongly typed result ends in the -2006 path.
            platformRewardedInterstitialAd = adProcessor.createRewardedInterstitialAd(listener);

            // set platform id
            platformRewardedInterstitialAd.platformId = platformId;
            // When this refusal is reported, the wrapper is already created and tagged with
            // platformId, and it stays referenced until destroy.
            if (getBidInfo() != null && !getBidInfo().shown) {
                // bid loading is not supported for this ad type, so report a load failure
                onLoadFail(-2004, 0, "load rewarded Interstitial, bid load not supported platformId = " + platformId);
            } else {
                putCpmExtras(extras);
                RewardedInterstitialWrapper wrapper = (RewardedInterstitialWrapper) platformRewardedInterstitialAd;
                // useTestAdUnit decides, per platformId, whether the fixed test unit replaces
                // adId.
                if (AdUtils.useTestAdUnit(wrapper.platformId)) {
                    wrapper.adUnitId = "ca-app-pub-0000000000000000/0000000000";
                } else {
                    wrapper.adUnitId = adId;
                }
                // The load is posted to the wrapper's handler, so it runs after this method
                // returns and outside this try. Its results arrive through the listener.
                wrapper.handler.post(new InterstitialLoadTask(wrapper, extras));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            onLoadFail(-2006, 0, "load rewarded Interstitial exception, platformId = " + platformId + "error : " + ThrowableLogHelper.exception(e));
        }
    }

    @Override
    public final boolean forceClose() {
        return false;
    }
}
