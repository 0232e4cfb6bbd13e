/*
 * Public handle for one app-open placement, built around an AdRequest2 that holds the placement ID
 * and the last ad fetched for showing. Loading goes through AdLoaderManager, or through a delayed
 * LoadTask when background throttling applies; readiness checks and showing read the shared
 * AdManager cache. A shown ad is removed from that cache, while the fetched wrapper stays in the
 * request's config so destroy can release it. stopAutoLoad and destroy both unregister the
 * placement's loader from the shared loader map.
 */
package com.jalvator.ads.optAdApi.ad;

import android.app.Activity;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.optActualAd.ad.ActualAd;
import com.jalvator.ads.optActualAd.ad.ActualAdAppOpen;
import com.jalvator.ads.optAdApi.OptAdSdk;
import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;
import com.jalvator.ads.optAdApi.listener.OptAdShowListener;
import com.jalvator.ads.optAdApi.renderview.IRenderView;

import ad.loader.AdLoader3;

import app.ads.bootstrap.AdConfig;

import java.util.Random;

import adloader.AdManager;
import adloader.AdLoaderManager;
import adloader.LoadTask;
import adloader.AdRequest2;

import threads.ThreadUtils;

import lifecycle.ActivityStack;

import app.report.AdEventReporter;

import ads.wrapper.AdWrapper;
import ads.wrapper.AppOpenAdWrapper;

public class OptAppOpen implements IOptAd {
    /**
     * Its config field is overwritten by each show call, even with null when nothing is ready.
     */
    private final AdRequest2 optAppOpenMgr;

    public OptAppOpen(String placementId) {
        optAppOpenMgr = new AdRequest2(placementId);
    }

    public String getPlacementId() {
        return optAppOpenMgr.placementId;
    }

    @Override
    public OptAdInfo isReady() {
        return isReady("default");
    }

    /**
     * Returns false when no loader is registered for the placement, for example after stopAutoLoad
     * or destroy has removed it.
     */
    @Override
    public boolean isLoadComplete() {
        AdLoader3 loader = AdLoaderManager.getInstance().loaderMap.get(optAppOpenMgr.placementId);
        return loader == null ? false : loader.isLoadComplete();
    }

    /**
     * placementPosition is not used. The ready wrapper's ad is cast to ActualAdAppOpen and its
     * callbackInfo is returned, or null when there is no wrapper or no ad.
     */
    @Override
    public OptAdInfo isReady(String placementPosition) {
        AdWrapper adWrapper = AdManager.getInstance().getReadyAd(optAppOpenMgr.placementId);
        if (adWrapper != null) {
            ActualAd actualAd = adWrapper.ad;
            if (actualAd != null) {
                return ((ActualAdAppOpen) actualAd).callbackInfo;
            }
        }
        return null;
    }

    /**
     * Same lookup as isReady, but limited to ads from the given platform ID.
     */
    public OptAdInfo isReadyPlatform(int platformId) {
        AdWrapper adWrapper = AdManager.getInstance().getReadyAdByPlatform(optAppOpenMgr.placementId, platformId);
        if (adWrapper != null) {
            ActualAd actualAd = adWrapper.ad;
            if (actualAd != null) {
                return ((ActualAdAppOpen) actualAd).callbackInfo;
            }
        }
        return null;
    }

    @Override
    public void loadAd(boolean shouldStartAutoLoad, OptAdLoadListener optAdLoadListener) {
        // Without initialization, the listener, if any, gets a failed status with
        // ERROR_LOAD_NO_SDK_INIT at once, and nothing is queued.
        if (!OptAdSdk.checkInitialize()) {
            if (null != optAdLoadListener) {
                OptAdErrorEnum errorEnum = OptAdErrorEnum.ERROR_LOAD_NO_SDK_INIT;
                optAdLoadListener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(errorEnum.getCode(), 0, errorEnum.getMsg()));
            }
            return;
        }
        // Deferral requires all four conditions: a manual load, hourly control on, the app in the
        // background and shouldDelay true. If nextInt(19) returns 5, the delay is (5 + 2) * 60 *
        // 1000 = 420000 ms. The int product peaks at 1200000, well within range.
        if (!shouldStartAutoLoad && AdConfig.getInstance().sdkConfig.isLoadHourlyControl()
                && ActivityStack.Holder.INSTANCE.inBackground && ThreadUtils.shouldDelay()) {
            // postpone the load by 2 to 20 minutes
            long delay = (new Random().nextInt(19) + 2) * 60 * 1000;
            ThreadUtils.postDelayed(new LoadTask(optAppOpenMgr, shouldStartAutoLoad, optAdLoadListener), delay);
        } else {
            AdLoaderManager.getInstance().loadAd(optAppOpenMgr.placementId, shouldStartAutoLoad, optAdLoadListener);
        }
    }

    @Override
    public void shouldShow(String placementPosition) {
        AdEventReporter.reportShouldShow(optAppOpenMgr.placementId, placementPosition, 5);
    }

    /**
     * Returns null when nothing is ready or when the background rule blocks the show, and reports
     * the reason to the listener if one is given.
     */
    public IRenderView show(Activity attachActivity, String placementPosition, OptAdShowListener optAdShowListener) {
        AppOpenAdWrapper adWrapper = AdManager.getInstance().getReadyAd(optAppOpenMgr.placementId);
        // Stored even when null, in which case destroy skips the ad release.
        optAppOpenMgr.config = adWrapper;
        IRenderView view = null;
        if (adWrapper != null) {
            OptAdInfoInner adInfo = adWrapper.adInfo;
            if (adInfo != null) {
                int platformId = adInfo.getPlatformId();
                // platforms 4 and 6 may not show while the app is in the background
                if ((platformId == 4 || platformId == 6) && !ActivityStack.Holder.INSTANCE.isForeground) {
                    // A blocked ad is not removed, so it stays in the cache for a later foreground
                    // attempt.
                    if (optAdShowListener != null) {
                        OptAdErrorEnum errorEnum = OptAdErrorEnum.ERROR_SHOW_ERROR_BACKGROUND_SHOW;
                        optAdShowListener.onAdShowFailed(null, new OptAdError(errorEnum.getCode(), 0, errorEnum.getMsg()));
                    }
                    return view;
                }
            }
            view = optAppOpenMgr.config.show(attachActivity, placementPosition, optAdShowListener);
            // Removing the ad after showing it keeps isReady and the next show from returning the
            // same ad.
            AdManager.getInstance().removeAd(optAppOpenMgr.config);
        } else if (optAdShowListener != null) {
            OptAdErrorEnum errorEnum = OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD;
            optAdShowListener.onAdShowFailed(null, new OptAdError(errorEnum.getCode(), 0, errorEnum.getMsg()));
        }
        return view;
    }

    /**
     * Works like show, but takes an ad from one platform only. It checks the background rule
     * against the requested platformId only when adInfo exists, and it returns no view.
     */
    public void showPlatform(Activity attachActivity, String placementPosition, int platformId,  OptAdShowListener optAdShowListener) {
        AppOpenAdWrapper adWrapper = AdManager.getInstance().getReadyAdByPlatform(optAppOpenMgr.placementId, platformId);
        optAppOpenMgr.config = adWrapper;
        if (adWrapper != null) {
            // platforms 4 and 6 may not show while the app is in the background
            if (adWrapper.adInfo != null && (platformId == 4 || platformId == 6) && !ActivityStack.Holder.INSTANCE.isForeground) {
                if (optAdShowListener != null) {
                    OptAdErrorEnum errorEnum = OptAdErrorEnum.ERROR_SHOW_ERROR_BACKGROUND_SHOW;
                    optAdShowListener.onAdShowFailed(null, new OptAdError(errorEnum.getCode(), 0, errorEnum.getMsg()));
                }
            } else {
                adWrapper.show(attachActivity, placementPosition, optAdShowListener);
                AdManager.getInstance().removeAd(optAppOpenMgr.config);
            }
        } else if (optAdShowListener != null) {
            OptAdErrorEnum errorEnum = OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD;
            optAdShowListener.onAdShowFailed(null, new OptAdError(errorEnum.getCode(), 0, errorEnum.getMsg()));
        }
    }

    @Override
    public void stopAutoLoad() {
        // The loader is removed from the map before it is stopped, so isLoadComplete reports false
        // afterwards.
        AdLoader3 loader = AdLoaderManager.getInstance().loaderMap.remove(optAppOpenMgr.placementId);
        if (loader != null) {
            loader.stopAutoLoad();
        }
    }

    /**
     * Teardown order: unregister, stop and destroy the loader, clear the placement's cached ads,
     * then destroy the ad last fetched by show or showPlatform and forget it.
     */
    @Override
    public void destroy() {
        AdLoader3 loader = AdLoaderManager.getInstance().loaderMap.remove(optAppOpenMgr.placementId);
        if (loader != null) {
            loader.stopWork();
            loader.destroy();
        }
        AdManager.getInstance().clearAds(optAppOpenMgr.placementId);
        AdWrapper currentAd = optAppOpenMgr.config;
        if (currentAd != null) {
            ActualAd actualAd = currentAd.ad;
            if (actualAd != null) {
                ((ActualAdAppOpen) actualAd).destroy();
            }
        }
        optAppOpenMgr.config = null;
    }

    /**
     * 5 is the same type code that shouldShow reports for this placement.
     */
    @Override
    public int getAdType() {
        return 5;
    }
}
