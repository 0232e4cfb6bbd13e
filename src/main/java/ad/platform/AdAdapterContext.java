package ad.platform;

import androidx.annotation.Nullable;

import ad.info.AdPaid;

/**
 * AdListener2 forwards each of its notify and report calls to one of these methods.
 */
public interface AdAdapterContext {
    void onBidPrice(double d);

    void onClick();

    void onClose();

    void onCountdown(int i);

    void onDetail(int i, int i2, String str);

    void onDismiss(@Nullable AdPaid adPaid);

    void onError(int i);

    void onErrorInfo(AdPaid adPaid);

    void onImpression();

    void onLoaded();

    void onPrice(double d);

    void onProgress(int i);

    void onReport(int i, int i2, String str);

    void onReward();

    void onRevenue(double d);

    void onShow();

    void onSize(int i, int i2);

    void onStatus(int i);
}
