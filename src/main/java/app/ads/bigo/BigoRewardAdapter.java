/*
 * Adapts a Bigo rewarded video to the app's interstitial-style base. load requests an ad for the
 * slot id and stores it; show attaches an interaction listener and hands the real show call to
 * TaskExecutor. Unlike the native adapter, shown and finish come from the SDK's impression
 * callback and the reward from onAdRewarded, so a true return from show only means the show was
 * scheduled. Bid prices are reported and attached to the OptAdInfoInner from the load options with
 * a RewardBidNotifier. destroy releases the ad so later shows fail.
 */
package app.ads.bigo;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.Map;

import ad.platform.AdAdapterContext;
import ad.platform.AdInterstitialBase;
import ads.bid.AdEvent;
import logging.AdLogger;
import executor.TaskExecutor;
import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.RewardAdInteractionListener;
import sg.bigo.ads.api.RewardVideoAd;
import sg.bigo.ads.api.RewardVideoAdLoader;
import sg.bigo.ads.api.RewardVideoAdRequest;

public final class BigoRewardAdapter extends AdInterstitialBase {
    public final String tag = getClass().getSimpleName();
    public String adId = "";
    /**
     * Written by the load callback, read by show and by the executor task, and cleared by destroy.
     */
    public RewardVideoAd rewardVideoAd;

    public BigoRewardAdapter(AdAdapterContext adConfig) {
        super(adConfig, 2);
    }

    @Override
    public final void load(String placementId, Map<String, Object> adOption) {
        this.adId = placementId;
        AdLog.d("third", "[Bigo] [激励] 开始加载，adId：" + placementId);
        OptAdInfoInner info = null;
        if (adOption != null) {
            try {
                // An absent key or a value of another type leaves info null, which only skips
                // attaching bid info.
                info = (OptAdInfoInner) adOption.get("arg_ad_data_info");
            } catch (Exception e) {
            }
        }
        final OptAdInfoInner optAdInfoInner = info;
        RewardVideoAdRequest request = new RewardVideoAdRequest.Builder()
                .withSlotId(placementId)
                .build();
        RewardVideoAdLoader rewardVideoAdLoader = new RewardVideoAdLoader.Builder()
                .withAdLoadListener(new AdLoadListener() {
                    @Override
                    public void onAdLoaded(@NonNull Ad ad) {
                        AdLogger.log(new StringBuilder("[Bigo] [激励] 加载成功，adId："), placementId, "third");
                        // Stored before notifyLoaded so a show triggered by that notification
                        // finds the ad.
                        rewardVideoAd = (RewardVideoAd) ad;
                        setBidInfo(rewardVideoAd, optAdInfoInner);
                        notifyLoaded();
                    }

                    @Override
                    public void onError(@NonNull AdError adError) {
                        int code = adError.getCode();
                        AdLog.d("third", new StringBuilder("[Bigo] [激励] 加载失败，adId：")
                                .append(placementId).append(" code：").append(adError.getCode()).append(" message：")
                                .append(adError.getMessage()).toString());
                        notifyLoadFailed(-1001, code, adError.getMessage());
                    }
                }).build();
        rewardVideoAdLoader.loadAd(request);
    }

    @Override
    public final boolean show(@Nullable Activity activity) {
        AdLogger.log(new StringBuilder("[Bigo] [激励] 开始调用show，adId："), adId, "third");
        // With no loaded ad, show returns false before any listener is set.
        if (rewardVideoAd == null) {
            return false;
        }
        rewardVideoAd.setAdInteractionListener(new RewardAdInteractionListener() {
            @Override
            public void onAdError(@NonNull AdError adError) {
                int code = adError.getCode();
                StringBuilder builder = new StringBuilder("[Bigo] [激励] show失败，adId：");
                AdLogger.appendCode(builder, adId, " code：", code, " message：");
                AdLog.d("third", builder.append(adError.getMessage()).toString());
                notifyShowFailed(-4002, code, tag + " | " + adError.getMessage());
            }

            @Override
            public void onAdClosed() {
                AdLogger.log(new StringBuilder("[Bigo] [激励] 关闭，adId："), adId, "third");
                notifyClosed();
            }

            @Override
            public void onAdImpression() {
                // Impression is this adapter's success signal: shown first, then finish.
                AdLogger.log(new StringBuilder("[Bigo] [激励] show成功，adId："), adId, "third");
                notifyShown();
                notifyFinish();
            }

            @Override
            public void onAdClicked() {
                AdLogger.log(new StringBuilder("[Bigo] [激励] 点击，adId："), adId, "third");
                notifyClicked();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdRewarded() {
                AdLogger.log(new StringBuilder("[Bigo] [激励] 获奖，adId："), adId, "third");
                // Each SDK reward event is reported with an amount of 1.
                notifyRewarded(1);
            }
        });
        if (rewardVideoAd != null) {
            AdLog.d("third", new StringBuilder("[Bigo] [激励] 开始show，adId：").append(adId).toString());
            // The show call runs on the executor, so show returns true before the ad appears; any
            // failure after this point arrives only through onAdError.
            TaskExecutor.get().execute(() -> rewardVideoAd.show());
            return true;
        }
        return false;
    }

    /**
     * Uses the same threshold as the native adapter: a price below 1e-10 is ignored entirely; a
     * higher price is reported and, with a non-null info, attached as a USD AdEvent.
     */
    private void setBidInfo(sg.bigo.ads.api.RewardVideoAd ad, final OptAdInfoInner info) {
        RewardBidNotifier bidNotifier = new RewardBidNotifier(ad);
        if (isBidAd(ad)) {
            double bidPrice = ad.getBid().getPrice();
            if (bidPrice < 1.e-10)
                return;
            reportEcpm(bidPrice);
            if (info != null) {
                AdEvent bidInfo = new AdEvent(bidPrice, "USD", "", bidNotifier);
                bidInfo.biddingWrapper = true;
                info.setBidInfo(bidInfo);
            }
        }
    }

    private boolean isBidAd(sg.bigo.ads.api.RewardVideoAd ad) {
        return ad != null && ad.getBid() != null;
    }

    @Override
    public final void loadAd(String id, AdEvent adEvent) {
    }

    @Override
    public final void destroy() {
        // Clearing the field makes any later show call return false.
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }
    }
}
