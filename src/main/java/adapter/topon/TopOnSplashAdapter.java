/*
 * Wraps a TopOn ATSplashAd as an AdBase. onPlatformEvent builds the ad with a load listener and a
 * bidding listener, then starts loading. The listener callbacks turn TopOn events into the base
 * class notifications for loaded, failed, shown, clicked and paid. show later attaches the ad to a
 * container and hands rendering to a task on TaskExecutor; the container is either a host view
 * named through an intent extra or a new FrameLayout. Loaded unit ids are recorded in the
 * ToponPlatform held under platform id 26, which lets a duplicate load of the same unit be
 * rejected; show, destroy and a load that starts with no ready ad all release that record.
 */
package adapter.topon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.network.admob.AdmobATSplashAdapter;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.appsflyer.internal.m_2;
import com.jalvator.ads.adapter.topon.ToponPlatform;
import com.jalvator.ads.admanager.log.AdLog;

import logging.AdLogger;
import app.AppContext;
import ad.info.AdPaid;
import admob.ads.ActivityUtils;
import tasks.ShowSplashTask;
import ads.bid.AdEvent;
import executor.TaskExecutor;
import runnables.ShowExistingTask;
import ad.platform.AdAdapterContext;
import ad.platform.AdBase;
import ad.platform.AdPlatform;
import manager.AdConfig;
import app.ads.bootstrap.AdPlatformManager;
import lifecycle.ActivityStack;
import scheduler.TaskScheduler;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class TopOnSplashAdapter extends AdBase {
    /**
     * View the splash is placed into. show sets it, while reset and onAdDismiss hide it with GONE.
     */
    public ViewGroup containerLayout;
    public ATSplashAd atSplashAd;
    public String adId = "";
    /**
     * Set when a bid fills with converted network firm id 4. onAdLoaded cancels it before reading
     * the eCPM by reflection.
     */
    public RunnableScheduledFuture<?> runnableScheduledFuture;
    /**
     * -1 means no converted firm id is known yet, so the clicked, loaded and shown notifications
     * use their no-argument forms.
     */
    public int networkFirmId = -1;
    /**
     * Reset to 0 by each show and compared with the configured click limit in onAdClick.
     */
    public int clickCount = 0;

    public TopOnSplashAdapter(AdAdapterContext adAdapterContext) {
        super(adAdapterContext);
    }

    /**
     * Cancels any pending timeout and releases this unit id from the platform's loaded-id record.
     */
    @Override
    public final void destroy() {
        cancelTimeout();

        removeLoadedAd();
    }

    /**
     * Returns true only when the ad is ready, the activity is non-null and a container was found
     * or created; the ad itself is drawn later by the queued task. The timeout and the loaded-id
     * record are cleared first, so every false return still leaves the unit id released.
     */
    @Override
    public final boolean show(@Nullable Activity activity) {
        cancelTimeout();

        removeLoadedAd();

        AdLogger.appendAndLog(new StringBuilder().append("[Topon] [开屏] 开始调用show，adId："), adId, "third");

        clickCount = 0;

        if (atSplashAd != null && atSplashAd.isAdReady() && activity != null) {
            AdLog.d("third", "[Topon] [开屏] 开始show，adId：" + adId);

            // 获取Activity Intent
            Intent mActivityIntent = activity.getIntent();
            if (mActivityIntent == null) {
                // 如果没有则新建一个
                mActivityIntent = new Intent();
            }

            // 开屏广告控件名称
            // 通过设置这个Intent属性来使用已经添加到布局的 ViewGroup
            String mActivityResId = mActivityIntent.getStringExtra("mintegral_intent_key_splash_ad_container");

            // With no container name in the extra, a new FrameLayout is appended to the first
            // child of android.R.id.content, at full width and wrapped height.
            if (TextUtils.isEmpty(mActivityResId)) {
                // 如果调用方没有提供控件, 则创建一个 FrameLayout

                // 容器布局
                View rootView = activity.findViewById(android.R.id.content);

                if (rootView == null) {
                    return false;
                }

                ViewGroup contentView = (ViewGroup) rootView;
                // An empty content view has no layout to attach the container to, so the show is
                // refused.
                if (contentView.getChildCount() <= 0) {
                    return false;
                }

                // The cast assumes the first child is a ViewGroup; any other view type makes this
                // throw ClassCastException.
                ViewGroup mContentView = (ViewGroup) contentView.getChildAt(0);
                if (mContentView == null) {
                    return false;
                }

                final FrameLayout container = new FrameLayout(mContentView.getContext());
                container.setVisibility(View.VISIBLE);

                // 容器宽度 MATCH_PARENT，高度 WRAP_CONTENT
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mContentView.addView(container, layoutParams);

                containerLayout = container;

                TaskExecutor.getInstance().execute(new ShowSplashTask(this, activity, 1));

            } else {
                // 使用宿主提供的控件
                int mSplashAdViewId = activity.getResources().getIdentifier(mActivityResId, "id", activity.getPackageName());
                // getIdentifier returns 0 when the app package has no id resource with that name,
                // and the show is refused.
                if (mSplashAdViewId <= 0) {
                    return false;
                }

                containerLayout = activity.findViewById(mSplashAdViewId);

                containerLayout.setVisibility(View.VISIBLE);

                TaskExecutor.getInstance().execute(new ShowExistingTask(this, activity, 2));
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Only a ToponPlatform keeps the loaded-id record, so any other platform under id 26 leaves
     * nothing to remove.
     */
    public final void removeLoadedAd() {
        AdPlatform adPlatform = AdPlatformManager.getInstance().getAdPlatform(26);

        if (adPlatform instanceof ToponPlatform) {
            ((ToponPlatform) adPlatform).removeLoadedAdId(adId);
        }
    }

    @Override
    public final void reset() {
        // 隐藏container
        if (containerLayout != null) {
            containerLayout.setVisibility(View.GONE);
        }

        // 清空广告对象
        atSplashAd = null;
    }

    /**
     * If the top activity is not finishing and matches the GMS AdActivity class name or the
     * "sg.bigo.ads." name, that activity is finished and true is returned; otherwise the result is
     * false.
     */
    @Override
    public final boolean isReady() {
        // 关闭广告弹出的activity
        Activity activity = ActivityStack.Holder.INSTANCE.getTopActivity();
        if (activity != null && !activity.isFinishing()) {
            if (ActivityUtils.matchesClassName(activity, "com.google.android.gms.ads.AdActivity") || ActivityUtils.matchesClassName(activity, "sg.bigo.ads.")) {
                activity.finish();
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean isCached() {
        return atSplashAd == null || !atSplashAd.isAdReady();
    }

    /**
     * Stores the unit id and builds a new ATSplashAd with a fixed 20000 and an empty string as
     * constructor arguments; the timeOut parameter is not used. The ad is built from the
     * application context instead of an activity.
     */
    @Override
    public final void onPlatformEvent(int timeOut, String unitId, Map<String, Object> map) {
        this.adId = unitId;

        AdLog.d("third", "[Topon] [开屏] 开始加载，adId：" + unitId);

        Context context = AppContext.getInstance().getContext();

        atSplashAd = new ATSplashAd(context, unitId, new ATSplashExListener() {
            @Override
            public final void onAdClick(ATAdInfo atAdInfo) {
                AdLogger.appendAndLog(new StringBuilder("[Topon] [开屏] 点击，adId："), unitId, "third");

                // The click is reported with the converted firm id once onAdLoaded has set one.
                if (networkFirmId > -1) {
                    notifyClicked(networkFirmId);
                } else {
                    notifyClicked();
                }

                clickCount++;

                int clickLimit = AdConfig.getInstance().getClickLimit();

                // A limit of 0 or less turns the check off. With a limit of 3, the third click
                // after a show finishes a top AdActivity that is not already finishing.
                if (clickLimit > 0 && clickCount >= clickLimit) {
                    Activity activity = ActivityStack.Holder.INSTANCE.getTopActivity();
                    if (activity != null && !activity.isFinishing()) {
                        if (ActivityUtils.matchesClassName(activity, "com.google.android.gms.ads.AdActivity")) {
                            activity.finish();
                        }
                    }
                }
            }

            @Override
            public final void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public final void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }

            @Override
            public final void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                AdLogger.appendAndLog(new StringBuilder("[Topon] [开屏] 关闭，adId："), unitId, "third");

                // The container is hidden before onDismissed so the host layout no longer shows
                // the empty slot.
                if (containerLayout != null) {
                    containerLayout.setVisibility(View.GONE);
                }

                onDismissed();
            }

            // First reads an eCPM for firm id 4, then checks the platform and the loaded-id
            // record, rejects custom adapters, records the id, sets the eCPM and reports the load.
            // hiEcpm stays 0 whenever no value can be read.
            @Override
            public final void onAdLoaded(boolean b) {
                ATAdInfo atAdInfo = null;
                double hiEcpm = 0;

                if (atSplashAd != null && atSplashAd.checkAdStatus() != null && atSplashAd.checkAdStatus().getATTopAdInfo() != null) {
                    atAdInfo = atSplashAd.checkAdStatus().getATTopAdInfo();

                    if (atAdInfo != null) {
                        networkFirmId = ToponAdUtils.convertNetworkFirmId(atAdInfo.getNetworkFirmId());

                        // A top ad with converted id 4 cancels the task scheduled on bid fill and
                        // reads the eCPM from the adapter behind the ad info.
                        if (networkFirmId == 4) {
                            if (runnableScheduledFuture != null) {
                                TaskScheduler.cancel(runnableScheduledFuture);
                            }

                            // 通过反射读取 AdMob 适配器的 eCPM，读取失败时为 0
                            try {
                                // The fields "a" and "J" are read by name as they stand. Any
                                // missing field, wrong type or access failure is caught and leaves
                                // hiEcpm at 0.
                                Field adapterField = atAdInfo.getClass().getDeclaredField("a");
                                adapterField.setAccessible(true);
                                Object adapter = adapterField.get(atAdInfo);
                                if (adapter instanceof AdmobATSplashAdapter) {
                                    Object unitGroupInfo = ((AdmobATSplashAdapter) adapter).getUnitGroupInfo();
                                    if (unitGroupInfo != null) {
                                        Field ecpmField = unitGroupInfo.getClass().getDeclaredField("J");
                                        ecpmField.setAccessible(true);
                                        hiEcpm = ecpmField.getDouble(unitGroupInfo);
                                    }
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // The eCPM is reported before the platform checks below, so it goes out even when
                // this load is then rejected.
                updateEcpm(hiEcpm);

                AdPlatform adPlatform = AdPlatformManager.getInstance().getAdPlatform(26);

                // -2006 means the platform is missing or of the wrong type; -2009 means this unit
                // id is already recorded, for example a second load of the same unit before the
                // first was shown.
                if (!(adPlatform instanceof ToponPlatform)) {
                    notifyLoadFailed(-2006, 0, "load interstitial exception, platformId = 26error : adPlatform error adId : " + unitId);
                    return;
                } else if (((ToponPlatform) adPlatform).hasLoadedAdId(unitId)) {
                    notifyLoadFailed(-2009, 0, "load interstitial exception, platformId = 26error : ad has loaded adId : " + unitId);
                    return;
                }

                // Top ad info is read again here, because the branch above runs only when it was
                // present for the eCPM read.
                if (atSplashAd != null && atSplashAd.checkAdStatus() != null && atSplashAd.checkAdStatus().getATTopAdInfo() != null) {
                    atAdInfo = atSplashAd.checkAdStatus().getATTopAdInfo();

                    if (atAdInfo != null) {
                        // A custom adapter cancels the timeout and fails the load with code 3
                        // before the id is recorded.
                        if (ToponAdUtils.isCustomAdapter(atAdInfo.getExtInfoMap())) {
                            cancelTimeout();

                            AdLogger.appendAndLog(new StringBuilder().append("[Topon] [开屏] 加载到自定义Adapter，强制失败，adId："), unitId, "third");

                            notifyLoadFailed(3, 0, "load failed custom");
                            return;
                        }
                    }

                    // The id is recorded before notifyLoaded, so another load of the same unit now
                    // hits the -2009 check.
                    AdPlatform loadedPlatform = AdPlatformManager.getInstance().getAdPlatform(26);
                    if (loadedPlatform instanceof ToponPlatform) {
                        ((ToponPlatform) loadedPlatform).addLoadedAdId(adId);
                    }

                    if (atAdInfo != null) {
                        networkFirmId = ToponAdUtils.convertNetworkFirmId(atAdInfo.getNetworkFirmId());
                    }

                    if (atAdInfo != null) {
                        // useHiEcpm picks either the reflected value, which is 0 when it could not
                        // be read, or the eCPM TopOn reports.
                        if (ToponAdUtils.useHiEcpm(atAdInfo.getNetworkFirmId())) {
                            setEcpm(hiEcpm);
                        } else {
                            setEcpm(atAdInfo.getEcpm());
                        }
                    }

                    AdLogger.appendAndLog(new StringBuilder("[Topon] [开屏] 加载成功，adId："), unitId, "third");

                    if (networkFirmId > -1) {
                        notifyLoaded(networkFirmId);
                    } else {
                        notifyLoaded();
                    }
                } else {
                    // TopOn called onAdLoaded but has no top ad info, so the load is reported as
                    // failed with -9999.
                    AdLog.d("third", "[Topon] [开屏] 加载失败，adId：" + unitId + " code：" + -9999 + " message：failedToReceiveAd");

                    notifyLoadFailed(-9999, 0, "failedToReceiveAd");
                }
            }

            @Override
            public final void onNoAdError(AdError adError) {
                updateEcpm(0d);

                // The defaults stay when adError is null or its code is not numeric. A code of
                // "4001" gives 4001, while "abc" keeps -100. The message is taken from getDesc
                // whenever adError is present.
                int code = -100;
                String message = "failedToReceiveAd";

                if (adError != null) {
                    message = adError.getDesc();
                    // 错误码
                    try {
                        code = Integer.parseInt(adError.getCode());
                    } catch (Exception ignore) {
                    }
                }

                AdLogger.appendAndLog(new StringBuilder("[Topon] [开屏] 加载失败，adId：").append(unitId).append(" code：").append(code).append(" message："), message, "third");

                // The first code is always -1001; TopOn's own code goes in the second argument.
                notifyLoadFailed(-1001, code, message);
            }

            // A timeout only clears the reported eCPM; no failure is reported from here.
            @Override
            public final void onAdLoadTimeout() {
                updateEcpm(0d);
            }

            @Override
            public final void onAdShow(ATAdInfo atAdInfo) {
                AdLogger.appendAndLog(new StringBuilder("[Topon] [开屏] show成功，adId："), unitId, "third");

                // A paid event is sent only for converted id 4, built from the shown ad info by
                // createAdPaid with 5.
                if (networkFirmId > -1) {
                    notifyShown(networkFirmId);

                    if (networkFirmId == 4) {
                        AdPaid adPaid = ToponAdUtils.createAdPaid(atAdInfo, 5);

                        notifyPaid(adPaid);
                    }
                } else {
                    notifyShown();
                }
            }
        }, 20000, "");

        atSplashAd.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            @Override
            public final void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
                if (atAdInfo != null) {
                    AdLog.d("third", "[Topon] [开屏] Source开始竞价，adId：" + unitId + " atAdInfo:" + atAdInfo.getAdsourceId());
                }
            }

            @Override
            public final void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {
                if (atAdInfo != null) {
                    AdLog.d("third", "[Topon] [开屏] Source竞价成功，adId：" + unitId + " atAdInfo:" + atAdInfo.getAdsourceId() + " ecpm:" + atAdInfo.getEcpm());

                    if (ToponAdUtils.convertNetworkFirmId(atAdInfo.getNetworkFirmId()) == 4) {
                        // Schedules m_2 to run 30 ms later with this listener, the ad info and 3,
                        // and keeps the future so onAdLoaded can cancel it.
                        runnableScheduledFuture = TaskScheduler.schedule(new m_2(this, atAdInfo, 3), 30L, TimeUnit.MILLISECONDS);
                    }
                }
            }

            @Override
            public final void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {
                if (atAdInfo != null) {
                    AdLog.d("third", "[Topon] [开屏] Source竞价失败，adId：" + unitId + " atAdInfo:" + atAdInfo.getAdsourceId() + " ecpm:" + atAdInfo.getEcpm());

                    // Only a failed bid with converted id 4 calls onBiddingFailed; failures for
                    // other ids are only logged.
                    if (ToponAdUtils.convertNetworkFirmId(atAdInfo.getNetworkFirmId()) == 4) {
                        onBiddingFailed();
                    }
                }
            }

            @Override
            public final void onAdSourceAttempt(ATAdInfo atAdInfo) {

            }

            @Override
            public final void onAdSourceLoadFilled(ATAdInfo atAdInfo) {

            }

            @Override
            public final void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {

            }
        });

        // A unit that is not yet ready drops any earlier record of its id, so onAdLoaded's -2009
        // check does not reject this new load.
        if (!atSplashAd.isAdReady()) {
            removeLoadedAd();
        }

        atSplashAd.loadAd();
    }

    @Override
    public final void loadAd(String str, AdEvent ad) {
    }
}
