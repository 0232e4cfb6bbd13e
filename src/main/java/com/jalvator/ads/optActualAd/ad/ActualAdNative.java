/*
 * Wraps one platform native ad for a single ad position. appendExtras looks up the platform's
 * provider, builds the native ad with a NativeAdListenerAdapter that points back at this object,
 * and starts either a bid load or a plain load. Platform callbacks then pass through the adapter
 * into the handling inherited from ActualAd. show posts the rendering to the main thread and
 * reports problems through handleShowFailed, and render is the same call under another name.
 * isExpired and destroy share platformNativeAd and listener, so once destroyed, the instance
 * answers expired on every later check.
 */
package com.jalvator.ads.optActualAd.ad;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.info.AdPaid;

import com.jalvator.ads.admanager.log.ThrowableLogHelper;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.listener.OptAdShowListener;

import app.ads.bootstrap.AdConfig;
import app.report.AdEventReporter;

import provider.AdProviderBase;
import provider.PlatformAdRegistry;

import ad.platform.AdBase;

import render.NativeAdShowHelper;

import ads.listener.ActualAdListener;

import java.util.Map;

public class ActualAdNative extends ActualAd {

    // native 广告
    public AdBase platformNativeAd;

    /**
     * Bound to the main looper so that show can be called from any thread while the view work
     * still runs on the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public ActualAdNative(int platformId, String adPositionId, ActualAdListener callback) {
        // 3 is the ad-type code this kind passes to ActualAd; the rewarded kinds pass 4 and video
        // passes 10.
        super(3, platformId, adPositionId, callback);
    }

    @Keep
    @Override
    public void destroy() {
        // Errors from the platform destroy are printed and swallowed, so the listener below is
        // still cleared.
        try {
            if (platformNativeAd != null) {
                platformNativeAd.destroy();
                platformNativeAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener = null;
    }

    @Override
    public final boolean isExpired() {
        // The base check runs first, and if it already says expired, the platform ad is reset
        // before being destroyed. A live platform ad also counts as expired when isCached returns
        // true. Every path that answers true also runs destroy.
        boolean isExpired = super.isExpired();
        if (isExpired && platformNativeAd != null) {
            platformNativeAd.reset();
        }
        if (platformNativeAd != null) {
            isExpired = isExpired || platformNativeAd.isCached();
            if (isExpired) {
                destroy();
            }
            return isExpired;
        }

        // No platform ad at all, because it was never loaded or was already destroyed, is reported
        // as expired, and destroy still runs to drop the listener.
        destroy();
        return true;
    }

    @Override
    public final void appendExtras(@NonNull Map<String, Object> extras) {
        // 广告平台没有初始化
        if (!AdConfig.getInstance().isPlatformInit(platformId)) {
            // Each failure path reports through onLoadFail and returns before any load starts:
            // -2004 for an uninitialised platform, -2007 when there is no provider or no native
            // ad, and -2006 when loading throws.
            onLoadFail(-2004, 0, "load native, platform no init platformId = " + platformId);
            return;
        }

        //获取对应的广告平台类
        AdProviderBase adProcessor = PlatformAdRegistry.getProvider(platformId);
        if (null == adProcessor) {
            // 没有对应平台的广告SDK
            onLoadFail(-2007, 0, "load native, platform no find platformId = " + platformId);
            return;
        }

        //传入监听 construct native ad
        platformNativeAd = adProcessor.createNativeAd(new NativeAdListenerAdapter(this));
        // createNativeAd can return null even when a provider exists, and that case is reported
        // like a missing provider.
        if (platformNativeAd == null) {
            // 没有对应平台的广告SDK
            onLoadFail(-2007, 0, "load native, platform no find platformId = " + platformId);
            return;
        }

        try {
            // set platform id
            platformNativeAd.platformId = platformId;
            // A bid that exists and has not been shown is loaded directly with loadAd. Otherwise,
            // including when there is no bid info, putCpmExtras runs on the caller's map before
            // the plain load.
            if (getBidInfo() != null && !getBidInfo().shown) {
                platformNativeAd.loadAd(adId, getBidInfo());
            } else {
                putCpmExtras(extras);
                platformNativeAd.load(adId, extras);
            }
        } catch (Throwable e) {
            // Any Throwable, not only Exception, thrown while setting up or loading becomes a
            // -2006 load failure that carries the formatted trace.
            e.printStackTrace();
            onLoadFail(-2006, 0, "load native exception, platformId = " + platformId + "error : " + ThrowableLogHelper.exception(e));
        }
    }

    @Override
    public final boolean forceClose() {
        return false;
    }

    /**
     * show native ad
     *
     * @param rootViewGroup 广告布局父容器
     * @param templateRes   广告布局文件资源id
     */
    public final ActualAdNative show(final ViewGroup rootViewGroup, final int templateRes, OptAdShowListener listener) {
        final ActualAdNative adInstance = this;
        // 数据上报
        AdEventReporter.reportAdError(adInfo, positionId);//广告开始展示
        // The new show listener replaces the previous one, so the results of this show go to it.
        this.listener = listener;
        if (platformNativeAd != null) {
            // platformNativeAd is read again inside the runnable, so a destroy that happens
            // between post and run leaves it passing null to NativeAdShowHelper.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        boolean isSucceed = NativeAdShowHelper.show(platformNativeAd, rootViewGroup, templateRes);
                        // A false return maps to the call-show error. A thrown Exception maps to
                        // the not-available error with the exception's message.
                        if (!isSucceed) {
                            adInstance.handleShowFailed(OptAdErrorEnum.ERROR_SHOW_ERROR_CALL_SHOW_ERROR.getCode(), 0, OptAdErrorEnum.ERROR_SHOW_ERROR_CALL_SHOW_ERROR.getMsg());
                        }
                    } catch (Exception e) {
                        adInstance.handleShowFailed(OptAdErrorEnum.ERROR_SHOW_ERROR_NOT_AVAILABLE.getCode(), 0, e.getMessage());
                    }
                }
            });

        } else {
            // With no platform ad, the failure is reported synchronously, before show returns.
            handleShowFailed(OptAdErrorEnum.ERROR_SHOW_ERROR_IS_NULL.getCode(), 0, OptAdErrorEnum.ERROR_SHOW_ERROR_IS_NULL.getMsg());
        }
        // Returns this whatever the outcome; results come later through handleShowFailed or the
        // adapter's callbacks.
        return this;
    }

    /** OptNative shows its cached ad under this name. */
    public final ActualAdNative render(final ViewGroup rootViewGroup, final int templateRes, OptAdShowListener listener) {
        return show(rootViewGroup, templateRes, listener);
    }

    /**
     * The callback a platform native ad reports to (its AdConfig): each report goes to the same
     * handling of this ad that the other kinds wire inline.
     */
    public static final class NativeAdListenerAdapter implements ad.platform.AdConfig {
        /**
         * A strong reference, so this ActualAdNative stays reachable for as long as the platform
         * ad keeps the adapter.
         */
        private final ActualAdNative ad;

        public NativeAdListenerAdapter(ActualAdNative ad) {
            this.ad = ad;
        }

        @Override
        public void onCallbackStart() {
            ad.notifyCallbackStart();
        }

        @Override
        public void onBiddingLoss(double winningPrice) {
            ad.notifyBiddingLoss(winningPrice);
        }

        @Override
        public void onBiddingWin(double ecpm) {
            ad.notifyBiddingWin(ecpm);
        }

        @Override
        public void onBiddingFail() {
            ad.notifyBiddingFail();
        }

        @Override
        public void onBidPrice(double price) {
            ad.applyBidPrice(price);
        }

        @Override
        public void onAdClose() {
            ad.handleAdClose();
        }

        @Override
        public void onAdReward(int count) {
            ad.handleAdReward(count);
        }

        @Override
        public void onAdRewardWithInstance(int index, int count) {
            ad.handleAdRewardWithInstance(index, count);
        }

        @Override
        public void onAdClick() {
            ad.handleAdClicked();
        }

        @Override
        public void onAdClickWithInstance(int index) {
            ad.handleAdClickedWithInstance(index);
        }

        @Override
        public void onLoadSuccess() {
            ad.onLoadSuccess();
        }

        @Override
        public void onLoadSuccessWithSubPlatform(int index) {
            ad.onLoadSuccessWithSubPlatform(index);
        }

        @Override
        public void onLoadFail(int code, int subCode, String errorMsg) {
            ad.onLoadFail(code, subCode, errorMsg);
        }

        @Override
        public void onShowSuccess() {
            ad.handleShowSuccess();
        }

        @Override
        public void onShowSuccessWithInstance(int index) {
            ad.handleShowSuccessWithInstance(index);
        }

        @Override
        public void onShowFailed(int code, int subCode, String errorMsg) {
            ad.handleShowFailed(code, subCode, errorMsg);
        }

        @Override
        public void onAdmobEcpm(AdPaid adPaid) {
            ad.reportAdmobEcpm(adPaid);
        }

        @Override
        public void onBidEcpm(@Nullable AdPaid adPaid) {
            ad.reportBidEcpm(adPaid);
        }

        /** A native ad stays in its view when its landing page opens: nothing more to do. */
        @Override
        public void onFinish() {
        }
    }
}
