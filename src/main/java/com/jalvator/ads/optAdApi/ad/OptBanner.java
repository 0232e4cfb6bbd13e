/*
 * Public handle for one banner placement, holding a BannerRequest with the placement ID, the
 * banner size and the ad currently in use. The size fixes the type code: 320x50 banners use 1 and
 * every other size uses 8, a value shared by getAdType and the shouldShow reports. Loads go to
 * BannerLoaderManager, or to a delayed BannerLoadTask under background throttling; readiness reads
 * BannerAdCache, and every show variant delegates to the request with a parent view and a scene.
 * destroy unregisters the loader, clears the cache and destroys the current ad.
 */
package com.jalvator.ads.optAdApi.ad;

import android.view.ViewGroup;

import com.jalvator.ads.optActualAd.ad.ActualAd;
import com.jalvator.ads.optActualAd.ad.ActualAdBanner;
import com.jalvator.ads.optAdApi.OptAdSdk;
import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptBannerType;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;
import com.jalvator.ads.optAdApi.listener.OptAdRenderShowListener;
import com.jalvator.ads.optAdApi.renderview.IRenderView;

import adloader.AdLoader;

import app.ads.bootstrap.AdConfig;

import adenv.AdConstants;

import java.util.Random;

import banner.BannerAdCache;
import banner.BannerLoaderManager;
import banner.BannerLoadTask;
import banner.BannerRequest;

import threads.ThreadUtils;

import lifecycle.ActivityStack;

import app.report.AdEventReporter;

import ads.wrapper.AdWrapper;

public class OptBanner implements IOptAdRender {

    private final BannerRequest optBannerMgr;
    private final int adType;

    /**
     * TYPE_BANNER_320_50 gives adType 1; any other OptBannerType, including null, gives 8.
     */
    public OptBanner(String placementId, OptBannerType bannerType) {
        optBannerMgr = new BannerRequest(placementId, bannerType);
        if (bannerType == OptBannerType.TYPE_BANNER_320_50) {
            adType = 1;
        }  else {
            adType = 8;
        }
    }

    public String getPlacementId() {
        return optBannerMgr.placementId;
    }

    @Override
    public OptAdInfo isReady() {
        return isReady("default");
    }

    /**
     * Returns false when no loader is registered, for example after stopAutoLoad or destroy has
     * removed it.
     */
    @Override
    public boolean isLoadComplete() {
        AdLoader loader = (AdLoader) BannerLoaderManager.getInstance().loaders.get(optBannerMgr.placementId);
        return loader == null ? false : loader.isLoadComplete();
    }

    /**
     * position is ignored. Returns the optAdInfo of the cached banner's ad, or null when there is
     * no wrapper or no ad.
     */
    @Override
    public OptAdInfo isReady(String position) {
        OptBannerType type = OptBannerType.TYPE_BANNER_320_50;
        AdWrapper adWrapper = BannerAdCache.getInstance().getAd(optBannerMgr.placementId);
        if (adWrapper != null) {
            ActualAd actualAd = adWrapper.ad;
            if (actualAd != null) {
                return ((ActualAdBanner) actualAd).optAdInfo;
            }
        }
        return null;
    }

    /**
     * Same lookup, limited to ads from the given platform.
     */
    public OptAdInfo isReadyPlatform(int platformId) {
        OptBannerType type = OptBannerType.TYPE_BANNER_320_50;
        AdWrapper adWrapper = BannerAdCache.getInstance().getAd(optBannerMgr.placementId, platformId);
        if (adWrapper != null) {
            ActualAd actualAd = adWrapper.ad;
            if (actualAd != null) {
                return ((ActualAdBanner) actualAd).optAdInfo;
            }
        }
        return null;
    }

    @Override
    public void loadAd(boolean shouldStartAutoLoad, OptAdLoadListener optAdLoadListener) {
        // With the SDK not initialized, the listener, if any, is failed at once with
        // ERROR_LOAD_NO_SDK_INIT.
        if (!OptAdSdk.checkInitialize()) {
            if (null != optAdLoadListener) {
                OptAdErrorEnum errorEnum = OptAdErrorEnum.ERROR_LOAD_NO_SDK_INIT;
                optAdLoadListener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(errorEnum.getCode(), 0, errorEnum.getMsg()));
            }
            return;
        }
        // All four conditions must hold to defer the load. A nextInt(19) result of 0 gives the
        // shortest delay, 2 * 60 * 1000 = 120000 ms, and 18 gives the longest, 1200000 ms.
        if (!shouldStartAutoLoad && AdConfig.getInstance().sdkConfig.isLoadHourlyControl()
                && ActivityStack.Holder.INSTANCE.inBackground && ThreadUtils.shouldDelay()) {
            // postpone the load by 2 to 20 minutes
            long delay = (new Random().nextInt(19) + 2) * 60 * 1000;
            ThreadUtils.postDelayed(new BannerLoadTask(optBannerMgr, shouldStartAutoLoad, optAdLoadListener), delay);
        } else {
            BannerLoaderManager.getInstance().load(optBannerMgr.placementId, shouldStartAutoLoad, optAdLoadListener);
        }
    }

    @Override
    public void shouldShow(String position) {
        if (optBannerMgr.bannerType == OptBannerType.TYPE_BANNER_320_50) {
            AdEventReporter.reportShouldShow(optBannerMgr.placementId, position, 1);
        } else {
            AdEventReporter.reportShouldShow(optBannerMgr.placementId, position, 8);
        }
    }

    /**
     * Uses AdConstants.DEFAULT_SCENE when the caller gives no scene ID; the three-argument
     * showPlatform does the same.
     */
    public IRenderView show(ViewGroup parentView, String position, OptAdRenderShowListener optBannerShowListener) {
        return optBannerMgr.show(parentView, AdConstants.DEFAULT_SCENE, position, optBannerShowListener);
    }

    public IRenderView show(ViewGroup parentView, int parentSceneId, String position, OptAdRenderShowListener optBannerShowListener) {
        return optBannerMgr.show(parentView, parentSceneId, position, optBannerShowListener);
    }

    public IRenderView showPlatform(ViewGroup parentView, String position, int platformId, OptAdRenderShowListener optBannerShowListener) {
        return optBannerMgr.showPlatform(parentView, AdConstants.DEFAULT_SCENE, position, platformId, optBannerShowListener);
    }

    public IRenderView showPlatform(ViewGroup parentView, int parentSceneId, String position, int platformId, OptAdRenderShowListener optBannerShowListener) {
        return optBannerMgr.showPlatform(parentView, parentSceneId, position, platformId, optBannerShowListener);
    }

    @Override
    public void stopAutoLoad() {
        // The loader is unregistered before it is stopped, so isLoadComplete returns false
        // afterwards.
        AdLoader loader = (AdLoader) BannerLoaderManager.getInstance().loaders.remove(optBannerMgr.placementId);
        if (loader != null) {
            loader.stopAutoLoad();
        }
    }

    /**
     * The loader is released and destroyed first, then the cached banners are cleared, and finally
     * the ad held in currentAd is destroyed and the reference dropped.
     */
    @Override
    public void destroy() {
        AdLoader loader = (AdLoader) BannerLoaderManager.getInstance().loaders.remove(optBannerMgr.placementId);
        if (loader != null) {
            loader.release();
            loader.destroy();
        }
        BannerAdCache.getInstance().clear(optBannerMgr.placementId);
        AdWrapper currentAd = optBannerMgr.currentAd;
        if (currentAd != null) {
            ActualAd actualAd = currentAd.ad;
            if (actualAd != null) {
                ((ActualAdBanner) actualAd).destroy();
            }
        }
        optBannerMgr.currentAd = null;
    }

    @Override
    public int getAdType() {
        return adType;
    }
}
