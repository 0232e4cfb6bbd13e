/*
 * Receives an ad adapter's load, show, click, reward, close and bidding events; each of
 * AdListener2's notify and report methods forwards to one of these when a callback is set.
 */
package ad.platform;

import androidx.annotation.Nullable;

import ad.info.AdPaid;

public interface AdAdapterContext {
    void onBiddingLoss(double winningPrice);

    void onBiddingFail();

    void onAdClose();

    void onShowSuccessWithInstance(int networkId);

    void onShowFailed(int code, int subCode, String message);

    /**
     * notifyDismiss passes null here, and notifyDismissInfo may pass null as well.
     */
    void onBidEcpm(@Nullable AdPaid adPaid);

    void onAdClickWithInstance(int networkId);

    void onAdmobEcpm(AdPaid adPaid);

    void onShowSuccess();

    void onCallbackStart();

    void onBiddingWin(double price);

    void onLoadSuccessWithSubPlatform(int networkId);

    void onLoadFail(int code, int subCode, String message);

    void onLoadSuccess();

    void onBidPrice(double price);

    void onAdClick();

    void onAdRewardWithInstance(int amount, int networkId);

    void onAdReward(int amount);
}
