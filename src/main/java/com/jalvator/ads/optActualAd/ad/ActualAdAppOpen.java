/*
 * Wraps one platform app-open ad behind the shared ActualAd base. appendExtras checks that the
 * platform is initialised and has a provider, creates the platform ad with an adapter context,
 * then starts a load either from unshown bid info or from extras. The context forwards each
 * platform callback to the base's notify, handle and report methods, and a close also destroys
 * this wrapper. isExpired, isReady and forceClose all read platformAd, which destroy clears, so
 * after a close or expiry no ad counts as ready until appendExtras runs again.
 */
package com.jalvator.ads.optActualAd.ad;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvator.ads.admanager.log.ThrowableLogHelper;

import ad.info.AdPaid;

import provider.AdProviderBase;
import provider.PlatformAdRegistry;

import ad.platform.AdAdapterContext;
import ad.platform.AdBase;

import app.ads.bootstrap.AdConfig;

import java.util.Map;

import ads.listener.ActualAdListener;

/**
 * 需要适应各个广告平台,需要广告平台实行对应接口
 * 广告代理层
 */

public class ActualAdAppOpen extends ActualAd {

    /**
     * Assigned in appendExtras and nulled by destroy; every method here checks it for null before
     * use.
     */
    public AdBase platformAd = null;

    /**
     * Passed as the first argument of onPlatformEvent on the non-bid load path.
     */
    public final int adMode = 1;
    /**
     * Passes a fixed 5 as the base's first constructor argument, together with the platform id,
     * unit id and callback.
     */
    public ActualAdAppOpen(int platformId, String adId, ActualAdListener adCallback) {
        super(5, platformId, adId, adCallback);
    }

    @Keep
    @Override
    public void destroy() {
        // Exceptions from the platform's destroy are caught and printed so the listener is still
        // cleared; platformAd is nulled only when that destroy returns normally.
        try {
            if (platformAd != null) {
                platformAd.destroy();
                platformAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener = null;
    }

    /**
     * Returns true, after destroying, when the base reports expiry or the platform ad reports
     * isCached; with no platform ad it also destroys and returns true. Example: base not expired
     * and isCached false gives false and keeps the ad.
     */
    @Override
    public final boolean isExpired() {
        boolean isExpired = super.isExpired();
        // The reset runs before the isCached check below, so an expired ad is reset and then
        // destroyed in the same call.
        if (isExpired) {
            if (platformAd != null) {
                platformAd.reset();
            }
        }

        if (platformAd != null) {
            boolean flag = isExpired || platformAd.isCached();
            if (flag) {
                destroy();
            }

            return flag;
        } else {
            destroy();

            return true;
        }
    }
    /** Whether the platform's ad can be shown now. */
    public final boolean isReady() {
        return this.platformAd != null && this.platformAd.isReady();
    }

    /**
     * Gives the same answer as isReady: true only when a platform ad exists and reports ready.
     */
    @Override
    public final boolean forceClose() {
        if (this.platformAd != null) {
            return this.platformAd.isReady();
        }

        return false;
    }
    @Override
    public final void appendExtras(@NonNull Map<String, Object> extras) {
        // Load problems go to onLoadFail with separate codes: -2004 when the platform is not
        // initialised, -2007 when no provider is registered, -2006 when creating or loading
        // throws.
        if (!AdConfig.getInstance().isPlatformInit(this.platformId)) {
            this.onLoadFail(-2004, 0, "load AppOpen, platform no init platformId = " + this.platformId);
        } else {
            AdAdapterContext context = new AdAdapterContext() {

                @Override
                public void onCallbackStart() {
                    notifyCallbackStart();
                }

                @Override
                public void onBiddingLoss(double winningPrice) {
                    notifyBiddingLoss(winningPrice);
                }

                @Override
                public void onBiddingWin(double ecpm) {
                    notifyBiddingWin(ecpm);
                }

                @Override
                public void onBiddingFail() {
                    notifyBiddingFail();
                }

                @Override
                public void onBidPrice(double price) {
                    applyBidPrice(price);
                }

                @Override
                public void onAdClose() {
                    // The close is reported before destroy clears the platform ad and the
                    // listener.
                    handleAdClose();

                    ActualAdAppOpen.this.destroy();
                }

                @Override
                public void onAdReward(int count) {
                    handleAdReward(count);
                }

                @Override
                public void onAdRewardWithInstance(int index, int count) {
                    handleAdRewardWithInstance(index, count);
                }

                @Override
                public void onAdClick() {
                    handleAdClicked();
                }

                @Override
                public void onAdClickWithInstance(int index) {
                    handleAdClickedWithInstance(index);
                }

                @Override
                public void onLoadSuccess() {
                    ActualAdAppOpen.this.onLoadSuccess();
                }

                @Override
                public void onLoadSuccessWithSubPlatform(int index) {
                    ActualAdAppOpen.this.onLoadSuccessWithSubPlatform(index);
                }
                @Override
                public void onLoadFail(int code, int subCode, String errorMsg) {
                    ActualAdAppOpen.this.onLoadFail(code, subCode, errorMsg);
                }
                @Override
                public void onShowSuccess() {
                    handleShowSuccess();
                }

                @Override
                public void onShowSuccessWithInstance(int index) {
                    handleShowSuccessWithInstance(index);
                }

                @Override
                public void onShowFailed(int code, int subCode, String errorMsg) {
                    handleShowFailed(code, subCode, errorMsg);
                }

                @Override
                public void onAdmobEcpm(AdPaid adPaid) {
                    reportAdmobEcpm(adPaid);
                }

                @Override
                public void onBidEcpm(@Nullable AdPaid adPaid) {
                    reportBidEcpm(adPaid);
                }

            };
            AdProviderBase provider = PlatformAdRegistry.getProvider(this.platformId);
            if (provider == null) {
                this.onLoadFail(-2007, 0, "load AppOpen, platform no find platformId = " + this.platformId);
            } else {

                // Catches Throwable, not only Exception, so errors raised inside provider code
                // also end in onLoadFail; a null from createAppOpen throws on the next line and
                // lands here too.
                try {
                    this.platformAd = provider.createAppOpen(context);
                    this.platformAd.platformId = this.platformId;
                    // A bid that has not been shown yet loads through loadAd with that bid info;
                    // otherwise the extras first pass through putCpmExtras and the ad loads
                    // through onPlatformEvent with adMode.
                    if (ActualAdAppOpen.this.getBidInfo() != null && !ActualAdAppOpen.this.getBidInfo().shown) {
                        this.platformAd.loadAd(this.adId, ActualAdAppOpen.this.getBidInfo());
                    } else {
                        this.putCpmExtras(extras);
                        this.platformAd.onPlatformEvent(this.adMode, this.adId, extras);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    this.onLoadFail(-2006, 0, "load AppOpen exception, platformId = " + this.platformId + "error : " + ThrowableLogHelper.exception(e));
                }
            }
        }
    }
}
