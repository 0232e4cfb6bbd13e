/*
 * Loads a Bigo splash ad for the app-open format and shows it on request. The request is branded
 * with the app logo and name from AppContext. onPlatformEvent must complete first: its load
 * callback stores the SplashAd, which show and destroy depend on. When the SDK returns a bid, the
 * bid price and a BigoSplashBidNotifier are attached to the OptAdInfoInner from extras. The
 * interaction callbacks installed in show turn SDK events into notifyShown, notifyClicked,
 * notifyClosed and notifyShowFailed, while skip and finish events are only logged.
 */
package app.ads.bigo;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.Map;

import ad.platform.AdListener2;
import ad.platform.AdAdapterContext;
import ad.platform.AdBase;
import app.AppContext;
import ads.bid.AdEvent;
import dispatch.TaskDispatcher;
import lifecycle.ActivityStack;
import logging.AdLogger;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.SplashAd;
import sg.bigo.ads.api.SplashAdInteractionListener;
import sg.bigo.ads.api.SplashAdLoader;
import sg.bigo.ads.api.SplashAdRequest;
import tasks.MixedTaskRunnable;
import admob.ads.ActivityUtils;

public final class BigoSplashAdapter extends AdBase {
    public static final int SPLASH_TYPE;
    public String adId = "";
    /**
     * Set by a successful load and cleared by destroy.
     */
    public SplashAd splashAd;

    static {
        SPLASH_TYPE = 0;
    }

    @Override // adapter.AdBase
    public final void loadAd(String adSceneId, AdEvent bidEvent) {
    }

    public BigoSplashAdapter(AdAdapterContext adAdapterContext) {
        super(adAdapterContext);
    }

    /**
     * Returns false when either the activity or the loaded ad is missing. Otherwise it installs
     * the listener, posts a MixedTaskRunnable built from this adapter with argument 5 through
     * TaskDispatcher, and returns true once the task is posted.
     */
    @Override // adapter.AdBase
    public final boolean show(@Nullable Activity activity) {
        AdLogger.appendAndLog(new StringBuilder("[Bigo] [开屏] 开始调用show，adId："), this.adId, "third");
        if (activity == null || this.splashAd == null) {
            return false;
        }
        this.splashAd.setAdInteractionListener(new SplashAdInteractionListener() {
            @Override // sg.bigo.ads.api.AdInteractionListener
            public final void onAdImpression() {
                AdLogger.appendAndLog(new StringBuilder("[Bigo] [开屏] show成功，adId："), BigoSplashAdapter.this.adId, "third");
                BigoSplashAdapter.this.notifyShown();
            }

            @Override // sg.bigo.ads.api.SplashAdInteractionListener
            public final void onAdOpened() {
            }

            @Override // sg.bigo.ads.api.SplashAdInteractionListener
            public final void onAdClosed() {
                AdLogger.appendAndLog(new StringBuilder("[Bigo] [开屏] 关闭，adId："), BigoSplashAdapter.this.adId, "third");
                BigoSplashAdapter.this.notifyClosed();
            }

            @Override // sg.bigo.ads.api.AdInteractionListener
            public final void onAdClicked() {
                AdLogger.appendAndLog(new StringBuilder("[Bigo] [开屏] 点击，adId："), BigoSplashAdapter.this.adId, "third");
                BigoSplashAdapter.this.notifyClicked();
            }

            // Skip and finish only log; within this listener, closing is reported through
            // onAdClosed.
            @Override // sg.bigo.ads.api.SplashAdInteractionListener
            public final void onAdSkipped() {
                AdLogger.appendAndLog(new StringBuilder("[Bigo] [开屏] Skip，adId："), BigoSplashAdapter.this.adId, "third");
            }

            @Override // sg.bigo.ads.api.SplashAdInteractionListener
            public final void onAdFinished() {
                AdLogger.appendAndLog(new StringBuilder("[Bigo] [开屏] Finish，adId："), BigoSplashAdapter.this.adId, "third");
            }

            @Override // sg.bigo.ads.api.SplashAdInteractionListener
            public final void onAdError(@NonNull AdError adError) {
                int code = adError.getCode();
                StringBuilder sb = new StringBuilder("[Bigo] [开屏] show失败，adId：");
                AdLogger.appendCode(sb, BigoSplashAdapter.this.adId, " code：", code, " message：");
                AdLog.d("third", sb.append(adError.getMessage()).toString());
                AdListener2 adapterBase = BigoSplashAdapter.this;
                // Show failures carry -4002, the SDK code, and the message prefixed with "b | ".
                adapterBase.notifyShowFailed(-4002, code, "b | " + adError.getMessage());
            }
        });
        if (this.splashAd != null) {
            AdLog.d("third", new StringBuilder("[Bigo] [开屏] 开始show，adId：").append(this.adId).toString());
            TaskDispatcher.getInstance().post(new MixedTaskRunnable(this, 5));
            return true;
        }
        return false;
    }

    @Override // adapter.AdBase
    public final void destroy() {
        if (this.splashAd != null) {
            this.splashAd.destroy();
            this.splashAd = null;
        }
    }

    /**
     * Returns true only when it finds a still-open top activity whose class name matches
     * sg.bigo.ads.; in that case it finishes the activity and reports notifyClosed first. In every
     * other case it returns false, whether or not splashAd is loaded.
     */
    @Override // adapter.AdBase
    public final boolean isReady() {
        Activity activity = ActivityStack.Holder.ActivityTracker.getTopActivity();
        if (activity != null && ActivityUtils.matchesClassName(activity, "sg.bigo.ads.") && !activity.isFinishing()) {
            activity.finish();
            notifyClosed();
            return true;
        }
        return false;
    }

    /**
     * Asynchronous load; the result arrives through the AdLoadListener after the request is sent.
     */
    @Override // adapter.AdBase
    public final void onPlatformEvent(int adPolicy, String slotKey, Map<String, Object> extras) {
        this.adId = slotKey;
        AdLog.d("third", "[Bigo] [开屏] 开始加载，adId：" + slotKey);
        OptAdInfoInner optAdInfoInner = null;
        // A missing or mistyped arg_ad_data_info entry leaves adInfo null, so the load proceeds
        // without bid info.
        if (extras != null) {
            try {
                optAdInfoInner = (OptAdInfoInner) extras.get("arg_ad_data_info");
            } catch (Exception unused) {
                optAdInfoInner = null;
            }
        }
        final OptAdInfoInner adInfo = optAdInfoInner;
        int appLogo = AppContext.getInstance().appLogo;
        String appName = AppContext.getInstance().appName;
        // The logo is added only when appLogo is above -1; with appLogo -1, the request carries
        // only the slot and the app name.
        SplashAdRequest build = appLogo > -1 ? new SplashAdRequest.Builder().withSlotId(slotKey).withAppLogo(appLogo).withAppName(appName).build() : new SplashAdRequest.Builder().withSlotId(slotKey).withAppName(appName).build();
        SplashAdLoader.Builder builder = new SplashAdLoader.Builder();
        AdLoadListener<SplashAd> adLoadListener = new AdLoadListener<SplashAd>() {
            @Override // sg.bigo.ads.api.AdLoadListener
            public final void onError(@NonNull AdError adError) {
                int code = adError.getCode();
                StringBuilder sb = new StringBuilder("[Bigo] [开屏] 加载失败，adId：");
                AdLogger.appendCode(sb, slotKey, " code：", code, " message：");
                AdLog.d("third", sb.append(adError.getMessage()).toString());
                // Load failures carry -1001 plus the SDK code and message.
                BigoSplashAdapter.this.notifyLoadFailed(-1001, code, adError.getMessage());
            }

            @Override // sg.bigo.ads.api.AdLoadListener
            public final void onAdLoaded(@NonNull SplashAd splashAd) {
                AdLogger.appendAndLog(new StringBuilder("[Bigo] [开屏] 加载成功，adId："), slotKey, "third");
                AdListener2 adapterBase = BigoSplashAdapter.this;
                // Attach the bid price and win/loss notifier when the ad came from bidding
                if (splashAd != null && splashAd.getBid() != null) {
                    double price = splashAd.getBid().getPrice();
                    // Prices below 1e-10 count as no bid. A price of 0.8 reports eCPM 0.8 and,
                    // when adInfo exists, attaches a bidding AdEvent of 0.8 USD whose notifier
                    // wraps this SplashAd.
                    if (!(price < 1e-10)) {
                        adapterBase.reportEcpm(price);
                        if (adInfo != null) {
                            AdEvent bidInfo = new AdEvent(price, "USD", "", new BigoSplashBidNotifier(splashAd));
                            bidInfo.bidding = true;
                            adInfo.setBidInfo(bidInfo);
                        }
                    }
                }
                // Stored before notifyLoaded, so a show triggered by that notification finds the
                // ad.
                BigoSplashAdapter.this.splashAd = splashAd;
                BigoSplashAdapter.this.notifyLoaded();
            }
        };
        builder.withAdLoadListener((AdLoadListener) adLoadListener);
        builder.build().loadAd(build);
    }
}
