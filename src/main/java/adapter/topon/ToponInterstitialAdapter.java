/*
 * Wraps an ATInterstitial in the AdInterstitialBase lifecycle, turning the SDK's bidding, load,
 * click, show, close and video-error callbacks into the base class's notify calls. The first call
 * to load creates the ATInterstitial and attaches both listeners, and later calls reuse them. The
 * listeners read and write the adapter's fields (networkId, delayedTask, clickCount), so these
 * fields carry state between load, show and the callbacks. A successful load registers adId with
 * the ToponPlatform held under platform id 26. Show, destroy, or a reload with nothing ready
 * removes it again, and a load fails if that id is still registered.
 */
package adapter.topon;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.network.admob.AdmobATInterstitialAdapter;
import com.jalvator.ads.adapter.topon.ToponPlatform;
import com.jalvator.ads.admanager.log.AdLog;

import ad.info.AdPaid;
import admob.ads.ActivityUtils;
import ad.platform.AdAdapterContext;
import ad.platform.AdInterstitialBase;
import ad.platform.AdPlatform;
import app.AppContext;
import ads.bid.AdEvent;
import manager.AdConfig;
import app.ads.bootstrap.AdPlatformManager;
import task.ScheduledRunnable;
import lifecycle.ActivityStack;
import scheduler.TaskScheduler;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ToponInterstitialAdapter extends AdInterstitialBase {
    /**
     * Set by every load. It is the key added to and removed from the platform's loaded-id set, and
     * it stays empty until load runs.
     */
    public String adId;
    public ATInterstitial interstitial;
    /**
     * A value of -1 means no network is known yet. A successful load sets it from the top ad info,
     * and the click and show callbacks use the by-network notify variants only when it is above
     * -1. Nothing resets it between loads, so a failed reload keeps the earlier value.
     */
    public int networkId;
    /**
     * Counts clicks since the last show call. The click callback compares it against the
     * configured click limits.
     */
    public int clickCount;
    /**
     * Holds the task scheduled after a bid win from platform id 4. A later winning bid overwrites
     * it, so only the latest task can be cancelled on load.
     */
    public RunnableScheduledFuture<?> delayedTask;

    public ToponInterstitialAdapter(AdAdapterContext context) {
        super(context, 1);

        adId = "";
        networkId = -1;
        clickCount = 0;
    }

    @Override
    public boolean isCached() {
        if (interstitial != null) {
            return !interstitial.isAdReady();
        }

        return true;
    }

    @Override
    public boolean show(@Nullable Activity activity) {
        // Releasing the loaded id before showing means that afterwards the platform no longer
        // reports this id as loaded, so a following load of the same id can pass the duplicate
        // check.
        resetState();
        removeLoadedAdId2();

        String adLog = "[Topon] [插页] 开始调用show，adId：" + adId;
        AdLog.d("third", adLog);

        // Restarts for every show attempt, whether or not an ad is ready.
        clickCount = 0;
        // Returns false without showing when no instance exists or the SDK reports nothing ready.
        // The activity, even null, is passed to the SDK unchanged.
        if (interstitial != null && interstitial.isAdReady()) {
            AdLog.d("third", "[Topon] [插页] 开始show，adId：" + adId);
            interstitial.show(activity);
            return true;
        }

        return false;
    }

    @Override
    public void loadAd(String s, AdEvent event) {

    }

    @Override
    public void reset() {
        // With the instance dropped, the next load builds a fresh ATInterstitial with new
        // listeners. The loaded id is not released here.
        interstitial = null;
    }

    @Override
    public void load(final String id, Map<String, Object> extras) {
        // The listeners below are created only on the first call, so the id they capture stays the
        // one from that call, while adId follows every call.
        adId = id;

        String adLog = "[Topon] [插页] 开始加载，adId：" + id;
        AdLog.d("third", adLog);

        Context context = AppContext.getInstance().getContext();
        // The instance and both listeners are built only when none exists. Later calls skip to the
        // not-ready check and the reload at the end.
        if (interstitial == null) {
            interstitial = new ATInterstitial(context, id);

            // A fresh instance with nothing ready releases any id still registered from an earlier
            // instance.
            if (!interstitial.isAdReady()) {
                removeLoadedAdId2();
            }
            interstitial.setAdSourceStatusListener(new ATAdSourceStatusListener() {
                @Override
                public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
                    if (atAdInfo != null) {
                        AdLog.d("third", "[Topon] [插页] Source开始竞价，adId：" + id + " atAdInfo:" + atAdInfo.getAdsourceId());
                    }
                }

                @Override
                public void onAdSourceAttempt(ATAdInfo atAdInfo) {
                }

                @Override
                public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
                }

                @Override
                public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {
                }

                @Override
                public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {
                    if (atAdInfo != null) {
                        AdLog.d("third", "[Topon] [插页] Source竞价成功，adId：" + id + " atAdInfo:" + atAdInfo.getAdsourceId() + " ecpm:" + atAdInfo.getEcpm());
                        if (ToponAdUtils.toPlatformId(atAdInfo.getNetworkFirmId()) == 4) {
                            // A bid won by platform id 4 schedules a ScheduledRunnable 30 ms
                            // later. Here this refers to the anonymous status listener, not the
                            // adapter. onInterstitialAdLoaded cancels the task when the load
                            // finishes with that platform, so it runs only if the load takes
                            // longer or ends up elsewhere.
                            delayedTask = TaskScheduler.schedule(new ScheduledRunnable(this, atAdInfo, 2), 30L, TimeUnit.MILLISECONDS);
                        }
                    }
                }

                @Override
                public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {
                    if (atAdInfo != null) {
                        AdLog.d("third", "[Topon] [插页] Source竞价失败，adId：" + id + " atAdInfo:" + atAdInfo.getAdsourceId() + " ecpm:" + atAdInfo.getEcpm());
                        if (ToponAdUtils.toPlatformId(atAdInfo.getNetworkFirmId()) == 4) {
                            // A lost bid from platform id 4 is reported to the base class
                            // immediately. Other networks' lost bids are only logged.
                            ToponInterstitialAdapter.this.notifyBiddingFailed();
                        }
                    }
                }
            });

            interstitial.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                    // Stays 0.0 unless the reflective read below succeeds. That value is then
                    // recorded as the precision eCPM, and as the eCPM for AdMob-network ads.
                    double eCpmPrecision = 0.0;
                    if (interstitial != null && interstitial.checkAdStatus() != null
                        && interstitial.checkAdStatus().getATTopAdInfo() != null) {
                        ATAdInfo atAdInfo = interstitial.checkAdStatus().getATTopAdInfo();
                        if (atAdInfo != null) {
                            networkId = ToponAdUtils.toPlatformId(atAdInfo.getNetworkFirmId());
                            if (networkId == 4) {
                                // The pending task from a platform-4 bid win is no longer needed
                                // once the load has completed with that platform.
                                if (delayedTask != null) {
                                    TaskScheduler.cancel(delayedTask);
                                }

                                // The precise AdMob eCPM is only reachable through the SDK's private fields
                                try {
                                    Field field = atAdInfo.getClass().getDeclaredField("a");
                                    field.setAccessible(Boolean.TRUE);
                                    Object object = field.get(atAdInfo);
                                    if (object instanceof AdmobATInterstitialAdapter) {
                                        AdmobATInterstitialAdapter mAdmobATInterstitialAdapter = (AdmobATInterstitialAdapter) object;
                                        Object unitGroupInfo = mAdmobATInterstitialAdapter.getUnitGroupInfo();
                                        if (unitGroupInfo != null) {
                                            Field field2 = unitGroupInfo.getClass().getDeclaredField("J");
                                            field2.setAccessible(Boolean.TRUE);
                                            eCpmPrecision = field2.getDouble(unitGroupInfo);
                                        }
                                    }
                                } catch (Throwable th) {
                                    // Any lookup or access failure lands here and leaves
                                    // eCpmPrecision at 0.0. The load callback then carries on.
                                    th.printStackTrace();
                                }
                            }
                        }
                    }

                    setPrecisionEcpm(eCpmPrecision);

                    // Without a ToponPlatform under id 26 the loaded-id bookkeeping cannot run, so
                    // the load is reported as failure -2006.
                    AdPlatform adPlatform = AdPlatformManager.getInstance().getAdPlatform(26);
                    if (!(adPlatform instanceof ToponPlatform)) {
                        String adLog = "load interstitial exception, platformId = 26" + "error : adPlatform error adId : " + id;
                        notifyLoadFailed(-2006, 0, adLog);
                        return;
                    }

                    // An id already registered as loaded fails this load with -2009 instead of
                    // reporting a second load for the same id.
                    if (((ToponPlatform) adPlatform).hasLoadedAdId(id)) {
                        String adLog = "load interstitial exception, platformId = 26" + "error : ad has loaded adId : " + id;
                        notifyLoadFailed(-2009, 0, adLog);
                        return;
                    }

                    if (interstitial != null && interstitial.checkAdStatus() != null && interstitial.checkAdStatus().getATTopAdInfo() != null) {
                        ATAdInfo atAdInfo = interstitial.checkAdStatus().getATTopAdInfo();
                        if (atAdInfo != null) {
                            // An ad whose ext-info map marks it as a custom AdMob adapter is
                            // turned into load failure 3 after the base state is reset.
                            if (ToponAdUtils.isCustomAdmob(atAdInfo.getExtInfoMap())) {
                                resetState();

                                String adLog = "[Topon] [插页] 加载到自定义Adapter，强制失败，adId：" + id;
                                AdLog.d("third", adLog);
                                notifyLoadFailed(3, 0, "load failed custom");
                                return;
                            }
                        }

                        // Registering the id here makes a later load of the same id fail at the
                        // -2009 check until show, destroy or a not-ready reload removes it.
                        AdPlatform loadedPlatform = AdPlatformManager.getInstance().getAdPlatform(26);
                        if (loadedPlatform instanceof ToponPlatform) {
                            ((ToponPlatform) loadedPlatform).addLoadedAdId(adId);
                        }
                        if (atAdInfo != null) {
                            networkId = ToponAdUtils.toPlatformId(atAdInfo.getNetworkFirmId());
                        }
                        if (atAdInfo != null) {
                            // AdMob-network ads take the reflective value, which is 0.0 when the
                            // read failed or networkId was not 4. Other networks use the SDK's
                            // reported eCPM.
                            if (ToponAdUtils.isAdmobNetwork(atAdInfo.getNetworkFirmId())) {
                                setEcpm(eCpmPrecision);
                            } else {
                                setEcpm(atAdInfo.getEcpm());
                            }
                        }

                        String adLog = "[Topon] [插页] 加载成功，adId：" + id;
                        AdLog.d("third", adLog);
                        // A known network routes to the by-network notification. A value of -1
                        // falls back to the plain one.
                        if (networkId > -1) {
                            notifyLoadedByNetwork(networkId);
                        } else {
                            notifyLoaded();
                        }
                    } else {
                        // A loaded callback with no top ad info is treated as failure -9999 with a
                        // fixed message.
                        String adLog = "[Topon] [插页] 加载失败，adId：" + id + " code：" + -9999 + " message：" + "failedToReceiveAd";
                        AdLog.d("third", adLog);
                        notifyLoadFailed(-9999, 0, "failedToReceiveAd");
                    }
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    // Clears any precision eCPM left from an earlier successful load.
                    setPrecisionEcpm(0.0);
                    // -100 stays as the network code when the error is null or its code is not an
                    // integer. For example, code "4001" gives 4001 and "abc" keeps -100. The outer
                    // failure code is always -1001.
                    int code = -100;
                    String message = "failedToReceiveAd";
                    if (adError != null) {
                        message = adError.getDesc();
                        try {
                            code = Integer.parseInt(adError.getCode());
                        } catch (Exception ignore) {
                        }
                    }

                    String adLog = "[Topon] [插页] 加载失败，adId：" + id + " code：" + code + " message：" + message;
                    AdLog.d("third", adLog);
                    notifyLoadFailed(-1001, code, message);
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                    String adLog = "[Topon] [插页] 点击，adId：" + id;
                    AdLog.d("third", adLog);
                    if (networkId > -1) {
                        notifyClickedByNetwork(networkId);
                    } else {
                        notifyClicked();
                    }

                    // The counter covers the current show. With a limit of 3, the third click
                    // finishes the top activity if it matches the AdMob ad activity name and is
                    // not already finishing. A limit of 0 or less turns the check off.
                    clickCount += 1;
                    int maxClickCount = AdConfig.getInstance().getAdmobClickLimit();
                    if (maxClickCount > 0 && clickCount >= maxClickCount) {
                        Activity activity = ActivityStack.Holder.ActivityTracker.getTopActivity();
                        if (activity != null && ActivityUtils.matchesClassName(activity, "com.google.android.gms.ads.AdActivity")) {
                            if (!activity.isFinishing()) {
                                activity.finish();
                            }
                        }
                    }

                    // Checked independently against the same counter. It only finishes an activity
                    // that matches its own class-name pattern.
                    int maxFacebookClickCount = AdConfig.getInstance().getFacebookClickLimit();
                    if (maxFacebookClickCount > 0 && clickCount >= maxFacebookClickCount) {
                        Activity activity = ActivityStack.Holder.ActivityTracker.getTopActivity();
                        if (activity != null && ActivityUtils.matchesClassName(activity, "com.facebook.ads")) {
                            if (!activity.isFinishing()) {
                                activity.finish();
                            }
                        }
                    }
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                    String adLog = "[Topon] [插页] show成功，adId：" + id;
                    AdLog.d("third", adLog);
                    if (networkId > -1) {
                        notifyShownByNetwork(networkId);
                        // Only shows on platform id 4 also report paid revenue, built from the
                        // shown ad's info.
                        if (networkId == 4) {
                            AdPaid revenue = ToponAdUtils.buildRevenueInfo(atAdInfo, 2);
                            notifyPaid(revenue);
                        }
                    } else {
                        notifyShown();
                    }
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                    String adLog = "[Topon] [插页] 关闭，adId：" + id;
                    AdLog.d("third", adLog);

                    // Close is reported the same way whatever the network, and it does not touch
                    // clickCount or the loaded id.
                    notifyClosed();
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    // Uses the same code parsing as a load failure, but with an empty default
                    // message. It is reported as show failure -4002.
                    int code = -100;
                    String message = "";
                    if (adError != null) {
                        message = adError.getDesc();
                        try {
                            code = Integer.parseInt(adError.getCode());
                        } catch (Exception ignore) {
                        }
                    }

                    String adLog = "[Topon] [插页] show失败，adId：" + id + " code：" + code + " message：" + message;
                    AdLog.d("third", adLog);
                    notifyShowFailed(-4002, code, message);
                }
            });
        } else {
            if (!interstitial.isAdReady()) {
                removeLoadedAdId2();
            }
        }

        // Runs for both new and reused instances, so each load call starts a new SDK load.
        interstitial.load();
    }

    @Override
    public void destroy() {
        // Releases the id so the platform stops treating it as loaded. The ATInterstitial and its
        // listeners are kept.
        resetState();
        removeLoadedAdId2();
    }

    public void removeLoadedAdId2() {
        // Does nothing when platform 26 is not a ToponPlatform. It removes the current adId, which
        // is the id of the most recent load call.
        AdPlatform adPlatform = AdPlatformManager.getInstance().getAdPlatform(26);
        if (adPlatform instanceof ToponPlatform) {
            ((ToponPlatform) adPlatform).removeLoadedAdId(adId);
        }
    }

    @Override
    public boolean isReady() {
        // Returns true only after finishing a top activity that matches one of the four class-name
        // patterns through ActivityUtils and is not already finishing. In every other case,
        // including no tracked activity, it returns false.
        Activity activity = ActivityStack.Holder.ActivityTracker.getTopActivity();
        if (activity != null) {
            if (ActivityUtils.matchesClassName(activity, "com.google.android.gms.ads.AdActivity")
                || ActivityUtils.matchesClassName(activity, "com.facebook.ads")
                || ActivityUtils.matchesClassName(activity, "com.mbridge.msdk")
                || ActivityUtils.matchesClassName(activity, "sg.bigo.ads.")) {
                if (!activity.isFinishing()) {
                    activity.finish();

                    return true;
                }
            }
        }

        return false;
    }
}
