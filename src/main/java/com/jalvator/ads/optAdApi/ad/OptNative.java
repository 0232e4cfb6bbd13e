/*
 * Exposes one native placement, keyed by the placement id in a NativeMgr. loadAd checks SDK
 * initialization, then either calls NativeLoadManager directly or posts a NativeDelayedLoadTask
 * after a random 2 to 20 minute delay. Ready ads live in the shared NativeAdCache. show and
 * showPlatform take a ready wrapper from it, render it into a container, record it in the
 * manager's config field and ask the cache to remove it. getAvailableCacheNum counts the
 * placement's usable cached ads and prunes invalid entries. destroy unregisters the loader, clears
 * the cache and destroys the ad last recorded in config.
 */
package com.jalvator.ads.optAdApi.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.jalvator.ads.optActualAd.ad.ActualAd;
import com.jalvator.ads.optActualAd.ad.ActualAdNative;
import com.jalvator.ads.optAdApi.OptAdSdk;
import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;
import com.jalvator.ads.optAdApi.listener.OptAdRenderShowListener;
import com.jalvator.ads.optAdApi.renderview.IRenderView;

import app.AppContext;

import cache.ReadyAdCache;

import app.ads.bootstrap.AdConfig;
import app.ads.bootstrap.AdRuleManager;

import lifecycle.ActivityStack;

import ad.loader.AdLoader3;

import app.ads.loader.NativeAdCache;
import app.ads.loader.NativeContentUrlTask;
import app.ads.loader.NativeDelayedLoadTask;
import app.ads.loader.NativeLoadManager;
import app.ads.loader.NativeMgr;

import app.report.AdEventReporter;

import threads.ThreadUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

import ads.wrapper.AdWrapper;
import ads.wrapper.NativeAdWrapper;

/**
 * 原生广告
 */
public class OptNative implements IOptAdRender {

    /**
     * Supplies the placement id used as the key into NativeLoadManager and NativeAdCache. Its
     * config field holds the wrapper from the most recent show lookup.
     */
    private final NativeMgr optNativeMgr;

    public OptNative(String placementId) {
        optNativeMgr = new NativeMgr(placementId);
    }

    @Override
    public int getAdType() {
        // The same constant is passed to reportShouldShow in shouldShow.
        return 3;
    }

    /**
     * 是否prepare完毕
     */
    @Override
    public boolean isLoadComplete() {
        // False when no loader is registered under this placement, as after stopAutoLoad or
        // destroy.
        AdLoader3 loader = (AdLoader3) NativeLoadManager.getInstance().loaders.get(optNativeMgr.placement);
        return loader == null ? false : loader.isLoadComplete();
    }

    /**
     * Counts cached ads for the given placement id, which may differ from this object's own
     * placement, that are non-null and not expired. Every other entry is removed from the list
     * during the same pass. For example, a list of [valid, expired, null] returns 1 and is left
     * holding only the valid wrapper. An absent list returns 0.
     */
    public int getAvailableCacheNum(String placementId) {
        ReadyAdCache cache = NativeAdCache.getInstance();
        int count;
        synchronized (cache) {
            // The outer lock on the cache and the inner lock on cachedAds are both held while the
            // list is iterated and pruned.
            List list = (List) cache.cachedAds.get(placementId);
            count = 0;
            if (list != null) {
                synchronized (cache.cachedAds) {
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        AdWrapper wrapper = (AdWrapper) iterator.next();
                        if (wrapper != null) {
                            ActualAd ad = wrapper.ad;
                            // Valid entries are counted and kept. The continue skips the removal
                            // below.
                            if (ad != null && !ad.isExpired()) {
                                count++;
                                continue;
                            }
                        }
                        // 无效的缓存直接移除
                        iterator.remove();
                    }
                }
            }
        }
        // This is the count of valid entries found; invalid ones have already been removed from
        // the cache.
        return count;
    }

    /**
     * 加载广告
     */
    @Override
    public void loadAd(boolean forceLoad, OptAdLoadListener loadListener) {
        // Without SDK initialization a non-null listener gets one failed callback with the no-init
        // error. A null listener means the call just returns.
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
            // A draw of 7 from nextInt(19) gives (7 + 2) * 60 * 1000 = 540000 ms, so nine minutes.
            // The range runs from 120000 to 1200000 ms, and forced loads never take this path.
            long delayTime = (new Random().nextInt(19) + 2) * 60 * 1000;
            ThreadUtils.postDelayed(new NativeDelayedLoadTask(optNativeMgr, forceLoad, loadListener), delayTime);
        } else {
            // Forced, foreground or uncontrolled loads go straight to the load manager.
            NativeLoadManager.getInstance().load(optNativeMgr.placement, forceLoad, loadListener);
        }
    }


    /**
     * 设置内容url
     * @param url url
     */
    public void setContentUrl(String url) {
        NativeLoadManager loadManager = NativeLoadManager.getInstance();
        Context context = AppContext.getInstance().getContext();
        // Passes a NativeContentUrlTask, built from the load manager, this placement and the url,
        // to loadAdConfig together with the application context.
        AdRuleManager.getInstance().loadAdConfig(context, new NativeContentUrlTask(loadManager, optNativeMgr.placement, url));
    }

    /**
     * 广告展示上报
     */
    @Override
    public void shouldShow(String positionId) {
        AdEventReporter.reportShouldShow(optNativeMgr.placement, positionId, 3);
    }

    /**
     * 展示原生广告
     *
     * @param container 广告渲染容器
     * @param publisherId   广告位
     * @param layoutId  渲染广告的布局文件
     */
    public IRenderView show(final ViewGroup container, String publisherId, int layoutId, OptAdRenderShowListener listener) {
        // config is overwritten with every lookup result, null included, and destroy acts on
        // whatever it holds at that time.
        NativeAdWrapper wrapper = NativeAdCache.getInstance().getReadyAd(optNativeMgr.placement);
        optNativeMgr.config = wrapper;
        ActualAdNative nativeAd = null;
        if (wrapper != null) {
            ((ActualAdNative) wrapper.ad).setPositionId(publisherId);
            nativeAd = (ActualAdNative) wrapper.ad;
            nativeAd.render(container, layoutId, listener);
            // After rendering, the wrapper is handed to the cache for removal, identified by the
            // config reference just set.
            NativeAdCache.getInstance().removeAd(optNativeMgr.config);
        } else if (listener != null) {
            // With no ready ad, a non-null listener gets a show failure with the no-ad error, and
            // the cache's handleShowFailed is then invoked with the same listener. With a null
            // listener nothing is reported.
            OptAdErrorEnum error = OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD;
            listener.onAdShowFailed(null, new OptAdError(error.getCode(), 0, error.getMsg()));
            NativeAdCache.getInstance().handleShowFailed(optNativeMgr.placement, listener);
        }
        // Null when no ready ad was found, otherwise the rendered native ad as its IRenderView.
        return nativeAd;
    }

    /**
     * 指定平台展示原生广告
     * @param container 广告渲染容器
     * @param publisherId   广告位
     * @param layoutId  渲染广告的布局文件
     */
    public IRenderView showPlatform(final ViewGroup container, String publisherId, int layoutId, int platform, OptAdRenderShowListener listener) {
        // Same flow as show, but the ready ad is fetched with the platform argument.
        NativeAdWrapper wrapper = NativeAdCache.getInstance().getReadyAdByPlatform(optNativeMgr.placement, platform);
        optNativeMgr.config = wrapper;
        ActualAdNative nativeAd = null;
        if (wrapper != null) {
            ((ActualAdNative) wrapper.ad).setPositionId(publisherId);
            nativeAd = (ActualAdNative) wrapper.ad;
            nativeAd.render(container, layoutId, listener);
            NativeAdCache.getInstance().removeAd(optNativeMgr.config);
        } else if (listener != null) {
            OptAdErrorEnum error = OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD;
            listener.onAdShowFailed(null, new OptAdError(error.getCode(), 0, error.getMsg()));
            NativeAdCache.getInstance().handleShowFailed(optNativeMgr.placement, listener);
        }
        return nativeAd;
    }


    @Override
    public OptAdInfo isReady(String positionId) {
        // Returns the callbackInfo of the ready native ad for this placement, or null when the
        // cache has no wrapper or the wrapper has no ad.
        AdWrapper wrapper = NativeAdCache.getInstance().getReadyAd(optNativeMgr.placement);
        if (wrapper != null) {
            ActualAd ad = wrapper.ad;
            if (ad != null) {
                return ((ActualAdNative) ad).callbackInfo;
            }
        }
        return null;
    }

    @Override
    public OptAdInfo isReady() {
        return isReady("default");
    }

    /**
     * 指定平台的广告是否就绪
     * @param platform 广告平台
     * @return 就绪广告的信息，没有则为 null
     */
    public OptAdInfo isReadyPlatform(int platform) {
        // Like isReady, but the cache lookup also takes the platform argument.
        AdWrapper wrapper = NativeAdCache.getInstance()
                .getReadyAdByPlatform(optNativeMgr.placement, platform);
        if (wrapper != null) {
            ActualAd ad = wrapper.ad;
            if (ad != null) {
                return ((ActualAdNative) ad).callbackInfo;
            }
        }
        return null;
    }

    /**
     * 停止自动加载
     */
    @Override
    public void stopAutoLoad() {
        // Removing the loader from the map means isLoadComplete reports false for this placement
        // afterwards.
        AdLoader3 loader = (AdLoader3) NativeLoadManager.getInstance().loaders.remove(optNativeMgr.placement);
        if (loader != null) {
            loader.stopAutoLoad();
        }
    }

    /**
     * 销毁
     */
    @Override
    public void destroy() {
        // Unregisters, stops and destroys the loader first, then clears the placement's cached
        // ads, then destroys the ad recorded by the last show.
        AdLoader3 loader = (AdLoader3) NativeLoadManager.getInstance().loaders.remove(optNativeMgr.placement);
        if (loader != null) {
            loader.stopWork();
            loader.destroy();
        }
        NativeAdCache.getInstance().clearAds(optNativeMgr.placement);
        AdWrapper showingAd = optNativeMgr.config;
        if (showingAd != null) {
            ActualAd ad = showingAd.ad;
            if (ad != null) {
                ((ActualAdNative) ad).destroy();
            }
        }
        // Clearing config makes a repeated destroy skip the already destroyed ad.
        optNativeMgr.config = null;
    }

    public String getPlacementId() {
        return optNativeMgr.placement;
    }
}
