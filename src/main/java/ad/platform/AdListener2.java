/*
 * Base for ad adapters that turns each network event into a call on the AdAdapterContext held in
 * callback. Every forwarding method reads callback once into a local and does nothing when it is
 * null, so events fired with no callback are dropped. Several methods share one target:
 * reportBidPrice, reportEcpm and reportRevenue all reach onBidPrice, and notifyDismiss and
 * notifyDismissInfo both reach onBidEcpm. No member here uses the type parameter T.
 */
package ad.platform;

import androidx.annotation.Nullable;

import ad.info.AdPaid;

public abstract class AdListener2<T> {
    /**
     * Public and mutable; the constructor sets it, and it may be null, which every forwarding
     * method checks.
     */
    public AdAdapterContext callback;
    public int status = -1;
    public int platformId;

    public AdListener2(AdAdapterContext adAdapterContext) {
        this.callback = adAdapterContext;
    }

    public final void reportBidPrice(double price) {
        // Reading the field once into a local means a change to callback between the null check
        // and the call cannot cause a NullPointerException; each method below follows this
        // pattern.
        AdAdapterContext adAdapterContext = this.callback;
        if (adAdapterContext != null) {
            adAdapterContext.onBidPrice(price);
        }
    }

    public final void notifyRewarded(int amount) {
        AdAdapterContext adAdapterContext = this.callback;
        if (adAdapterContext != null) {
            adAdapterContext.onAdReward(amount);
        }
    }

    /** One reward (the AdMob rewarded adapter's callback). */
    public final void notifyRewarded() {
        notifyRewarded(1);
    }

    public final void notifyRewarded(int amount, int networkId) {
        AdAdapterContext adAdapterContext = this.callback;
        if (adAdapterContext != null) {
            adAdapterContext.onAdRewardWithInstance(amount, networkId);
        }
    }

    public final void notifyClicked() {
        AdAdapterContext adAdapterContext = this.callback;
        if (adAdapterContext != null) {
            adAdapterContext.onAdClick();
        }
    }

    public final void notifyLoaded() {
        AdAdapterContext adAdapterContext = this.callback;
        if (adAdapterContext != null) {
            adAdapterContext.onLoadSuccess();
        }
    }

    public final void notifyLoadFailed(int code, int subCode, String message) {
        AdAdapterContext adAdapterContext = this.callback;
        if (adAdapterContext != null) {
            adAdapterContext.onLoadFail(code, subCode, message);
        }
    }

    /** The eCPM a bidding network gives with its loaded ad (the Pangle loaders); the same as reportEcpm. */
    public final void reportRevenue(double ecpm) {
        reportEcpm(ecpm);
    }

    public final void reportEcpm(double ecpm) {
        AdAdapterContext adAdapterContext = this.callback;
        if (adAdapterContext != null) {
            adAdapterContext.onBidPrice(ecpm);
        }
    }

    /**
     * Unlike reportBidPrice, this reports a bidding win at the given price.
     */
    public final void notifyPrice(double price) {
        AdAdapterContext adAdapterContext = this.callback;
        if (adAdapterContext != null) {
            adAdapterContext.onBiddingWin(price);
        }
    }

    public final void notifyCallbackStart() {
        AdAdapterContext adAdapterContext = this.callback;
        if (adAdapterContext != null) {
            adAdapterContext.onCallbackStart();
        }
    }

    /** The native ads' onAdOpened (nothing else calls notifyCallbackStart). */
    public final void notifyOpened() {
        notifyCallbackStart();
    }

    public final void notifyShown() {
        AdAdapterContext adAdapterContext = this.callback;
        if (adAdapterContext != null) {
            adAdapterContext.onShowSuccess();
        }
    }

    public final void notifyFinish() {
        AdAdapterContext adAdapterContext = this.callback;
        // instanceof is false for null, so no separate null check is needed; a callback that is
        // only an AdAdapterContext gets nothing.
        if (adAdapterContext instanceof AdConfig) {
            ((AdConfig) adAdapterContext).onFinish();
        }
    }

    public final void notifyClicked(int networkId) {
        AdAdapterContext adAdapterContext = this.callback;
        if (adAdapterContext != null) {
            adAdapterContext.onAdClickWithInstance(networkId);
        }
    }

    public final void notifyPaid(AdPaid adPaid) {
        // A null AdPaid is dropped before callback is even read.
        if (adPaid != null) {
            AdAdapterContext adAdapterContext = this.callback;
            if (adAdapterContext != null) {
                adAdapterContext.onAdmobEcpm(adPaid);
            }
        }
    }

    /**
     * Unlike notifyPaid, this passes a null AdPaid through to onDismiss.
     */
    public final void notifyDismissInfo(@Nullable AdPaid adPaid) {
        AdAdapterContext adAdapterContext = this.callback;
        if (adAdapterContext != null) {
            adAdapterContext.onBidEcpm(adPaid);
        }
    }

    public final void notifyDismiss() {
        AdAdapterContext adAdapterContext = this.callback;
        if (adAdapterContext != null) {
            // Same target as notifyDismissInfo, with no AdPaid.
            adAdapterContext.onBidEcpm(null);
        }
    }

    public final void notifyShowFailed(int code, int subCode, String message) {
        AdAdapterContext adAdapterContext = this.callback;
        if (adAdapterContext != null) {
            adAdapterContext.onShowFailed(code, subCode, message);
        }
    }

    /**
     * The networkId variants (shown, clicked, loaded, rewarded) go to the WithInstance or
     * SubPlatform callbacks instead of the plain ones.
     */
    public final void notifyShown(int networkId) {
        AdAdapterContext adAdapterContext = this.callback;
        if (adAdapterContext != null) {
            adAdapterContext.onShowSuccessWithInstance(networkId);
        }
    }

    public final void notifyClosed() {
        AdAdapterContext adAdapterContext = this.callback;
        if (adAdapterContext != null) {
            adAdapterContext.onAdClose();
        }
    }

    public final void notifyBiddingFail() {
        AdAdapterContext adAdapterContext = this.callback;
        if (adAdapterContext != null) {
            adAdapterContext.onBiddingFail();
        }
    }

    public final void notifyLoaded(int networkId) {
        AdAdapterContext adAdapterContext = this.callback;
        if (adAdapterContext != null) {
            adAdapterContext.onLoadSuccessWithSubPlatform(networkId);
        }
    }
}
