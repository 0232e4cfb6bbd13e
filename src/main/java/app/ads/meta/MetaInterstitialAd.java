/*
 * Loads and shows a Meta interstitial and relays its SDK callbacks to the base class. load
 * requests an ad without a bid, and loadAd requests one with the bid payload from an AdEvent; both
 * replace the held InterstitialAd and record the ad id. show resets a click counter that the
 * listener raises on each click. Once a configured limit is reached, the listener finishes the
 * current Meta ad activity. isReady also finishes such an activity before reporting whether the
 * held ad is loaded and still valid.
 */
package app.ads.meta;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.Map;

import ad.platform.AdAdapterContext;
import ad.platform.AdInterstitialBase;
import ads.bid.AdEvent;
import app.AppContext;
import lifecycle.ActivityStack;
import logging.AdLogger;
import settings.AdSettings;
import admob.ads.ActivityUtils;

public final class MetaInterstitialAd extends AdInterstitialBase {
    public String adId = "";
    public InterstitialAd interstitialAd;
    /**
     * Clicks counted since the last show call, compared against the interstitial limit.
     */
    public int showCount = 0;

    public final class InterstitialAdEventListener implements InterstitialAdListener {

        /**
         * Left empty; display is reported from onLoggingImpression instead.
         */
        @Override
        public final void onInterstitialDisplayed(Ad ad) {
        }

        @Override
        public final void onLoggingImpression(Ad ad) {
            AdLogger.log(new StringBuilder("[Meta] [插页] show成功，adId："), MetaInterstitialAd.this.adId, "third");
            // notifyDismiss runs before notifyShown on each logged impression.
            MetaInterstitialAd.this.notifyDismiss();
            MetaInterstitialAd.this.notifyShown();
        }

        @Override
        public final void onInterstitialDismissed(Ad ad) {
            AdLogger.log(new StringBuilder("[Meta] [插页] 关闭，adId："), MetaInterstitialAd.this.adId, "third");
            MetaInterstitialAd.this.notifyClosed();
        }

        @Override
        public final void onAdLoaded(Ad ad) {
            AdLogger.log(new StringBuilder("[Meta] [插页] 加载成功，adId："), MetaInterstitialAd.this.adId, "third");
            MetaInterstitialAd.this.notifyLoaded();
        }

        @Override
        public final void onAdClicked(Ad ad) {
            AdLogger.log(new StringBuilder("[Meta] [插页] 点击："), MetaInterstitialAd.this.adId, "third");
            MetaInterstitialAd.this.notifyClicked();
            MetaInterstitialAd.this.showCount = MetaInterstitialAd.this.showCount + 1;
            // A limit of 0 or less turns the check off. With a limit of 2, the first click leaves
            // the count at 1, and the second brings it to 2 and closes the activity.
            int interstitialLimit = AdSettings.get().getInterstitialLimit();
            // Closes the ad activity once the clicks reach the configured limit
            if (interstitialLimit > 0 && MetaInterstitialAd.this.showCount >= interstitialLimit) {
                Activity currentActivity = ActivityStack.Holder.INSTANCE.currentActivity();
                // The activity is finished only when it passes the "com.facebook.ads" name test
                // and isn't already finishing; notifyClosed follows only in that case.
                if (currentActivity != null && ActivityUtils.matchesClassName(currentActivity, "com.facebook.ads") && !currentActivity.isFinishing()) {
                    currentActivity.finish();
                    MetaInterstitialAd.this.notifyClosed();
                }
            }
        }

        @Override
        public final void onError(Ad ad, AdError adError) {
            AdLog.d("third", "[Meta] [插页] 加载失败，adId：" + MetaInterstitialAd.this.adId + " code：" + adError.getErrorCode() + " message：" + adError.getErrorMessage());
            // Uses the same -1001 code, plus Meta's own code and message, as the other Meta
            // adapters.
            MetaInterstitialAd.this.notifyLoadFailed(-1001, adError.getErrorCode(), adError.getErrorMessage());
        }
    }

    public MetaInterstitialAd(AdAdapterContext adAdapterContext) {
        super(adAdapterContext, 1);
    }

    @Override
    public final void load(String str, Map<String, Object> map) {
        this.adId = str;
        AdLog.d("third", "[Meta] [插页] 开始加载，adId：" + str);
        Context applicationContext = AppContext.getInstance().getContext();
        // A new InterstitialAd replaces any held one on each load.
        this.interstitialAd = new InterstitialAd(applicationContext, str);
        this.interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdEventListener()).build());
    }

    @Override
    public final void loadAd(String str, AdEvent adEvent) {
        this.adId = str;
        AdLog.d("third", "[Meta] [插页] 开始加载，adId：" + str);
        Context applicationContext = AppContext.getInstance().getContext();
        this.interstitialAd = new InterstitialAd(applicationContext, str);
        // adEvent must not be null; its payload goes to withBid as is.
        this.interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().withBid(adEvent.payload).withAdListener(new InterstitialAdEventListener()).build());
    }

    /**
     * The activity argument is not used; the SDK's own show call presents the ad. Returns false
     * only when no ad is held, either because none was loaded or because destroy cleared it.
     */
    @Override
    public final boolean show(@Nullable Activity activity) {
        AdLogger.log(new StringBuilder("[Meta] [插页] 开始调用show，adId："), this.adId, "third");
        if (this.interstitialAd == null) {
            return false;
        }
        // Resetting here makes the click limit apply to each showing separately.
        this.showCount = 0;
        AdLogger.log(new StringBuilder("[Meta] [插页] 开始show，adId："), this.adId, "third");
        this.interstitialAd.show();
        return true;
    }

    @Override
    public final void destroy() {
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
            this.interstitialAd = null;
        }
    }

    @Override
    public final boolean isReady() {
        // Besides checking readiness, this finishes a current Meta ad activity that isn't already
        // finishing and reports it closed. Calling it while such an ad is on screen therefore
        // closes that ad.
        Activity currentActivity = ActivityStack.Holder.INSTANCE.currentActivity();
        if (currentActivity != null && ActivityUtils.matchesClassName(currentActivity, "com.facebook.ads") && !currentActivity.isFinishing()) {
            currentActivity.finish();
            notifyClosed();
        }
        // Ready means loaded and not invalidated. An ad the SDK has invalidated since loading
        // reports false.
        return this.interstitialAd != null && this.interstitialAd.isAdLoaded() && !this.interstitialAd.isAdInvalidated();
    }
}
