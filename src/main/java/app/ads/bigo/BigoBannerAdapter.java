/*
 * Loads a Bigo banner for a slot and places the banner view into a host ViewGroup. When the SDK
 * returns bid data, it also records the bid price and a win/loss notifier. onPlatformEvent must
 * run first: its load callback stores the BannerAd in bannerAd, and show returns false until that
 * field is set. Load results go back through notifyLoaded or notifyLoadFailed, and the SDK
 * interaction callbacks installed in show map onto notifyShown, notifyClicked, notifyClosed and
 * notifyShowFailed. adId holds the last slot key and only labels log lines.
 */
package app.ads.bigo;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.Map;

import ad.platform.AdListener2;
import ad.platform.AdAdapterContext;
import ad.platform.AdInterstitialBase;
import ads.bid.AdEvent;
import dispatch.TaskDispatcher;
import logging.AdLogger;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.AdSize;
import sg.bigo.ads.api.BannerAd;
import sg.bigo.ads.api.BannerAdLoader;
import sg.bigo.ads.api.BannerAdRequest;

public final class BigoBannerAdapter extends AdInterstitialBase {
    /**
     * Set on each load from adPolicy, before the request is built.
     */
    public AdSize adSize;
    /**
     * Null until a load succeeds; show and destroy check it before use, and destroy does not clear
     * it.
     */
    public BannerAd bannerAd;
    public String adId = "";
    public final String tag = BigoBannerAdapter.class.getSimpleName();

    @Override // adapter.AdInterstitialBase
    public final void loadWithListener(String slotKey, int adPolicy, AdEvent bidEvent, Map<String, Object> extras) {
    }

    public BigoBannerAdapter(AdAdapterContext adAdapterContext) {
        super(adAdapterContext, 0);
    }

    /**
     * The interaction listener is installed before the view is attached, so an impression fired as
     * soon as the view appears already reaches notifyShown. A true result only means the view was
     * queued for attachment; the impression itself is reported later through onAdImpression.
     */
    @Override // adapter.AdInterstitialBase
    public final boolean show(ViewGroup viewGroup) {
        AdLogger.appendAndLog(new StringBuilder("[Bigo] [Banner] 开始调用show，adId："), this.adId, "third");
        if (this.bannerAd == null) {
            return false;
        }
        this.bannerAd.setAdInteractionListener(new AdInteractionListener() {
            @Override // sg.bigo.ads.api.AdInteractionListener
            public final void onAdClosed() {
                AdLogger.appendAndLog(new StringBuilder("[Bigo] [Banner] 关闭，adId："), BigoBannerAdapter.this.adId, "third");
                BigoBannerAdapter.this.notifyClosed();
            }

            @Override // sg.bigo.ads.api.AdInteractionListener
            public final void onAdClicked() {
                AdLogger.appendAndLog(new StringBuilder("[Bigo] [Banner] 点击，adId："), BigoBannerAdapter.this.adId, "third");
                BigoBannerAdapter.this.notifyClicked();
            }

            @Override // sg.bigo.ads.api.AdInteractionListener
            public final void onAdImpression() {
                AdLogger.appendAndLog(new StringBuilder("[Bigo] [Banner] show成功，adId："), BigoBannerAdapter.this.adId, "third");
                BigoBannerAdapter.this.notifyShown();
            }

            @Override // sg.bigo.ads.api.AdInteractionListener
            public final void onAdError(@NonNull AdError adError) {
                int code = adError.getCode();
                StringBuilder sb = new StringBuilder("[Bigo] [Banner] show失败，adId：");
                AdLogger.appendCode(sb, BigoBannerAdapter.this.adId, " code：", code, " message：");
                AdLog.d("third", sb.append(adError.getMessage()).toString());
                BigoBannerAdapter bigoBannerAdapter = BigoBannerAdapter.this;
                // Show failures carry -4002 plus the SDK code, with the tag prefixed to the
                // message.
                bigoBannerAdapter.notifyShowFailed(-4002, code, bigoBannerAdapter.tag + " | " + adError.getMessage());
            }

            @Override // sg.bigo.ads.api.AdInteractionListener
            public final void onAdOpened() {
            }
        });
        if (this.bannerAd != null && this.bannerAd.adView() != null) {
            // Clearing the container first leaves this banner as its only child. The add runs as a
            // task posted through TaskDispatcher, not inline.
            TaskDispatcher.getInstance().post(() -> { viewGroup.removeAllViews(); viewGroup.addView(this.bannerAd.adView()); });
            return true;
        }
        return false;
    }

    @Override // adapter.AdInterstitialBase
    public final void destroy() {
        if (this.bannerAd != null) {
            this.bannerAd.destroy();
        }
    }

    /**
     * Starts an asynchronous banner load; the outcome arrives later through the AdLoadListener,
     * which updates bannerAd.
     */
    @Override // adapter.AdInterstitialBase
    public final void onPlatformEvent(String slotKey, int adPolicy, Map<String, Object> extras) {
        this.adId = slotKey;
        AdLog.d("third", "[Bigo] [Banner] 开始加载，adId：" + slotKey);
        OptAdInfoInner optAdInfoInner = null;
        // A missing entry, or a value of another type, under arg_ad_data_info leaves adInfo null,
        // because the cast failure is swallowed. The load still runs; only the bid info is not
        // attached.
        if (extras != null) {
            try {
                optAdInfoInner = (OptAdInfoInner) extras.get("arg_ad_data_info");
            } catch (Exception unused) {
            }
        }
        final OptAdInfoInner adInfo = optAdInfoInner;
        // An adPolicy of 1002 requests the medium-rectangle size; any other value falls back to
        // the standard banner size.
        if (adPolicy == 1002) {
            this.adSize = AdSize.MEDIUM_RECTANGLE;
        } else {
            this.adSize = AdSize.BANNER;
        }
        BannerAdRequest build = new BannerAdRequest.Builder().withSlotId(slotKey).withAdSizes(this.adSize).build();
        BannerAdLoader.Builder builder = new BannerAdLoader.Builder();
        AdLoadListener<BannerAd> adLoadListener = new AdLoadListener<BannerAd>() {
            @Override // sg.bigo.ads.api.AdLoadListener
            public final void onAdLoaded(@NonNull BannerAd bannerAd) {
                AdLogger.appendAndLog(new StringBuilder("[Bigo] [Banner] 加载成功，adId："), slotKey, "third");
                AdListener2 adapterBase = BigoBannerAdapter.this;
                // Attach the bid price and win/loss notifier when the ad came from bidding
                if (bannerAd != null && bannerAd.getBid() != null) {
                    double price = bannerAd.getBid().getPrice();
                    // Prices below 1e-10 count as no bid, so a 0.0 price reports nothing. A price
                    // of 0.35 reports eCPM 0.35 and, when adInfo exists, attaches an AdEvent of
                    // 0.35 USD flagged as bidding, whose notifier forwards auction results to this
                    // BannerAd.
                    if (!(price < 1e-10)) {
                        adapterBase.reportEcpm(price);
                        if (adInfo != null) {
                            AdEvent bidInfo = new AdEvent(price, "USD", "", new BigoBannerBidNotifier(bannerAd));
                            bidInfo.bidding = true;
                            adInfo.setBidInfo(bidInfo);
                        }
                    }
                }
                // The ad is stored before notifyLoaded, so a show triggered by that notification
                // finds it.
                BigoBannerAdapter.this.bannerAd = bannerAd;
                BigoBannerAdapter.this.notifyLoaded();
            }

            @Override // sg.bigo.ads.api.AdLoadListener
            public final void onError(@NonNull AdError adError) {
                StringBuilder sb = new StringBuilder("[Bigo] [Banner] 加载失败，adId：");
                sb.append(slotKey);
                sb.append(" code：");
                sb.append(adError.getCode());
                sb.append(" message：");
                AdLog.d("third", sb.append(adError.getMessage()).toString());
                // Load failures carry -1001 plus the SDK code and message.
                BigoBannerAdapter.this.notifyLoadFailed(-1001, adError.getCode(), adError.getMessage());
            }
        };
        builder.withAdLoadListener((AdLoadListener) adLoadListener);
        builder.build().loadAd(build);
    }
}
