/*
 * Loads and shows a Pangle app-open ad, then reports its lifecycle through the AdBase notify
 * methods. loadAd loads with a bid payload and hands the result to PangleAppOpenLoadListener,
 * which stores the ad. onPlatformEvent loads without a payload and reads the returned price. For a
 * bidding unit it attaches a USD AdEvent carrying a PangleAppOpenBidNotifier to the ad info taken
 * from arg. show only works after a load has filled appOpenAd, and destroy clears it.
 */
package ads.pangle;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.Map;

import ad.platform.AdAdapterContext;
import ad.platform.AdBase;
import ads.bid.AdEvent;
import logging.AdLogger;

public final class PangleAppOpenAdapter extends AdBase {
    /**
     * Used only in log lines. It is set by onPlatformEvent and otherwise stays empty.
     */
    public String adId;
    public PAGAppOpenAd appOpenAd;

    public PangleAppOpenAdapter(AdAdapterContext ctx) {
        super(ctx);
        this.appOpenAd = null;
        this.adId = "";
    }

    /**
     * Returns false when there is no ad or no activity. Otherwise it installs a new interaction
     * listener before calling show, so callbacks reach this adapter. True only means show was
     * requested.
     */
    @Override
    public final boolean show(@Nullable Activity activity) {
        AdLogger.log(new StringBuilder("[Pangle] [开屏] 开始调用show，adId："), this.adId, "third");
        PAGAppOpenAd ad = this.appOpenAd;
        if (ad == null || activity == null) {
            return false;
        }
        ad.setAdInteractionListener(new PAGAppOpenAdInteractionListener() {
            @Override
            public final void onAdClicked() {
                AdLogger.log(new StringBuilder("[Pangle] [开屏] 点击，adId："), adId, "third");
                notifyClicked();
            }

            @Override
            public final void onAdDismissed() {
                AdLogger.log(new StringBuilder("[Pangle] [开屏] 关闭，adId："), adId, "third");
                notifyClosed();
            }

            // There is no pendingShow guard here, so every onAdShowed callback reports shown and
            // dismiss again.
            @Override
            public final void onAdShowed() {
                AdLogger.log(new StringBuilder("[Pangle] [开屏] show成功，adId："), adId, "third");
                notifyShown();
                notifyDismiss();
            }
        });
        AdLogger.log(new StringBuilder().append("[Pangle] [开屏] 开始show，adId："), this.adId, "third");
        this.appOpenAd.show(activity);
        return true;
    }

    /**
     * bidInfo must be non-null, and its payload becomes the ad string. The listener stores the ad
     * without reading any price.
     */
    @Override
    public final void loadAd(String adId, AdEvent bidInfo) {
        AdLog.d("third", "[Pangle] [开屏] 开始加载，adId：" + adId);
        PAGAppOpenRequest request = new PAGAppOpenRequest();
        request.setAdString(bidInfo.payload);
        PAGAppOpenAd.loadAd(adId, request, new PangleAppOpenLoadListener(this, adId));
    }

    @Override
    public final void destroy() {
        this.appOpenAd = null;
    }

    @Override
    public final void onPlatformEvent(int platformId, String adId, Map<String, Object> arg) {
        // A missing key, or a value of another type, leaves ai null, and bid info is then never
        // attached.
        OptAdInfoInner ai = null;
        if (arg != null) {
            try {
                ai = (OptAdInfoInner) arg.get("arg_ad_data_info");
            } catch (Exception e) {
            }
        }
        PAGAppOpenRequest request = new PAGAppOpenRequest();
        request.setTimeout(30000);
        this.adId = adId;
        AdLog.d("third", "[Pangle] [开屏] 开始加载，adId：" + adId);
        final OptAdInfoInner adInfo = ai;
        PAGAppOpenAd.loadAd(adId, request, new PAGAppOpenAdLoadListener() {
            @Override
            public final void onAdLoaded(PAGAppOpenAd loaded) {
                PAGAppOpenAd ad = loaded;
                AdLogger.log(new StringBuilder("[Pangle] [开屏] 加载成功，adId："), adId, "third");
                if (ad != null && ad.getMediaExtraInfo() != null) {
                    // If the price has another type, the cast throws and priceValue stays 0.0; a
                    // missing price gives null, which also becomes 0.0. For example, 2.5 is
                    // reported through reportEcpm and attached as a USD bid, while 0.0 goes to the
                    // non-bidding log.
                    Double priceValue = 0.0;
                    try {
                        priceValue = (Double) ad.getMediaExtraInfo().get("price");
                    } catch (Exception e) {
                    }
                    double price = priceValue != null ? priceValue.doubleValue() : 0.0;
                    // A price of zero marks a non-bidding ad unit
                    if (price < 1e-10) {
                        AdLog.e("Pangle 开屏 非Bidding广告单元 ===========================");
                    } else {
                        reportEcpm(price);
                        if (adInfo != null) {
                            AdEvent bidInfo = new AdEvent(price, "USD", "", new PangleAppOpenBidNotifier(ad));
                            bidInfo.bidding = true;
                            adInfo.setBidInfo(bidInfo);
                        }
                    }
                } else {
                    AdLog.e("Pangle 开屏 非Bidding广告单元 ===========================");
                }
                // Runs whatever the price outcome, including when no extra info came back.
                appOpenAd = ad;
                notifyLoaded();
            }

            @Override
            public final void onError(int code, String message) {
                StringBuilder builder = new StringBuilder("[Pangle] [开屏] 加载失败，adId：");
                AdLogger.appendCode(builder, adId, " code：", code, " message：");
                AdLogger.log(builder, message, "third");
                notifyLoadFailed(-1001, code, message);
            }
        });
    }

}
