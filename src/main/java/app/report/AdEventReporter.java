/*
 * Builds one analytics event per call from an ad's info and hands it to EventReporter.reportEvent,
 * which applies the reporting switch, the block list and the upload. Each ad method returns at
 * once on a null ad info, copies the ad's extra info first, then sets the instance, network, type
 * and bid fields, and adds the sub-network fields only when a wrapped instance is given.
 * Revenue-bearing events turn the ad's eCPM into a per-impression amount. reportShouldShow instead
 * samples a placement's ad cache, and reportRegisterOnce uses a stored flag so its event goes out
 * only while that flag is unset.
 */
package app.report;

import android.content.Context;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optBean.net.AdPlacementData;

import ad.events.BidEvent;
import ad.events.BreakEndEvent;
import ad.events.CacheEvent;
import ad.events.ClickEvent;
import ad.events.DynamicFloorEvent;
import ad.events.ErrorEvent;
import ad.events.FillEvent;
import ad.events.LoadEvent;
import ad.events.RequestEvent;
import ad.events.RevenueEvent;
import ad.events.RewardEvent;
import ad.events.SessionEvent;
import ad.events.ShowEvent;
import ad.events.ShowResultEvent;
import ad.events.StartEvent;

import ads.manager2.AdManagerSingleton;
import adloader.AdManager;
import ads.wrapper.AdWrapper;
import banner.BannerAdCache;
import app.ads.bootstrap.ReportFlags;
import app.ads.bootstrap.AdRuleManager;
import app.AppContext;
import feed.FeedAdCache;
import fullscreen.FullScreenAdCache;
import helper.NetworkHelper;
import app.storage.PrefStore;
import extra.AdInfo;
import ads.manager.MixBannerCache;
import app.ads.loader.NativeAdCache;
import placement.PlacementConfig;
import rewarded.RewardedAdCache;
import lifecycle.ActivityStack;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public final class AdEventReporter {
    /**
     * Reports a RewardEvent with the scene name and award count, plus the sub-network fields when
     * wrappedInstance is non-null.
     */
    public static void reportAdShow(OptAdInfoInner adInfo, String sceneName, OptAdInfoInner.WrappedInstance wrappedInstance, int awardNum) {
        if (adInfo == null) {
            return;
        }
        RewardEvent event = new RewardEvent();
        // copyFrom runs before the field assignments, so if it sets any of the same fields, the
        // assignments below win.
        event.copyFrom(adInfo.getAdExtraInfo());
        event.instanceId = (adInfo.getInstanceId());
        event.adnId = (adInfo.getPlatformId());
        event.adType = (adInfo.getAdType());
        event.bidType = (adInfo.getBidType());
        event.sceneName = (sceneName);
        event.awardNum = (awardNum);
        if (wrappedInstance != null) {
            event.subAdnId = (wrappedInstance.getAdnId());
            event.subInstanceId = (wrappedInstance.getInstanceId());
        }
        EventReporter.reportEvent(event);
    }

    /**
     * Stores the ad, scene and wrapped instance in the shared ActivityStack, then reports a
     * ClickEvent with the given click and load times.
     */
    public static void reportAdLoaded(OptAdInfoInner adInfo, String sceneName, OptAdInfoInner.WrappedInstance wrappedInstance, long clickTime, long loadTime) {
        if (adInfo == null) {
            return;
        }
        // Remember the latest clicked ad
        ActivityStack activityStack = ActivityStack.Holder.INSTANCE;
        // The stored time is taken here rather than from clickTime, so it reflects when this
        // report ran.
        activityStack.lastClickTime = System.currentTimeMillis();
        activityStack.lastSceneName = sceneName;
        activityStack.lastAdInfo = adInfo;
        activityStack.lastWrappedInstance = wrappedInstance;

        ClickEvent clickEvent = new ClickEvent();
        clickEvent.copyFrom(adInfo.getAdExtraInfo());
        clickEvent.instanceId = (adInfo.getInstanceId());
        clickEvent.sceneName = (sceneName);
        clickEvent.adnId = (adInfo.getPlatformId());
        clickEvent.adType = (adInfo.getAdType());
        clickEvent.clickTime = (clickTime);
        clickEvent.loadTime = (loadTime);
        clickEvent.bidType = (adInfo.getBidType());
        if (wrappedInstance != null) {
            clickEvent.subAdnId = (wrappedInstance.getAdnId());
            clickEvent.subInstanceId = (wrappedInstance.getInstanceId());
        }
        EventReporter.reportEvent(clickEvent);
    }

    /**
     * Reports a BreakEndEvent carrying breakTime for the ad and scene, with sub-network fields
     * when given.
     */
    public static void reportAdClicked(OptAdInfoInner adInfo, String sceneName, OptAdInfoInner.WrappedInstance wrappedInstance, long breakTime) {
        if (adInfo == null) {
            return;
        }
        BreakEndEvent breakEndEvent = new BreakEndEvent();
        breakEndEvent.copyFrom(adInfo.getAdExtraInfo());
        breakEndEvent.instanceId = (adInfo.getInstanceId());
        breakEndEvent.sceneName = (sceneName);
        breakEndEvent.adnId = (adInfo.getPlatformId());
        breakEndEvent.adType = (adInfo.getAdType());
        breakEndEvent.breakTime = (breakTime);
        breakEndEvent.bidType = (adInfo.getBidType());
        if (wrappedInstance != null) {
            breakEndEvent.subAdnId = (wrappedInstance.getAdnId());
            breakEndEvent.subInstanceId = (wrappedInstance.getInstanceId());
        }
        EventReporter.reportEvent(breakEndEvent);
    }

    /**
     * Reports a BidEvent; unlike most methods here it takes no scene name.
     */
    public static void reportAdReady(OptAdInfoInner adInfo, OptAdInfoInner.WrappedInstance wrappedInstance) {
        if (adInfo == null) {
            return;
        }
        BidEvent bidEvent = new BidEvent();
        bidEvent.copyFrom(adInfo.getAdExtraInfo());
        bidEvent.instanceId = (adInfo.getInstanceId());
        bidEvent.adnId = (adInfo.getPlatformId());
        bidEvent.adType = (adInfo.getAdType());
        bidEvent.bidType = (adInfo.getBidType());
        if (wrappedInstance != null) {
            bidEvent.subAdnId = (wrappedInstance.getAdnId());
            bidEvent.subInstanceId = (wrappedInstance.getInstanceId());
        }
        EventReporter.reportEvent(bidEvent);
    }

    /**
     * Reports a RevenueEvent whose adType comes from the placement's ad type rather than the ad's
     * own type, with revenue derived from the reported eCPM.
     */
    public static void reportAdRevenue(OptAdInfoInner optAdInfoInner, OptAdInfoInner.WrappedInstance wrappedInstance, String sceneName) {
        if (optAdInfoInner == null) {
            return;
        }
        RevenueEvent revenueEvent = new RevenueEvent();
        revenueEvent.copyFrom(optAdInfoInner.getAdExtraInfo());
        revenueEvent.instanceId = (optAdInfoInner.getInstanceId());
        revenueEvent.adnId = (optAdInfoInner.getPlatformId());
        revenueEvent.adType = (optAdInfoInner.getPlacementAdType());
        revenueEvent.sceneName = (sceneName);
        if (wrappedInstance != null) {
            revenueEvent.subAdnId = (wrappedInstance.getAdnId());
            revenueEvent.subInstanceId = (wrappedInstance.getInstanceId());
        }

        double reportEcpm = optAdInfoInner.getReportEcpm();
        String realCurrency = optAdInfoInner.getRealCurrency();
        int realPrecision = optAdInfoInner.getRealPrecision();

        // eCPM is per thousand impressions, so dividing by 1000 gives one impression's value, kept
        // to 9 decimals with half-up rounding; for example, eCPM 2.5 gives 0.0025. new
        // BigDecimal(double) starts from the double's exact binary value.
        BigDecimal divide = new BigDecimal(reportEcpm).divide(new BigDecimal(1000), 9, RoundingMode.HALF_UP);
        revenueEvent.revenue = (divide.doubleValue());
        revenueEvent.currency = (realCurrency);
        revenueEvent.precision = (realPrecision);
        EventReporter.reportEvent(revenueEvent);
    }

    /**
     * Reports a RequestEvent with the request time and a 1/0 status; on failure the eCPM is forced
     * to 0, so a failed request carries no price.
     */
    public static void reportAdFinish(OptAdInfoInner optAdInfoInner, long requestTime, boolean success) {
        if (optAdInfoInner == null) {
            return;
        }
        RequestEvent requestEvent = new RequestEvent();
        requestEvent.copyFrom(optAdInfoInner.getAdExtraInfo());
        requestEvent.instanceId = (optAdInfoInner.getInstanceId());
        requestEvent.adnId = (optAdInfoInner.getPlatformId());
        requestEvent.adType = (optAdInfoInner.getAdType());
        requestEvent.bidType = (optAdInfoInner.getBidType());
        if (success) {
            requestEvent.ecpm = (optAdInfoInner.getReportEcpm());
        } else {
            requestEvent.ecpm = (0.0d);
        }
        requestEvent.requestTime = (requestTime);
        requestEvent.status = (success ? 1 : 0);
        EventReporter.reportEvent(requestEvent);
    }

    /**
     * Reports a FillEvent with only the ad's identity fields: no scene, times or sub-network.
     */
    public static void reportAdStart(OptAdInfoInner adInfo) {
        if (adInfo == null) {
            return;
        }
        FillEvent fillEvent = new FillEvent();
        fillEvent.copyFrom(adInfo.getAdExtraInfo());
        fillEvent.instanceId = (adInfo.getInstanceId());
        fillEvent.adnId = (adInfo.getPlatformId());
        fillEvent.adType = (adInfo.getAdType());
        fillEvent.bidType = (adInfo.getBidType());
        EventReporter.reportEvent(fillEvent);
    }

    /**
     * Reports a LoadEvent with the request time, a 1/0 status and the sub-network fields when
     * given.
     */
    public static void reportAdPrecheck(OptAdInfoInner adInfo, long requestTime, OptAdInfoInner.WrappedInstance wrappedInstance, boolean success) {
        if (adInfo == null) {
            return;
        }
        LoadEvent loadEvent = new LoadEvent();
        loadEvent.copyFrom(adInfo.getAdExtraInfo());
        loadEvent.instanceId = (adInfo.getInstanceId());
        loadEvent.adnId = (adInfo.getPlatformId());
        loadEvent.adType = (adInfo.getAdType());
        loadEvent.bidType = (adInfo.getBidType());
        loadEvent.requestTime = (requestTime);
        loadEvent.status = (success ? 1 : 0);
        if (wrappedInstance != null) {
            loadEvent.subAdnId = (wrappedInstance.getAdnId());
            loadEvent.subInstanceId = (wrappedInstance.getInstanceId());
        }
        EventReporter.reportEvent(loadEvent);
    }

    /**
     * Reports a DynamicFloorEvent for a price above 1e-10, converting it from per thousand to per
     * impression in the same way as revenue.
     */
    public static void reportAdPrice(OptAdInfoInner adInfo, String sceneName, String requestId, double dynamicPrice, boolean isDynamicFloor, OptAdInfoInner.WrappedInstance wrappedInstance) {
        if (adInfo == null) {
            return;
        }
        // Zero, negative and tiny prices up to 1e-10 send no event at all.
        if (dynamicPrice <= 1e-10) {
            return;
        }
        DynamicFloorEvent dynamicFloorEvent = new DynamicFloorEvent();
        dynamicFloorEvent.copyFrom(adInfo.getAdExtraInfo());
        dynamicFloorEvent.instanceId = (adInfo.getInstanceId());
        dynamicFloorEvent.adnId = (adInfo.getPlatformId());
        dynamicFloorEvent.adType = (adInfo.getAdType());
        dynamicFloorEvent.sceneName = (sceneName);
        dynamicFloorEvent.requestId = (requestId);
        if (wrappedInstance != null) {
            dynamicFloorEvent.subAdnId = (wrappedInstance.getAdnId());
            dynamicFloorEvent.subInstanceId = (wrappedInstance.getInstanceId());
        }
        // dynamicFloorPrice is set to 1 only for a dynamic floor; otherwise it keeps whatever
        // value the new event starts with.
        if (isDynamicFloor) {
            dynamicFloorEvent.dynamicFloorPrice = (1);
        }
        // Example: dynamicPrice 1.5 becomes 0.0015, rounded half-up to 9 decimals.
        dynamicFloorEvent.revenue = (new BigDecimal(dynamicPrice).divide(new BigDecimal(1000), 9, RoundingMode.HALF_UP).doubleValue());

        EventReporter.reportEvent(dynamicFloorEvent);
    }

    /**
     * Reports a SessionEvent with no ad info; eventType, sessionId and duration are passed through
     * as given.
     */
    public static void reportCustomEvent(int eventType, String sessionId, long duration) {
        SessionEvent sessionEvent = new SessionEvent();
        sessionEvent.type = eventType;
        sessionEvent.sessionId = sessionId;
        sessionEvent.sessionDuration = duration;
        EventReporter.reportEvent(sessionEvent);
    }

    /**
     * Reports a CacheEvent describing how many ready ads a placement's cache holds when the app
     * asks whether to show, together with the rule and A/B ids in force. The debug log line is
     * written before the reporting switch is checked, so it appears even when reporting is off.
     */
    public static void reportShouldShow(String placementId, String sceneName, int placementAdType) {
        AdLog.d("interface", "[" + placementId + "] 调用ShouldShow，场景Id：" + sceneName + " 类型：" + placementAdType);
        // Any exception, including one from a cache lookup, is caught and printed, so this call
        // never throws to its caller.
        try {
            if (!ReportFlags.getInstance().enabled) {
                return;
            }
            PlacementConfig placementConfig = AdRuleManager.getInstance().adConfig;
            Context context = AppContext.getInstance().getContext();
            if (placementConfig == null || context == null) {
                return;
            }
            // The rule lookup uses the current network type, so the same placement can report
            // different rule ids on different networks.
            AdPlacementData.AdPlacementRule placementRule = placementConfig.getRule(placementId, NetworkHelper.getNetworkType(context));

            // Without a matching rule both ids stay 0.
            long ruleId = 0;
            long abtId = 0;
            if (placementRule != null) {
                ruleId = placementRule.getRuleId();
                abtId = placementRule.getAbtId();
            }
            int localConfig = placementConfig.localConfig;

            CacheEvent cacheEvent = new CacheEvent();
            cacheEvent.ruleId = (ruleId);
            cacheEvent.abtId = (abtId);
            cacheEvent.placementAdType = (placementAdType);
            cacheEvent.localConfig = (localConfig);
            cacheEvent.placementId = (placementId);
            cacheEvent.sceneName = (sceneName);

            // Each branch drops expired entries before reading the list, so the size counts only
            // ads still held. Types 1 and 8 share the banner cache; any other type, such as 9,
            // leaves the list null and reports size 0.
            List<?> cachedAds = null;
            int size = 0;
            switch (placementAdType) {
                case 1:
                    BannerAdCache.getInstance().clearExpired();
                    cachedAds = BannerAdCache.getInstance().getList(placementId);
                    size = cachedAds.size();
                    break;
                case 2:
                    AdManagerSingleton.getInstance().clearExpired();
                    cachedAds = AdManagerSingleton.getInstance().getList(placementId);
                    size = cachedAds.size();
                    break;
                case 3:
                    NativeAdCache.getInstance().clearExpired();
                    cachedAds = NativeAdCache.getInstance().getList(placementId);
                    size = cachedAds.size();
                    break;
                case 4:
                    RewardedAdCache.getInstance().clearExpired();
                    cachedAds = RewardedAdCache.getInstance().getList(placementId);
                    size = cachedAds.size();
                    break;
                case 5:
                    AdManager.getInstance().clearExpired();
                    cachedAds = AdManager.getInstance().getList(placementId);
                    size = cachedAds.size();
                    break;
                case 6:
                    FullScreenAdCache.getInstance().clearExpired();
                    cachedAds = FullScreenAdCache.getInstance().getList(placementId);
                    size = cachedAds.size();
                    break;
                case 8:
                    BannerAdCache.getInstance().clearExpired();
                    cachedAds = BannerAdCache.getInstance().getList(placementId);
                    size = cachedAds.size();
                    break;
                case 7:
                    MixBannerCache.getInstance().clearExpired();
                    cachedAds = MixBannerCache.getInstance().getList(placementId);
                    size = cachedAds.size();
                    break;
                case 10:
                    FeedAdCache.getInstance().clearExpired();
                    cachedAds = FeedAdCache.getInstance().getList(placementId);
                    size = cachedAds.size();
                    break;
            }
            // Only the first cached entry is used, and only if it is an AdWrapper, to copy its
            // extra info into the event; otherwise those fields stay as the new event has them.
            if (cachedAds != null && !cachedAds.isEmpty() && cachedAds.get(0) instanceof AdWrapper) {
                AdWrapper adWrapper = (AdWrapper) cachedAds.get(0);
                if (adWrapper != null) {
                    OptAdInfoInner cachedAdInfo = adWrapper.adInfo;
                    if (cachedAdInfo != null) {
                        cacheEvent.copyFrom(cachedAdInfo.getAdExtraInfo());
                    }
                }
            }

            // Set after copyFrom, so the counted size wins over anything copied.
            cacheEvent.cacheSize = (size);
            EventReporter.reportEvent(cacheEvent);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Reports a ShowEvent with the ad's identity and scene; it carries no revenue or sub-network
     * fields.
     */
    public static void reportAdError(OptAdInfoInner optAdInfoInner, String sceneName) {
        if (optAdInfoInner == null) {
            return;
        }
        ShowEvent showEvent = new ShowEvent();
        showEvent.copyFrom(optAdInfoInner.getAdExtraInfo());
        showEvent.instanceId = (optAdInfoInner.getInstanceId());
        showEvent.adnId = (optAdInfoInner.getPlatformId());
        showEvent.adType = (optAdInfoInner.getAdType());
        showEvent.bidType = (optAdInfoInner.getBidType());
        showEvent.sceneName = (sceneName);
        EventReporter.reportEvent(showEvent);
    }

    /**
     * Reports a ShowResultEvent with the show time, request id, 1/0 status and revenue computed as
     * in reportAdRevenue; revenue is filled in even when success is false.
     */
    public static void reportAdPayment(OptAdInfoInner optAdInfoInner, String sceneName, long showTime, String requestId, OptAdInfoInner.WrappedInstance wrappedInstance, boolean success) {
        if (optAdInfoInner == null) {
            return;
        }
        ShowResultEvent showResultEvent = new ShowResultEvent();
        showResultEvent.copyFrom(optAdInfoInner.getAdExtraInfo());
        showResultEvent.instanceId = (optAdInfoInner.getInstanceId());
        showResultEvent.adnId = (optAdInfoInner.getPlatformId());
        showResultEvent.adType = (optAdInfoInner.getAdType());
        showResultEvent.bidType = (optAdInfoInner.getBidType());
        showResultEvent.sceneName = (sceneName);
        showResultEvent.showTime = (showTime);
        showResultEvent.status = (success ? 1 : 0);
        showResultEvent.requestId = (requestId);
        if (wrappedInstance != null) {
            showResultEvent.subAdnId = (wrappedInstance.getAdnId());
            showResultEvent.subInstanceId = (wrappedInstance.getInstanceId());
        }
        double reportEcpm = optAdInfoInner.getReportEcpm();
        String realCurrency = optAdInfoInner.getRealCurrency();
        int realPrecision = optAdInfoInner.getRealPrecision();
        BigDecimal divide = new BigDecimal(reportEcpm).divide(new BigDecimal(1000), 9, RoundingMode.HALF_UP);
        showResultEvent.revenue = (divide.doubleValue());
        showResultEvent.currency = (realCurrency);
        showResultEvent.precision = (realPrecision);
        EventReporter.reportEvent(showResultEvent);
    }

    /**
     * Reports an ErrorEvent built from the given AdInfo, plus the request time and a 1/0 status.
     */
    public static void reportAppEvent(long requestTime, boolean success, AdInfo adInfo) {
        ErrorEvent errorEvent = new ErrorEvent();
        errorEvent.copyFrom(adInfo);
        errorEvent.requestTime = (requestTime);
        errorEvent.status = (success ? 1 : 0);
        EventReporter.reportEvent(errorEvent);
    }

    /**
     * Sends a StartEvent the first time it runs and then stores a flag, so later calls send
     * nothing; context is not used.
     */
    public static void reportRegisterOnce(Context context) {
        String key = "key_has_report_register";
        if (!PrefStore.getBoolean(key)) {
            EventReporter.reportEvent(new StartEvent());
            // The flag is stored right after reportEvent returns, whether the event was queued,
            // deferred until the config loads, or dropped because reporting is off.
            PrefStore.putBoolean(key, true);
        }
    }
}
