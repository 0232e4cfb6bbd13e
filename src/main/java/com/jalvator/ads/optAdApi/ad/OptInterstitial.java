/*
 * Exposes one interstitial placement to callers, keyed by the placement id held in an
 * InterstitialMgr. loadAd checks SDK initialization first. It then either hands the placement
 * straight to the shared AdLoadController or, for background loads under hourly control, posts a
 * DelayedLoadTask after a random delay. Readiness checks read the shared AdManagerSingleton store,
 * and show calls delegate to the manager. stopAutoLoad and destroy take the placement's loader out
 * of the controller's map, and destroy also clears stored ads and the ad held in showingAd.
 */
package com.jalvator.ads.optAdApi.ad;

import android.app.Activity;

import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optActualAd.ad.ActualAd;
import com.jalvator.ads.optActualAd.ad.ActualAdInterstitial;
import com.jalvator.ads.optAdApi.OptAdSdk;
import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;
import com.jalvator.ads.optAdApi.listener.OptAdShowListener;
import com.jalvator.ads.optAdApi.renderview.IRenderView;

import app.ads.bootstrap.AdConfig;

import ads.manager2.AdManagerSingleton;
import ads.manager2.DelayedLoadTask;
import ads.manager2.AdRequest2;
import ads.manager2.AdLoadController;
import interstitial.InterstitialMgr;

import lifecycle.ActivityStack;

import ad.loader.AdLoader3;

import app.report.AdEventReporter;

import threads.ThreadUtils;


import java.util.Random;

import ads.wrapper.AdWrapper;
import ads.wrapper.InterstitialAdWrapper;

public class OptInterstitial implements IOptAd {
    /**
     * Supplies the placement id used as the key into the controller's loader map and the shared
     * ready-ad store, and the showingAd reference that destroy releases.
     */
    private final InterstitialMgr optInterstitialMgr;

    public OptInterstitial(String placementId) {
        optInterstitialMgr = new InterstitialMgr(placementId);
    }

    public String getPlacementId() {
        return optInterstitialMgr.placementId;
    }

    @Override
    public int getAdType() {
        // The same constant is passed to reportShouldShow in shouldShow.
        return 2;
    }

    /**
     * 检测预加载是否完成
     *
     * @return true 完成， false 未完成
     */
    @Override
    public boolean isLoadComplete() {
        // The loader is looked up in the controller's shared map by placement id. When none is
        // registered, for example after stopAutoLoad or destroy removed it, loading is reported as
        // not complete.
        AdLoader3 loader = (AdLoader3) AdLoadController.getInstance().loaders.get(optInterstitialMgr.placementId);
        return loader == null ? false : loader.isLoadComplete();
    }

    /**
     * 加载插屏
     * listener == null 表示不需要监听加载信息
     */
    @Override
    public void loadAd(boolean forceLoad, OptAdLoadListener listener) {
        // Without SDK initialization nothing is scheduled. A non-null listener gets one failed
        // callback with the no-init error and a zero second code, while a null listener means the
        // call simply returns.
        if (!OptAdSdk.checkInitialize()) {
            if (listener != null) {
                OptAdErrorEnum error = OptAdErrorEnum.ERROR_LOAD_NO_SDK_INIT;
                listener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(error.getCode(), 0, error.getMsg()));
            }
            return;
        }
        // 后台整点加载控制：随机延迟 2~20 分钟后再加载
        if (!forceLoad && AdConfig.getInstance().sdkConfig.isLoadHourlyControl()
                && ActivityStack.Holder.INSTANCE.inBackground && ThreadUtils.shouldDelay()) {
            // nextInt(19) yields 0 to 18, so the delay is 2 to 20 whole minutes. For example, a
            // draw of 5 gives (5 + 2) * 60 * 1000 = 420000 ms. The condition above requires
            // forceLoad to be false, so a forced load is never delayed here.
            long delayTime = (new Random().nextInt(19) + 2) * 60 * 1000;
            if (OptAdSdk.isDebug()) {
                // In debug mode the random delay is replaced by a fixed 20000 ms.
                delayTime = 20000L;
            }
            AdLog.d("framework",
                    "\u540e\u53f0\u6574\u70b9\u52a0\u8f7d\u63a7\u5236\uff0c\u5f00\u59cb\uff0cdelayTime: " + delayTime);
            // The deferred task is built with a new AdRequest2 for this placement plus the
            // caller's forceLoad flag and listener.
            ThreadUtils.postDelayed(new DelayedLoadTask(new AdRequest2(optInterstitialMgr.placementId), forceLoad, listener), delayTime);
        } else {
            // Forced loads, foreground loads and loads without hourly control all go straight to
            // the shared controller with the caller's arguments.
            AdLoadController.getInstance().loadAd(optInterstitialMgr.placementId, forceLoad, listener);
        }
    }

    /**
     * 插屏广告展示上报
     */
    @Override
    public void shouldShow(String positionId) {
        AdEventReporter.reportShouldShow(optInterstitialMgr.placementId, positionId, 2);
    }

    /**
     * 展示插屏广告
     *
     * @param activity 容器Activity
     * @param publisherId   广告位
     * @param listener 展示监听
     */
    public IRenderView show(Activity activity, String publisherId, OptAdShowListener listener) {
        // Same as the four-argument overload with forceShow set to false.
        return optInterstitialMgr.show(activity, publisherId, false, listener);
    }

    /**
     * 展示插屏广告
     *
     * @param activity 容器Activity
     * @param publisherId   广告位
     * @param listener 展示监听
     */
    public IRenderView show(Activity activity, String publisherId, boolean forceShow, OptAdShowListener listener) {
        return optInterstitialMgr.show(activity, publisherId, forceShow, listener);
    }

    /**
     * 展示指定平台的插屏广告
     * @param platform 广告平台
     */
    public IRenderView showPlatform(Activity activity, String publisherId, int platform, OptAdShowListener listener) {
        // Same as the five-argument overload with forceShow set to false.
        return optInterstitialMgr.showPlatform(activity, publisherId, false, platform, listener);
    }

    /**
     * 展示指定平台的插屏广告
     * @param platform 广告平台
     */
    public IRenderView showPlatform(Activity activity, String publisherId, boolean forceShow, int platform, OptAdShowListener listener) {
        return optInterstitialMgr.showPlatform(activity, publisherId, forceShow, platform, listener);
    }

    @Override
    public OptAdInfo isReady(String positionId) {
        // Asks the shared manager for a ready ad for this placement. Returns that ad's
        // callbackInfo, or null when no wrapper or no ad inside it is ready.
        AdWrapper wrapper = (InterstitialAdWrapper) AdManagerSingleton.getInstance().getReadyAd(optInterstitialMgr.placementId);
        if (wrapper != null) {
            ActualAd ad = wrapper.ad;
            if (ad != null) {
                return ((ActualAdInterstitial) ad).callbackInfo;
            }
        }
        return null;
    }

    @Override
    public OptAdInfo isReady() {
        // Delegates using the position id "default".
        return isReady("default");
    }

    /**
     * 指定平台的广告是否就绪
     * @param platform 广告平台
     */
    public OptAdInfo isReadyPlatform(int platform) {
        // Like isReady, but the manager lookup also takes the platform argument.
        AdWrapper wrapper = (InterstitialAdWrapper) AdManagerSingleton.getInstance()
                .getReadyAdByPlatform(optInterstitialMgr.placementId, platform);
        if (wrapper != null) {
            ActualAd ad = wrapper.ad;
            if (ad != null) {
                return ((ActualAdInterstitial) ad).callbackInfo;
            }
        }
        return null;
    }


    /**
     * 停止自动加载
     */
    @Override
    public void stopAutoLoad() {
        // The loader is removed from the controller map before it is stopped, so isLoadComplete
        // for this placement reports false afterwards.
        AdLoader3 loader = (AdLoader3) AdLoadController.getInstance().loaders.remove(optInterstitialMgr.placementId);
        if (loader != null) {
            loader.stopAutoLoad();
        }
    }

    /**
     * 销毁
     */
    @Override
    public void destroy() {
        // Teardown order: unregister, stop and destroy the loader, then clear the ready ads stored
        // for the placement, then destroy the ad the manager holds as showing.
        AdLoader3 loader = (AdLoader3) AdLoadController.getInstance().loaders.remove(optInterstitialMgr.placementId);
        if (loader != null) {
            loader.stopWork();
            loader.destroy();
        }
        AdManagerSingleton.getInstance().clearAds(optInterstitialMgr.placementId);
        AdWrapper showingAd = optInterstitialMgr.showingAd;
        if (showingAd != null) {
            ActualAd ad = showingAd.ad;
            if (ad != null) {
                ((ActualAdInterstitial) ad).destroy();
            }
        }
        // Clearing the reference makes a repeated destroy skip the already destroyed ad.
        optInterstitialMgr.showingAd = null;
    }
}
