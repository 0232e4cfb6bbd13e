/*
 * Wraps one platform banner behind ActualAd and, unlike a one-shot format, keeps handling
 * callbacks after the first load and show, since the banner can refresh. appendExtras checks
 * platform init and provider, builds an adapter context that counts load successes, load failures
 * and show successes, creates the banner and loads it from unshown bid info or from extras. The
 * first load or show result takes the base's normal path; later ones become ready or revenue
 * reports, and later shows also raise onAdRefresh and onAdAvailable. showInto stores the show
 * listener and posts the show into the caller's container on the main thread.
 */
package com.jalvator.ads.optActualAd.ad;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.info.AdPaid;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.ThrowableLogHelper;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.listener.OptAdRenderShowListener;
import com.jalvator.ads.optAdApi.listener.OptAdShowListener;

import app.report.AdEventReporter;

import provider.AdProviderBase;
import provider.PlatformAdRegistry;

import ad.platform.AdAdapterContext;
import ad.platform.AdInterstitialBase;

import app.ads.bootstrap.AdConfig;

import java.util.Map;

import ads.listener.ActualAdListener;
import ads.listener.ActualBannerAdListener;

/**
 * banner广告
 */
public class ActualAdBanner extends ActualAd {

    /**
     * Assigned in appendExtras and nulled by destroy; showInto fails at once with the is-null
     * error while it is null.
     */
    public AdInterstitialBase platformAd = null;
    /**
     * Bound to the main looper so showInto touches the container view on the UI thread whatever
     * thread calls it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Sent to the platform on both load paths; the value 1002 also changes the base argument in
     * the constructor.
     */
    public final int bannerStyle;

    public ActualAdBanner(int platformId, String adId, int bannerStyle, ActualAdListener adCallback) {
        // A style of 1002 passes 8 as the base's first argument and any other style passes 1; e.g.
        // bannerStyle 1002 gives super(8, …), bannerStyle 1001 gives super(1, …).
        super(1002 == bannerStyle ? 8 : 1, platformId,
                adId, adCallback);
        this.bannerStyle = bannerStyle;
    }

    @Keep
    @Override
    public void destroy() {
        // Exceptions from the platform's destroy are caught and printed so the listener is still
        // cleared afterwards.
        try {
            if (this.platformAd != null) {
                this.platformAd.destroy();
                this.platformAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.listener = null;
    }

    @Override
    public final boolean isExpired() {
        // Base expiry resets the platform ad; expiry or isCached then destroys this wrapper and
        // returns true, and a missing platform ad also destroys and returns true.
        boolean isExpired = super.isExpired();
        if (isExpired) {
            if (this.platformAd != null) {
                this.platformAd.reset();
            }
        }

        if (this.platformAd != null) {
            boolean flag = isExpired || this.platformAd.isCached();
            if (flag) {
                this.destroy();
            }

            return flag;
        } else {
            this.destroy();
            return true;
        }
    }

    @Override
    public final void appendExtras(@NonNull Map<String, Object> extras) {
        // An uninitialised platform fails with -2004 before any context or banner is created.
        if (!AdConfig.getInstance().isPlatformInit(this.platformId)) {
            this.onLoadFail(-2004, 0, "load banner, platform no init platformId = " + this.platformId);
        } else {
            AdAdapterContext context = new AdAdapterContext() {
                // after the first load or show callback, further ones come from banner refreshes
                public int eventCount = 0;
                // Counts onLoadFail calls; any nonzero value keeps later load successes off the
                // base's first-load path.
                public int errorCount = 0;
                // Counts show successes; only the zero case goes through the base's show handler,
                // and every later one takes the refresh path.
                public int refreshCount = 0;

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

                // Unlike a close on a full-screen format, this does not destroy the banner.
                @Override
                public void onAdClose() {
                    ActualAdBanner.this.handleAdClose();
                }

                @Override
                public void onAdReward(int count) {
                    ActualAdBanner.this.handleAdReward(count);
                }

                @Override
                public void onAdRewardWithInstance(int index, int count) {
                    ActualAdBanner.this.handleAdRewardWithInstance(index, count);
                }

                @Override
                public void onAdClick() {
                    ActualAdBanner.this.handleAdClicked();
                }

                @Override
                public void onAdClickWithInstance(int index) {
                    ActualAdBanner.this.handleAdClickedWithInstance(index);
                }

                @Override
                public void onLoadSuccess() {
                    // Only a first load callback with no earlier failure reaches the base; e.g. a
                    // failure followed by a success gives errorCount 1, so that success is only
                    // reported as ready.
                    if (this.eventCount == 0 && this.errorCount == 0) {
                        ActualAdBanner.this.onLoadSuccess();
                    } else {
                        ActualAd ad = ActualAdBanner.this;
                        // Later ready reports read adInfo under the wrapper's lock and are skipped
                        // when adInfo is null.
                        synchronized (ad) {
                            OptAdInfoInner adInfo = ad.adInfo;
                            if (adInfo != null) {
                                AdEventReporter.reportAdReady(adInfo, null);
                            }
                            System.nanoTime();
                        }
                    }

                    ++this.eventCount;
                }

                @Override
                public void onLoadSuccessWithSubPlatform(int index) {
                    if (this.eventCount == 0 && this.errorCount == 0) {
                        ActualAdBanner.this.onLoadSuccessWithSubPlatform(index);
                    } else {
                        ActualAd ad = ActualAdBanner.this;
                        synchronized (ad) {
                            if (ad.adInfo != null) {
                                // The sub-platform index selects the wrapped instance attached to
                                // the ready report.
                                OptAdInfoInner.WrappedInstance instance = ad.findWrappedInstance(index);
                                AdEventReporter.reportAdReady(ad.adInfo, instance);
                            }
                            System.nanoTime();
                        }
                    }

                    ++this.eventCount;
                }

                @Override
                public void onLoadFail(int code, int subCode, String errorMsg) {
                    // Only a failure before any success or earlier failure reaches the base, and a
                    // first failure with code -1001 also destroys the banner; later failures are
                    // only counted.
                    if (this.eventCount == 0 && this.errorCount == 0) {
                        ActualAdBanner.this.onLoadFail(code, subCode, errorMsg);
                        if (code == -1001) {
                            ActualAdBanner.this.destroy();
                        }
                    }

                    ++this.errorCount;
                }

                @Override
                public void onBidEcpm(@Nullable AdPaid adPaid) {
                    ActualAdBanner.this.reportBidEcpm(adPaid);
                }

                @Override
                public void onAdmobEcpm(AdPaid adPaid) {
                    ActualAdBanner.this.reportAdmobEcpm(adPaid);
                }

                @Override
                public void onShowSuccess() {
                    // The first show goes to the base; from the second on, prepareAdInfo rebuilds
                    // the info, a render listener receives onAdRefresh with refreshAdInfo, revenue
                    // is reported for the position, and an ActualBannerAdListener callback gets
                    // onAdAvailable. Example: the third show sees refreshCount 2 and takes the
                    // refresh path.
                    if (this.refreshCount == 0) {
                        ActualAdBanner.this.handleShowSuccess();
                    } else {
                        ActualAd ad = ActualAdBanner.this;
                        synchronized (ad) {
                            ad.prepareAdInfo();
                            OptAdShowListener showListener = ad.listener;
                            if (showListener instanceof OptAdRenderShowListener) {
                                ((OptAdRenderShowListener) showListener).onAdRefresh(ad.refreshAdInfo);
                            }
                            OptAdInfoInner adInfo = ad.adInfo;
                            if (adInfo != null) {
                                AdEventReporter.reportAdRevenue(adInfo, null, ad.positionId);
                            }
                            System.nanoTime();
                        }
                        // The callback is read after the lock is released, once the refresh has
                        // been reported.
                        ActualAdListener callback = ActualAdBanner.this.callbackHandler;
                        if (callback instanceof ActualBannerAdListener) {
                            ((ActualBannerAdListener) callback).onAdAvailable();
                        }
                    }

                    ++this.refreshCount;
                }

                @Override
                public void onShowSuccessWithInstance(int index) {
                    // Same split as onShowSuccess, with the index choosing the wrapped instance
                    // for the revenue report.
                    if (this.refreshCount == 0) {
                        ActualAdBanner.this.handleShowSuccessWithInstance(index);
                    } else {
                        ActualAd ad = ActualAdBanner.this;
                        synchronized (ad) {
                            ad.prepareAdInfo();
                            OptAdShowListener showListener = ad.listener;
                            if (showListener instanceof OptAdRenderShowListener) {
                                ((OptAdRenderShowListener) showListener).onAdRefresh(ad.refreshAdInfo);
                            }
                            if (ad.adInfo != null) {
                                OptAdInfoInner.WrappedInstance instance = ad.findWrappedInstance(index);
                                AdEventReporter.reportAdRevenue(ad.adInfo, instance, ad.positionId);
                            }
                            System.nanoTime();
                        }
                        ActualAdListener callback = ActualAdBanner.this.callbackHandler;
                        if (callback instanceof ActualBannerAdListener) {
                            ((ActualBannerAdListener) callback).onAdAvailable();
                        }
                    }

                    ++this.refreshCount;
                }

                @Override
                public void onBidPrice(double price) {
                    ActualAdBanner.this.applyBidPrice(price);
                }

                @Override
                public void onShowFailed(int code, int subCode, String errorMsg) {
                    ActualAdBanner.this.handleShowFailed(code, subCode, errorMsg);
                }

            };
            AdProviderBase provider = PlatformAdRegistry.getProvider(this.platformId);
            if (provider == null) {
                this.onLoadFail(-2007, 0, "load banner, platform no find platformId = " + this.platformId);
            } else {
                try {
                    // Adds the style under "arg_ad_banner_style" only when adInfo exists; both
                    // load paths below receive the same extras map.
                    if (this.adInfo != null) {
                        extras.put("arg_ad_banner_style", this.adInfo.getAdStyle());
                    }

                    // A null from createBanner throws on the next line and ends in the -2006
                    // failure.
                    this.platformAd = provider.createBanner(context);
                    this.platformAd.platformId = this.platformId;
                    // An unshown bid loads through loadWithListener with style, bid info and
                    // extras; otherwise the extras pass through putCpmExtras and the banner loads
                    // through onPlatformEvent.
                    if (this.getBidInfo() != null && !this.getBidInfo().shown) {
                        this.platformAd.loadWithListener(this.adId, this.bannerStyle, this.getBidInfo(), extras);
                    } else {
                        this.putCpmExtras(extras);
                        this.platformAd.onPlatformEvent(this.adId, this.bannerStyle, extras);
                    }
                } catch (Throwable e) {
                    // Throwable is caught, so any error from provider code becomes a load failure
                    // rather than escaping appendExtras.
                    e.printStackTrace();
                    this.onLoadFail(-2006, 0, "load banner exception, platformId = " + this.platformId + "error : " + ThrowableLogHelper.exception(e));
                }
            }

        }
    }

    @Override
    public final boolean forceClose() {
        // Returns false in every case for banners, whatever the platform ad's state.
        return false;
    }

    /**
     * Stores the show listener before the post, so callbacks raised by the show can reach it, and
     * returns this for chaining; with no platform ad it fails with the is-null error on the
     * calling thread.
     */
    public final ActualAdBanner showInto(final ViewGroup adContainer, final int bgColor, OptAdShowListener showListener) {
        AdEventReporter.reportAdError(adInfo, positionId);

        this.listener = showListener;
        if (this.platformAd != null) {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Background and visibility are set before the platform is asked to show
                        // into the container.
                        adContainer.setBackgroundColor(bgColor);
                        adContainer.setVisibility(View.VISIBLE);
                        boolean shown = ActualAdBanner.this.platformAd.show(adContainer);
                        // A false return from show and a thrown exception map to different errors:
                        // call-show-error versus not-available.
                        if (!shown) {
                            ActualAdBanner.this.handleShowFailed(OptAdErrorEnum.ERROR_SHOW_ERROR_CALL_SHOW_ERROR.getCode(),
                                    0, OptAdErrorEnum.ERROR_SHOW_ERROR_CALL_SHOW_ERROR.getMsg());
                        }
                    } catch (Exception e) {
                        ActualAdBanner.this.handleShowFailed(OptAdErrorEnum.ERROR_SHOW_ERROR_NOT_AVAILABLE.getCode(),
                                0, OptAdErrorEnum.ERROR_SHOW_ERROR_NOT_AVAILABLE.getMsg());
                    }

                }
            });
        } else {
            this.handleShowFailed(OptAdErrorEnum.ERROR_SHOW_ERROR_IS_NULL.getCode(),
                    0, OptAdErrorEnum.ERROR_SHOW_ERROR_IS_NULL.getMsg());
        }

        return this;
    }

}
