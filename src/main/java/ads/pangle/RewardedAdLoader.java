/*
 * Loads and shows Pangle rewarded ads. loadAd loads against a bidding payload through
 * RewardedLoadListener. load uses an anonymous listener that also reads the bid price and attaches
 * bid info. Both paths store the ad in rewardedAd. show installs an interaction listener that maps
 * SDK callbacks to shown, dismiss, clicked, closed and rewarded notifications, then starts
 * playback.
 */
package ads.pangle;

import ads.bid.AdEvent;
import ad.platform.AdAdapterContext;
import ad.platform.AdInterstitialBase;
import ad.platform.AdListener2;
import logging.AdLogger;
import android.app.Activity;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.Map;

public final class RewardedAdLoader extends AdInterstitialBase {
	/**
	 * Assigned only by load and used in log lines.
	 */
	public String adId = "";
	/**
	 * Set true by each show call and cleared on the first onAdShowed, so shown is reported at most
	 * once per show.
	 */
	public boolean showPending = false;
	/**
	 * Null until a load delivers an ad, and again after destroy; show returns false while it is
	 * null.
	 */
	public PAGRewardedAd rewardedAd;

	public RewardedAdLoader(AdAdapterContext context) {
		super(context, 2);
	}

	@Override
	public void loadAd(final String adId, final AdEvent adEvent) {
		AdLog.d("third", "[Pangle] [激励] 开始加载，adId：" + adId);
		PAGRewardedRequest adRequest = new PAGRewardedRequest();
		// The bid payload from adEvent selects the ad matching that bid; adEvent must not be null.
		adRequest.setAdString(adEvent.payload);
		PAGRewardedAd.loadAd(adId, adRequest, new RewardedLoadListener(this, adId));
	}

	@Override
	public boolean show(@Nullable Activity activity) {
		AdLogger.log(new StringBuilder("[Pangle] [激励] 开始调用show，adId："), adId, "third");
		PAGRewardedAd ad = this.rewardedAd;
		// Both a loaded ad and an activity are required; otherwise nothing is set up and false is
		// returned.
		if (ad != null && activity != null) {
			this.showPending = true;
			// A new listener is installed on each show call and replaces any earlier one on the
			// same ad.
			ad.setAdInteractionListener(new PAGRewardedAdInteractionListener() {
				@Override
				public void onAdShowed() {
					AdLogger.log(new StringBuilder("[Pangle] [激励] show成功，adId："), RewardedAdLoader.this.adId, "third");
					if (RewardedAdLoader.this.showPending) {
						RewardedAdLoader.this.showPending = false;
						RewardedAdLoader.this.notifyShown();
						// notifyDismiss fires right after notifyShown, while the user closing the
						// ad is reported separately through notifyClosed.
						RewardedAdLoader.this.notifyDismiss();
					}
				}

				@Override
				public void onAdClicked() {
					AdLogger.log(new StringBuilder("[Pangle] [激励] 点击，adId："), RewardedAdLoader.this.adId, "third");
					RewardedAdLoader.this.notifyClicked();
				}

				@Override
				public void onAdDismissed() {
					AdLogger.log(new StringBuilder("[Pangle] [激励] 关闭，adId："), RewardedAdLoader.this.adId, "third");
					RewardedAdLoader.this.notifyClosed();
				}

				@Override
				public void onUserEarnedReward(PAGRewardItem reward) {
					AdLogger.log(new StringBuilder("[Pangle] [激励] 获奖，adId："), RewardedAdLoader.this.adId, "third");
					// Only the reward amount reaches notifyRewarded.
					RewardedAdLoader.this.notifyRewarded(reward.getRewardAmount());
				}

				// Failed reward grants are dropped without any notification.
				@Override
				public void onUserEarnedRewardFail(int i, String str) {
				}
			});
			AdLogger.log(new StringBuilder().append("[Pangle] [激励] 开始show，adId："), this.adId, "third");
			// show returns true once playback is requested, without waiting for onAdShowed.
			this.rewardedAd.show(activity);
			return true;
		}
		return false;
	}

	@Override
	public void destroy() {
		if (this.rewardedAd != null) {
			// Only the reference is dropped; no SDK call is made.
			this.rewardedAd = null;
		}
	}

	@Override
	public void load(final String adId, final Map<String, Object> extra) {
		OptAdInfoInner dataInfo = null;
		this.adId = adId;
		if (extra != null) {
			try {
				// dataInfo stays null when extra is missing, lacks the key or holds another type;
				// then no bid info is attached.
				dataInfo = (OptAdInfoInner) extra.get("arg_ad_data_info");
			} catch (Exception e) {
			}
		}
		AdLog.d("third", "[Pangle] [激励] 开始加载，adId：" + adId);
		final OptAdInfoInner capturedInfo = dataInfo;
		PAGRewardedAd.loadAd(adId, new PAGRewardedRequest(), new PAGRewardedAdLoadListener() {
			@Override
			public void onAdLoaded(PAGRewardedAd ad) {
				// Success is logged before the price check, and a null ad is stored and still
				// reported as loaded.
				AdLogger.log(new StringBuilder("[Pangle] [激励] 加载成功，adId："), adId, "third");
				AdListener2 adListener2 = RewardedAdLoader.this;
				final OptAdInfoInner optAdInfoInner = capturedInfo;
				// 读取竞价价格，有价格时回传竞价信息
				if (ad != null && ad.getMediaExtraInfo() != null) {
					Double priceObj = 0.0d;
					try {
						priceObj = (Double) ad.getMediaExtraInfo().get("price");
					} catch (Exception e) {
					}
					double price = priceObj != null ? priceObj.doubleValue() : 0.0d;
					// For example, a price of 1.2 gives reportRevenue(1.2) and bid info wrapping a
					// RewardedBidNotifier; a price of 0, or no price at all, gives neither.
					if (!(price < 1.0E-10d)) {
						adListener2.reportRevenue(price);
						if (optAdInfoInner != null) {
							AdEvent adEvent = new AdEvent(price, "USD", "", new RewardedBidNotifier(ad));
							adEvent.shown = true;
							optAdInfoInner.setBidInfo(adEvent);
						}
					}
				}
				RewardedAdLoader.this.rewardedAd = ad;
				RewardedAdLoader.this.notifyLoaded();
			}

			@Override
			public void onError(int i, String str) {
				StringBuilder builder = new StringBuilder("[Pangle] [激励] 加载失败，adId：");
				AdLogger.appendCode(builder, adId, " code：", i, " message：");
				AdLogger.log(builder, str, "third");
				// The SDK code i travels inside the fixed outer code -1001.
				RewardedAdLoader.this.notifyLoadFailed(-1001, i, str);
			}
		});
	}
}
