/*
 * Loads and shows a Pangle interstitial and reports its lifecycle through the base notify methods.
 * loadAd uses a bid payload and hands the result to InterstitialLoadListener. load sends a plain
 * request, reads the returned price, and for bidding units attaches a USD AdEvent with an
 * InterstitialBidNotifier to the ad info taken from arg. show needs a stored interstitialAd and an
 * activity. destroy only drops the reference.
 */
package ads.pangle;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.Map;

import ad.platform.AdAdapterContext;
import ad.platform.AdInterstitialBase;
import ads.bid.AdEvent;
import logging.AdLogger;

public final class PangleInterstitialAdapter extends AdInterstitialBase {
    public String adId;
    public PAGInterstitialAd interstitialAd;
    /**
     * Set by show and cleared by the first onAdShowed, so each show call reports shown and dismiss
     * once.
     */
    public boolean pendingShow;

    public PangleInterstitialAdapter(AdAdapterContext ctx) {
        super(ctx, 1);
        this.adId = "";
        this.pendingShow = false;
    }

    /**
     * bidInfo must be non-null, and its payload becomes the ad string. This path does not record
     * adId on the adapter.
     */
    @Override
    public final void loadAd(String adId, AdEvent bidInfo) {
        AdLog.d("third", "[Pangle] [插页] 开始加载，adId：" + adId);
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        request.setAdString(bidInfo.payload);
        PAGInterstitialAd.loadAd(adId, request, new InterstitialLoadListener(this, adId));
    }

    /**
     * Returns false when there is no loaded ad or no activity. The listener and pendingShow are
     * set before show, so the first onAdShowed is counted.
     */
    @Override
    public final boolean show(@Nullable Activity activity) {
        AdLogger.log(new StringBuilder("[Pangle] [插页] 开始调用show，adId："), this.adId, "third");
        PAGInterstitialAd ad = this.interstitialAd;
        if (ad == null || activity == null) {
            return false;
        }
        this.pendingShow = true;
        ad.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
            @Override
            public final void onAdClicked() {
                AdLogger.log(new StringBuilder("[Pangle] [插页] 点击，adId："), adId, "third");
                notifyClicked();
            }

            @Override
            public final void onAdDismissed() {
                AdLogger.log(new StringBuilder("[Pangle] [插页] 关闭，adId："), adId, "third");
                notifyClosed();
            }

            @Override
            public final void onAdShowed() {
                AdLogger.log(new StringBuilder("[Pangle] [插页] show成功，adId："), adId, "third");
                if (PangleInterstitialAdapter.this.pendingShow) {
                    PangleInterstitialAdapter.this.pendingShow = false;
                    notifyShown();
                    notifyDismiss();
                }
            }
        });
        AdLogger.log(new StringBuilder().append("[Pangle] [插页] 开始show，adId："), this.adId, "third");
        this.interstitialAd.show(activity);
        return true;
    }

    /**
     * Drops the reference only; this method makes no SDK destroy call.
     */
    @Override
    public final void destroy() {
        if (this.interstitialAd != null) {
            this.interstitialAd = null;
        }
    }

    /**
     * adId is recorded for logging. The ad info comes from arg under arg_ad_data_info and is null
     * on a missing key or a wrong type, in which case no bid info is attached.
     */
    @Override
    public final void load(String adId, Map<String, Object> arg) {
        OptAdInfoInner ai = null;
        this.adId = adId;
        if (arg != null) {
            try {
                ai = (OptAdInfoInner) arg.get("arg_ad_data_info");
            } catch (Exception e) {
            }
        }
        AdLog.d("third", "[Pangle] [插页] 开始加载，adId：" + adId);
        final OptAdInfoInner adInfo = ai;
        PAGInterstitialAd.loadAd(adId, new PAGInterstitialRequest(), new PAGInterstitialAdLoadListener() {
            @Override
            public final void onAdLoaded(PAGInterstitialAd loaded) {
                PAGInterstitialAd ad = loaded;
                AdLogger.log(new StringBuilder("[Pangle] [插页] 加载成功，adId："), adId, "third");
                if (ad != null && ad.getMediaExtraInfo() != null) {
                    // A failed cast or a missing price gives 0.0. A price at or above 1e-10, such
                    // as 3.0, goes to reportEcpm and becomes a USD bid wrapping this ad. Below
                    // that threshold nothing is attached.
                    Double priceValue = 0.0;
                    try {
                        priceValue = (Double) ad.getMediaExtraInfo().get("price");
                    } catch (Exception e) {
                    }
                    double price = priceValue != null ? priceValue.doubleValue() : 0.0;
                    // A price of zero marks a non-bidding ad unit
                    if (!(price < 1e-10)) {
                        reportEcpm(price);
                        if (adInfo != null) {
                            AdEvent bidInfo = new AdEvent(price, "USD", "", new InterstitialBidNotifier(ad));
                            bidInfo.bidding = true;
                            adInfo.setBidInfo(bidInfo);
                        }
                    }
                }
                // Runs whatever the price outcome.
                interstitialAd = ad;
                notifyLoaded();
            }

            @Override
            public final void onError(int code, String message) {
                StringBuilder builder = new StringBuilder("[Pangle] [插页] 加载失败，adId：");
                AdLogger.appendCode(builder, adId, " code：", code, " message：");
                AdLogger.log(builder, message, "third");
                notifyLoadFailed(-1001, code, message);
            }
        });
    }

}
