/*
 * Exposes one mixed banner/native placement, keyed by the placement id held in a MixBannerMgr.
 * loadAd checks SDK initialization, then either calls MixBannerLoadManager directly or posts a
 * MixBannerDelayedLoadTask after a random 2 to 20 minute delay. Readiness is read from the shared
 * MixBannerCache, and rendering into a ViewGroup is delegated to the manager. stopAutoLoad and
 * destroy remove the placement's loader from the load manager's strategies map, and destroy also
 * clears cached ads and the manager's cachedAd.
 */
package com.jalvator.ads.optAdApi.ad;

import android.view.ViewGroup;

import com.jalvator.ads.optActualAd.ad.ActualAd;
import com.jalvator.ads.optAdApi.OptAdSdk;
import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;
import com.jalvator.ads.optAdApi.listener.OptAdRenderShowListener;
import com.jalvator.ads.optAdApi.renderview.IRenderView;

import base.AdConstants;

import app.ads.bootstrap.AdConfig;

import lifecycle.ActivityStack;

import ad.loader.AdLoader3;

import ads.manager.MixBannerCache;
import ads.manager.MixBannerDelayedLoadTask;
import ads.manager.MixBannerLoadManager;
import ads.manager.MixBannerMgr;

import app.report.AdEventReporter;

import threads.ThreadUtils;

import java.util.Random;

import ads.wrapper.AdWrapper;
import ads.wrapper.NativeOrBannerAdWrapper;

public class OptMixBannerNative implements IOptAdRender {

    /**
     * Supplies the placement id used as the key into the strategies map and MixBannerCache, and
     * the cachedAd that destroy releases.
     */
    private final MixBannerMgr optMixBannerNativeMgr;

    public OptMixBannerNative(String placementId) {
        optMixBannerNativeMgr = new MixBannerMgr(placementId);
    }

    @Override
    public int getAdType() {
        // The same constant is passed to reportShouldShow in shouldShow.
        return 7;
    }

    /**
     * 是否Prepare成功
     */
    @Override
    public boolean isLoadComplete() {
        // With no loader registered under this placement, for example after stopAutoLoad or
        // destroy, the result is false.
        AdLoader3 loader = (AdLoader3) MixBannerLoadManager.getInstance().strategies.get(optMixBannerNativeMgr.placementId);
        return loader == null ? false : loader.isLoadComplete();
    }

    /**
     * 加载广告
     */
    @Override
    public void loadAd(boolean forceLoad, OptAdLoadListener loadListener) {
        // Without SDK initialization a non-null listener gets one failed callback with the no-init
        // error. With a null listener the call just returns.
        if (!OptAdSdk.checkInitialize()) {
            if (loadListener != null) {
                OptAdErrorEnum error = OptAdErrorEnum.ERROR_LOAD_NO_SDK_INIT;
                loadListener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(error.getCode(), 0, error.getMsg()));
            }
            return;
        }
        // 后台整点加载控制：随机延迟 2~20 分钟后再加载
        if (!forceLoad && AdConfig.getInstance().sdkConfig.isLoadHourlyControl()
                && ActivityStack.Holder.INSTANCE.inBackground && ThreadUtils.shouldDelay()) {
            // nextInt(19) gives 0 to 18, so a draw of 0 yields 2 * 60 * 1000 = 120000 ms and a
            // draw of 18 yields 1200000 ms. Unlike the interstitial path, there is no debug
            // override here. The task receives the whole manager rather than a request object.
            long delayTime = (new Random().nextInt(19) + 2) * 60 * 1000;
            ThreadUtils.postDelayed(new MixBannerDelayedLoadTask(optMixBannerNativeMgr, forceLoad, loadListener), delayTime);
        } else {
            // Forced, foreground or uncontrolled loads go straight to the load manager.
            MixBannerLoadManager.getInstance().load(optMixBannerNativeMgr.placementId, forceLoad, loadListener);
        }
    }


    /**
     * 广告展示上报
     */
    @Override
    public void shouldShow(String positionId) {
        AdEventReporter.reportShouldShow(optMixBannerNativeMgr.placementId, positionId, 7);
    }

    /**
     * 展示广告
     *
     * @param container 容器ViewGroup
     * @param publisherId   广告位
     */
    public IRenderView show(final ViewGroup container, String publisherId, int rootViewId, OptAdRenderShowListener listener) {
        // Uses AdConstants.DEFAULT_LAYOUT_ID as the layout, otherwise identical to the
        // five-argument overload.
        return optMixBannerNativeMgr.show(container, publisherId, AdConstants.DEFAULT_LAYOUT_ID, rootViewId, listener);
    }

    /**
     * 展示广告
     *
     * @param container 容器ViewGroup
     * @param publisherId   广告位
     */
    public IRenderView show(final ViewGroup container, String publisherId, int layoutId, int rootViewId, OptAdRenderShowListener listener) {
        return optMixBannerNativeMgr.show(container, publisherId, layoutId, rootViewId, listener);
    }

    @Override
    public OptAdInfo isReady(String positionId) {
        // Returns the callbackInfo of the ready ad in MixBannerCache for this placement, or null
        // when the cache has no wrapper or the wrapper has no ad.
        AdWrapper wrapper = (NativeOrBannerAdWrapper) MixBannerCache.getInstance().getReadyAd(optMixBannerNativeMgr.placementId);
        if (wrapper != null) {
            ActualAd ad = wrapper.ad;
            if (ad != null) {
                return ad.callbackInfo;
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
     * 停止自动加载
     */
    @Override
    public void stopAutoLoad() {
        // The loader is removed from the strategies map before it is stopped, so isLoadComplete
        // reports false afterwards.
        AdLoader3 loader = (AdLoader3) MixBannerLoadManager.getInstance().strategies.remove(optMixBannerNativeMgr.placementId);
        if (loader != null) {
            loader.stopAutoLoad();
        }
    }

    /**
     * 销毁
     */
    @Override
    public void destroy() {
        // Unregisters the loader, clears its callbacks and destroys it, then empties the
        // placement's cache and destroys the manager's cachedAd.
        AdLoader3 loader = (AdLoader3) MixBannerLoadManager.getInstance().strategies.remove(optMixBannerNativeMgr.placementId);
        if (loader != null) {
            loader.clearCallbacks();
            loader.destroy();
        }
        MixBannerCache.getInstance().clearAds(optMixBannerNativeMgr.placementId);
        AdWrapper showingAd = optMixBannerNativeMgr.cachedAd;
        if (showingAd != null) {
            ActualAd ad = showingAd.ad;
            if (ad != null) {
                ad.destroy();
            }
        }
        // Nulling cachedAd makes a second destroy skip the ad that was already destroyed.
        optMixBannerNativeMgr.cachedAd = null;
    }

    public String getPlacementId() {
        return optMixBannerNativeMgr.placementId;
    }
}
