/*
 * Loads a Bigo interstitial for a slot and shows it on request. When the SDK returns bid data, it
 * also attaches the bid price and a win/loss notifier. load must succeed before show: its callback
 * stores the InterstitialAd, and show, isReady and destroy all depend on that field. The SDK
 * interaction callbacks installed in show become notifyShown, notifyClicked, notifyClosed and
 * notifyShowFailed, and adId holds the last slot key for log labels only.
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
import ad.platform.AdInterstitialBase;
import ads.bid.AdEvent;
import dispatch.TaskDispatcher;
import lifecycle.ActivityStack;
import logging.AdLogger;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.InterstitialAd;
import sg.bigo.ads.api.InterstitialAdLoader;
import sg.bigo.ads.api.InterstitialAdRequest;
import admob.ads.ActivityUtils;

public final class BigoInterstitialAdapter extends AdInterstitialBase {
    public String adId = "";
    /**
     * Set by a successful load and cleared by destroy, so isReady returns false after destroy.
     */
    public InterstitialAd interstitialAd;
    public final String tag;

    @Override // adapter.AdInterstitialBase
    public final void loadAd(String slotKey, AdEvent innerEvent) {
    }

    public BigoInterstitialAdapter(AdAdapterContext adAdapterContext) {
        super(adAdapterContext, 1);
        this.tag = BigoInterstitialAdapter.class.getSimpleName();
    }

    /**
     * The activity argument is not passed to the SDK. The show call is posted through
     * TaskDispatcher, so true means it was queued, not that an impression happened.
     */
    @Override // adapter.AdInterstitialBase
    public final boolean show(@Nullable Activity activity) {
        AdLogger.appendAndLog(new StringBuilder("[Bigo] [插页] 开始调用show，adId："), this.adId, "third");
        if (this.interstitialAd == null) {
            return false;
        }
        this.interstitialAd.setAdInteractionListener(new AdInteractionListener() {
            @Override // sg.bigo.ads.api.AdInteractionListener
            public final void onAdClosed() {
                AdLogger.appendAndLog(new StringBuilder("[Bigo] [插页] 关闭，adId："), BigoInterstitialAdapter.this.adId, "third");
                BigoInterstitialAdapter.this.notifyClosed();
            }

            @Override // sg.bigo.ads.api.AdInteractionListener
            public final void onAdClicked() {
                AdLogger.appendAndLog(new StringBuilder("[Bigo] [插页] 点击，adId："), BigoInterstitialAdapter.this.adId, "third");
                BigoInterstitialAdapter.this.notifyClicked();
            }

            @Override // sg.bigo.ads.api.AdInteractionListener
            public final void onAdImpression() {
                AdLogger.appendAndLog(new StringBuilder("[Bigo] [插页] show成功，adId："), BigoInterstitialAdapter.this.adId, "third");
                BigoInterstitialAdapter.this.notifyShown();
            }

            @Override // sg.bigo.ads.api.AdInteractionListener
            public final void onAdError(@NonNull AdError adError) {
                int code = adError.getCode();
                StringBuilder sb = new StringBuilder("[Bigo] [开屏] show失败，adId：");
                AdLogger.appendCode(sb, BigoInterstitialAdapter.this.adId, " code：", code, " message：");
                AdLog.d("third", sb.append(adError.getMessage()).toString());
                BigoInterstitialAdapter bigoInterstitialAdapter = BigoInterstitialAdapter.this;
                // Show failures carry -4002 plus the SDK code, with the tag prefixed to the
                // message.
                bigoInterstitialAdapter.notifyShowFailed(-4002, code, bigoInterstitialAdapter.tag + " | " + adError.getMessage());
            }

            @Override // sg.bigo.ads.api.AdInteractionListener
            public final void onAdOpened() {
            }
        });
        if (this.interstitialAd != null) {
            AdLog.d("third", new StringBuilder("[Bigo] [插页] 开始show，adId：").append(this.adId).toString());
            TaskDispatcher.getInstance().post(() -> this.interstitialAd.show());
            return true;
        }
        return false;
    }

    @Override // adapter.AdInterstitialBase
    public final void destroy() {
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
            this.interstitialAd = null;
        }
    }

    /**
     * Before answering, this finishes any top activity whose class name matches the sg.bigo.ads.
     * prefix and is still open, and reports that as a close through notifyClosed. Readiness itself
     * depends only on whether an ad is held.
     */
    @Override // adapter.AdInterstitialBase
    public final boolean isReady() {
        Activity activity = ActivityStack.Holder.ActivityTracker.getTopActivity();
        if (activity != null && ActivityUtils.matchesClassName(activity, "sg.bigo.ads.") && !activity.isFinishing()) {
            activity.finish();
            notifyClosed();
        }
        return this.interstitialAd != null;
    }

    /**
     * Asynchronous: the AdLoadListener may report the result after this method returns.
     */
    @Override // adapter.AdInterstitialBase
    public final void load(String slotKey, Map<String, Object> extras) {
        this.adId = slotKey;
        AdLog.d("third", "[Bigo] [插页] 开始加载，adId：" + slotKey);
        OptAdInfoInner optAdInfoInner = null;
        // A missing entry, or a value of another type, under arg_ad_data_info leaves adInfo null;
        // the load proceeds, but no bid info is attached.
        if (extras != null) {
            try {
                optAdInfoInner = (OptAdInfoInner) extras.get("arg_ad_data_info");
            } catch (Exception unused) {
            }
        }
        final OptAdInfoInner adInfo = optAdInfoInner;
        InterstitialAdRequest build = new InterstitialAdRequest.Builder().withSlotId(slotKey).build();
        InterstitialAdLoader.Builder builder = new InterstitialAdLoader.Builder();
        AdLoadListener<InterstitialAd> adLoadListener = new AdLoadListener<InterstitialAd>() {
            @Override // sg.bigo.ads.api.AdLoadListener
            public final void onError(@NonNull AdError adError) {
                int code = adError.getCode();
                StringBuilder sb = new StringBuilder("[Bigo] [插页] 加载失败，adId：");
                sb.append(slotKey);
                sb.append(" code：");
                sb.append(adError.getCode());
                sb.append(" message：");
                AdLog.d("third", sb.append(adError.getMessage()).toString());
                // Load failures carry -1001 plus the SDK code and message; interstitialAd keeps
                // whatever value it had before.
                BigoInterstitialAdapter.this.notifyLoadFailed(-1001, code, adError.getMessage());
            }

            @Override // sg.bigo.ads.api.AdLoadListener
            public final void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                AdLogger.appendAndLog(new StringBuilder("[Bigo] [插页] 加载成功，adId："), slotKey, "third");
                AdListener2 adapterBase = BigoInterstitialAdapter.this;
                // Attach the bid price and win/loss notifier when the ad came from bidding
                if (interstitialAd != null && interstitialAd.getBid() != null) {
                    double price = interstitialAd.getBid().getPrice();
                    // A price below 1e-10 is treated as no bid, so with 0.0 nothing is reported.
                    // With 1.2, eCPM 1.2 is reported and, given adInfo, a bidding AdEvent of 1.2
                    // USD with an InterstitialBidNotifier is attached.
                    if (!(price < 1e-10)) {
                        adapterBase.reportEcpm(price);
                        if (adInfo != null) {
                            AdEvent bidInfo = new AdEvent(price, "USD", "", new InterstitialBidNotifier(interstitialAd));
                            bidInfo.bidding = true;
                            adInfo.setBidInfo(bidInfo);
                        }
                    }
                }
                // Stored before notifyLoaded, so listeners reacting to the load see an ad held.
                BigoInterstitialAdapter.this.interstitialAd = interstitialAd;
                BigoInterstitialAdapter.this.notifyLoaded();
            }
        };
        builder.withAdLoadListener((AdLoadListener) adLoadListener);
        builder.build().loadAd(build);
    }
}
