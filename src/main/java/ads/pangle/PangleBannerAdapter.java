/*
 * Loads a Pangle banner, places its view in a caller's container, and reports clicks, closes and
 * shows through the base notify methods. loadWithListener loads with a bid payload.
 * onPlatformEvent loads without a payload, reads the returned price, and for bidding units
 * attaches a USD AdEvent with a PangleBannerBidNotifier to the ad info from arg. Both store the
 * result in bannerAd, which show needs and destroy clears on a background executor.
 */
package ads.pangle;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.Map;

import ad.platform.AdAdapterContext;
import ad.platform.AdInterstitialBase;
import ads.bid.AdEvent;
import logging.AdLogger;
import executor.TaskExecutor;

public final class PangleBannerAdapter extends AdInterstitialBase {
    public String adId;
    public PAGBannerAd bannerAd;
    /**
     * Set by show and cleared by the first onAdShowed. This makes notifyShown and notifyDismiss
     * fire once per show call, even if the SDK reports showing more than once.
     */
    public boolean pendingShow;

    public PangleBannerAdapter(AdAdapterContext ctx) {
        super(ctx, 0);
        this.adId = "";
        this.pendingShow = false;
    }

    /**
     * Returns false when no banner has loaded. Otherwise it empties parentView before adding the
     * banner view, so the container holds only this banner. parentView must be non-null.
     */
    @Override
    public final boolean show(ViewGroup parentView) {
        AdLogger.log(new StringBuilder("[Pangle] [Banner] 开始调用show，adId："), this.adId, "third");
        PAGBannerAd ad = this.bannerAd;
        if (ad == null) {
            return false;
        }
        this.pendingShow = true;
        ad.setAdInteractionListener(new PAGBannerAdInteractionListener() {
            @Override
            public final void onAdClicked() {
                AdLogger.log(new StringBuilder("[Pangle] [Banner] 点击，adId："), adId, "third");
                notifyClicked();
            }

            @Override
            public final void onAdDismissed() {
                AdLogger.log(new StringBuilder("[Pangle] [Banner] 关闭，adId："), adId, "third");
                notifyClosed();
            }

            @Override
            public final void onAdShowed() {
                AdLogger.log(new StringBuilder("[Pangle] [Banner] show成功，adId："), adId, "third");
                if (PangleBannerAdapter.this.pendingShow) {
                    PangleBannerAdapter.this.pendingShow = false;
                    notifyShown();
                    notifyDismiss();
                }
            }
        });
        AdLog.d("third", "[Pangle] [Banner] 开始show，adId：" + this.adId);
        parentView.removeAllViews();
        parentView.addView(this.bannerAd.getBannerView());
        return true;
    }

    @Override
    public final void loadWithListener(String adId, int adType, AdEvent bidInfo, Map<String, Object> arg) {
        PAGBannerSize adSize;
        // adType 1001 selects 320x50 and any other value selects 300x250. onPlatformEvent uses the
        // same rule.
        if (adType == 1001) {
            adSize = PAGBannerSize.BANNER_W_320_H_50;
        } else {
            adSize = PAGBannerSize.BANNER_W_300_H_250;
        }
        AdLog.d("third", "[Pangle] [Banner] 开始加载，adId：" + adId);
        PAGBannerRequest request = new PAGBannerRequest(adSize);
        // bidInfo must be non-null, and its payload becomes the ad string.
        request.setAdString(bidInfo.payload);
        // This listener stores the banner and notifies without reading a price.
        PAGBannerAd.loadAd(adId, request, new PAGBannerAdLoadListener() {
            @Override
            public final void onAdLoaded(PAGBannerAd loaded) {
                AdLogger.log(new StringBuilder("[Pangle] [Banner] 加载成功，adId："), adId, "third");
                bannerAd = loaded;
                notifyLoaded();
            }

            @Override
            public final void onError(int code, String message) {
                StringBuilder builder = new StringBuilder("[Pangle] [Banner] 加载失败，adId：");
                AdLogger.appendCode(builder, adId, " code：", code, " message：");
                AdLogger.log(builder, message, "third");
                notifyLoadFailed(-1001, code, message);
            }
        });
    }

    /**
     * The banner field is read when the task runs, not when destroy is called. The finally block
     * clears the field even if the SDK destroy throws, and the throwable is only printed.
     */
    @Override
    public final void destroy() {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                PAGBannerAd banner = bannerAd;
                if (banner != null) {
                    try {
                        banner.destroy();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    } finally {
                        bannerAd = null;
                    }
                }
            }
        });
    }

    /**
     * Unlike loadWithListener, this request carries no ad string. The ad info taken from arg under
     * arg_ad_data_info receives the bid instead; it is null on a missing key or wrong type. adId
     * is recorded for logging.
     */
    @Override
    public final void onPlatformEvent(String adId, int adType, Map<String, Object> arg) {
        PAGBannerRequest request;
        OptAdInfoInner ai = null;
        this.adId = adId;
        if (arg != null) {
            try {
                ai = (OptAdInfoInner) arg.get("arg_ad_data_info");
            } catch (Exception e) {
            }
        }
        PAGBannerSize adSize;
        if (adType == 1001) {
            adSize = PAGBannerSize.BANNER_W_320_H_50;
        } else {
            adSize = PAGBannerSize.BANNER_W_300_H_250;
        }
        request = new PAGBannerRequest(adSize);
        AdLog.d("third", "[Pangle] [Banner] 开始加载，adId：" + adId);
        final OptAdInfoInner adInfo = ai;
        PAGBannerAd.loadAd(adId, request, new PAGBannerAdLoadListener() {
            @Override
            public final void onAdLoaded(PAGBannerAd loaded) {
                PAGBannerAd ad = loaded;
                AdLogger.log(new StringBuilder("[Pangle] [Banner] 加载成功，adId："), adId, "third");
                if (ad != null && ad.getMediaExtraInfo() != null) {
                    // A failed cast or a missing price falls back to 0.0. A price of at least
                    // 1e-10, such as 0.8, goes to reportEcpm and is attached as a USD bid wrapping
                    // this banner. Anything lower gets no bid info.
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
                            AdEvent bidInfo = new AdEvent(price, "USD", "", new PangleBannerBidNotifier(ad));
                            bidInfo.bidding = true;
                            adInfo.setBidInfo(bidInfo);
                        }
                    }
                }
                // Runs whatever the price outcome, including when no extra info came back.
                bannerAd = ad;
                notifyLoaded();
            }

            @Override
            public final void onError(int code, String message) {
                StringBuilder builder = new StringBuilder("[Pangle] [Banner] 加载失败，adId：");
                AdLogger.appendCode(builder, adId, " code：", code, " message：");
                AdLogger.log(builder, message, "third");
                notifyLoadFailed(-1001, code, message);
            }
        });
    }

}
