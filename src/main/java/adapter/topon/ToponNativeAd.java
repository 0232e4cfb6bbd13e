/*
 * Wraps an ATNative loader as an AdBase native ad unit. load builds a new loader with a network
 * listener and a source-status listener, clears this placement's loaded record when nothing is
 * ready, then sends the request. On a fill it works out the bid price and eCPM, using an estimate
 * when the source maps to firm id 4. It rejects duplicate and custom-adapter fills through the
 * loaded-ad-id set on the ToponPlatform registered under id 26, then reports through notifyLoaded
 * or notifyLoadFailed. show takes the NativeAd, wires impression, click and close callbacks,
 * copies the material into the AdContainer's views and wraps the container in an ATNativeAdView.
 * That loaded-id record is shared with ToponPlatform, so the order of load, show and reset decides
 * whether a later fill is accepted.
 */
package adapter.topon;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.IATThirdPartyMaterial;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.jalvator.ads.adapter.topon.ToponPlatform;
import com.jalvator.ads.admanager.log.AdLog;

import app.AppContext;
import ad.platform.AdBase;
import ad.platform.AdConfig;
import ad.platform.AdPlatform;
import container.AdContainer;
import ads.bid.AdEvent;
import app.ads.bootstrap.AdPlatformManager;
import ad.info.AdPaid;
import scheduler.TaskScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ToponNativeAd extends AdBase {

    /**
     * Set only in show from loader.getNativeAd(). destroy releases it and nulls it.
     */
    public NativeAd nativeAd;

    /**
     * A new loader is created on every load call and replaces the previous one. destroy nulls it,
     * which is why each use checks it for null first.
     */
    public ATNative loader;

    /**
     * Cancelled in onNativeAdLoaded when a firm-4 fill arrives. If the 30 ms task has already run,
     * the estimate it wrote is kept.
     */
    public RunnableScheduledFuture<?> sourceTimeOutVerifyFuture; // 竞价成功后的估价任务
    /**
     * A value of -1 means no mapped firm. The notify calls pass the id only when it is greater
     * than -1. It is never reset to -1 between loads.
     */
    public int sourceNetworkFirmId = -1; // 当前加载Source的平台id
    /**
     * A value of 0 means not yet estimated. Both the scheduled task and onNativeAdLoaded compute
     * it only when it is not above 0, so the first positive estimate is reused for the rest of
     * this object's life.
     */
    public double estimateEcpm = 0; // 估算价格

    /**
     * Key into ToponPlatform's loaded-ad-id set. It stays empty until load runs.
     */
    public String placementId = "";

    public ToponNativeAd(AdConfig adConfig) {
        super(adConfig);
    }

    @Override
    public final void load(String placementId, Map<String, Object> data) {
        // Stored before the listeners are built, because the callbacks and clearLoadedAdId read
        // this field rather than the parameter.
        this.placementId = placementId;
        AdLog.d("third", "[Topon] [原生] 开始加载，adId：" + placementId);
        Context context = AppContext.getInstance().getContext();
        // The callbacks read the loader field, which already points at this new instance by the
        // time makeAdRequest can trigger them.
        loader = new ATNative(context, placementId,
                new ATNativeNetworkListener() {
                    @Override
                    public void onNativeAdLoaded() {
                        // The bid price stays 0.0 unless the top ad maps to firm 4. For example,
                        // any other firm leads to setBidPrice(0.0).
                        double bidPrice = 0.0;
                        if (loader != null && loader.checkAdStatus() != null && loader.checkAdStatus().getATTopAdInfo() != null) {
                            ATAdInfo adInfo = loader.checkAdStatus().getATTopAdInfo();
                            if (adInfo != null) {
                                sourceNetworkFirmId = ToponAdUtils.toPlatformId(adInfo.getNetworkFirmId());
                                // Firm-4 path: stop the pending estimate task, compute the
                                // estimate only if it is still 0, and use it as the bid. If an
                                // earlier estimate of 1.5 exists, it is reused and not recomputed.
                                if (sourceNetworkFirmId == 4) {
                                    // 已加载完成，取消估价任务
                                    if (sourceTimeOutVerifyFuture != null) {
                                        TaskScheduler.cancel(sourceTimeOutVerifyFuture);
                                    }
                                    if (!(estimateEcpm > 0)) {
                                        estimateEcpm = ToponAdUtils.estimateEcpm(adInfo.getPlacementId());
                                    }
                                    bidPrice = estimateEcpm;
                                }
                            }
                        }
                        // The bid price is set before the platform checks below, so a fill that is
                        // then rejected still reports its price.
                        setBidPrice(bidPrice);

                        // The platform registered under id 26 must be a ToponPlatform, or the load
                        // fails with -2006 before anything is recorded.
                        AdPlatform adPlatform = AdPlatformManager.getInstance().getAdPlatform(26);
                        if (!(adPlatform instanceof ToponPlatform)) {
                            notifyLoadFailed(-2006, 0, "load interstitial exception, platformId = " + 26 + "error : adPlatform error adId : " + placementId);
                            return;
                        }
                        // If this placement is already recorded as loaded, the load fails with
                        // -2009 and nothing is added. The record is cleared by reset, by show, or
                        // by load when no ad is ready.
                        if (((ToponPlatform) adPlatform).hasLoadedAdId(placementId)) {
                            notifyLoadFailed(-2009, 0, "load interstitial exception, platformId = " + 26 + "error : ad has loaded adId : " + placementId);
                            return;
                        }

                        // The top ad info is read again. If it is gone by now, the load fails with
                        // -9999.
                        if (loader != null && loader.checkAdStatus() != null && loader.checkAdStatus().getATTopAdInfo() != null) {
                            ATAdInfo adInfo = loader.checkAdStatus().getATTopAdInfo();
                            // A custom-adapter fill resets the load state and fetches the ad from
                            // the loader without keeping it, then fails with code 3. This happens
                            // before addLoadedAdId, so the placement is not marked as loaded.
                            if (adInfo != null && ToponAdUtils.isCustomAdapter(adInfo.getExtInfoMap())) {
                                resetLoadState();
                                loader.getNativeAd();
                                AdLog.e("third", "[Topon] [原生] 加载到自定义Adapter，强制失败，adId：" + placementId);
                                notifyLoadFailed(3, 0, "load failed custom");
                                return;
                            }

                            // Recording the placement here makes a second fill for the same id
                            // fail at the duplicate check above.
                            AdPlatform loadedPlatform = AdPlatformManager.getInstance().getAdPlatform(26);
                            if (loadedPlatform instanceof ToponPlatform) {
                                ((ToponPlatform) loadedPlatform).addLoadedAdId(ToponNativeAd.this.placementId);
                            }
                            if (adInfo != null) {
                                sourceNetworkFirmId = ToponAdUtils.toPlatformId(adInfo.getNetworkFirmId());
                            }
                            if (adInfo != null) {
                                // useEstimatedEcpm chooses, per network firm id, between the
                                // estimate and the SDK's own eCPM. The estimate can still be 0 if
                                // neither the scheduled task nor the firm-4 branch computed it.
                                if (ToponAdUtils.useEstimatedEcpm(adInfo.getNetworkFirmId())) {
                                    AdLog.d("third", "[Topon] [原生] 计算ecpm2：" + estimateEcpm);
                                    setEcpm(estimateEcpm);
                                } else {
                                    setEcpm(adInfo.getEcpm());
                                }
                            }
                            AdLog.e("third", "[Topon] [原生] 加载成功，adId：" + placementId);
                            // The firm-aware overload is used only when the firm id mapped to a
                            // value above -1.
                            if (sourceNetworkFirmId > -1) {
                                notifyLoaded(sourceNetworkFirmId);
                            } else {
                                notifyLoaded();
                            }
                        } else {
                            AdLog.d("third", "[Topon] [原生] 加载失败，adId：" + placementId + " code：" + -9999 + " message：failedToReceiveAd");
                            notifyLoadFailed(-9999, 0, "failedToReceiveAd");
                        }
                    }

                    @Override
                    public void onNativeAdLoadFail(AdError adError) {
                        // Any failure resets the bid price to zero.
                        setBidPrice(0.0);
                        // The code defaults to -100 and the message to failedToReceiveAd when
                        // adError is null. A code string that does not parse as a number, such as
                        // "abc", keeps -100 while the SDK description is still used.
                        int errorCode = -100;
                        String errorMsg = "failedToReceiveAd";
                        if (adError != null) {
                            String code = adError.getCode();
                            errorMsg = adError.getDesc();
                            try {
                                errorCode = Integer.parseInt(code);
                            } catch (Exception ignored) {}
                        }
                        AdLog.e("third", "[Topon] [原生] 加载失败，adId：" + placementId + " code：" + errorCode + " message：" + errorMsg);
                        // The outer code is always -1001, and the SDK's own code is passed as the
                        // second value.
                        notifyLoadFailed(-1001, errorCode, errorMsg);
                    }
                });
        // Only the three bidding callbacks act. The load-level source callbacks are empty.
        loader.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceBiddingAttempt(final ATAdInfo atAdInfo) {
                if (atAdInfo != null) {
                    AdLog.d("third", "[Topon] [原生] Source开始竞价，adId：" + placementId + " atAdInfo:" + atAdInfo.getAdsourceId());
                }
            }

            @Override
            public void onAdSourceBiddingFilled(final ATAdInfo atAdInfo) {
                if (atAdInfo != null) {
                    AdLog.d("third", "[Topon] [原生] Source竞价成功，adId：" + placementId + " atAdInfo:" + atAdInfo.getAdsourceId() + " ecpm:" + atAdInfo.getEcpm());
                    int firmId = ToponAdUtils.toPlatformId(atAdInfo.getNetworkFirmId());
                    if (firmId == 4) {
                        // For a firm-4 bid fill, this schedules a 30 ms task that fills
                        // estimateEcpm if it is still 0, so onNativeAdLoaded has a price. The
                        // future is kept so a fill that arrives first can cancel it.
                        sourceTimeOutVerifyFuture = TaskScheduler.schedule(() -> {
                            // 暂用估算价格
                            if (!(estimateEcpm > 0)) {
                                estimateEcpm = ToponAdUtils.estimateEcpm(atAdInfo.getPlacementId());
                            }
                        }, 30L, TimeUnit.MILLISECONDS);
                    }
                }
            }

            @Override
            public void onAdSourceBiddingFail(final ATAdInfo atAdInfo, AdError adError) {
                if (atAdInfo != null) {
                    AdLog.d("third", "[Topon] [原生] Source竞价失败，adId：" + placementId + " atAdInfo:" + atAdInfo.getAdsourceId() + " ecpm:" + atAdInfo.getEcpm());
                    int firmId = ToponAdUtils.toPlatformId(atAdInfo.getNetworkFirmId());
                    // Only bidding failures from firm-4 sources are passed on to the base class.
                    if (firmId == 4) {
                        notifySourceBiddingFailed();
                    }
                }
            }

            @Override
            public void onAdSourceAttempt(final ATAdInfo atAdInfo) {
                // do nothing
            }

            @Override
            public void onAdSourceLoadFilled(final ATAdInfo atAdInfo) {
                // do nothing
            }

            @Override
            public void onAdSourceLoadFail(final ATAdInfo atAdInfo, AdError adError) {
                // do nothing
            }
        });

        // 未就绪时清除已加载记录，允许重新加载
        if (loader.checkAdStatus() == null || !loader.checkAdStatus().isReady()) {
            // When a ready ad already exists, the record is kept, so a fill for this placement
            // would then fail with -2009.
            clearLoadedAdId();
        }

        // The request is sent only after both listeners are attached, so no callback can arrive
        // before they are in place.
        loader.makeAdRequest();
    }

    @Override
    public final void loadAd(String type, final AdEvent adEvent) {

    }

    @Override
    public final void reset() {
        // Clears the load state, fetches and drops a cached custom-adapter ad, then removes the
        // loaded record so the next load can succeed.
        resetLoadState();
        ATAdStatusInfo loadStatus = loader != null ? loader.checkAdStatus() : null;
        if (loadStatus != null && loadStatus.getATTopAdInfo() != null) {
            ATAdInfo adInfo = loadStatus.getATTopAdInfo();
            if (adInfo != null && ToponAdUtils.isCustomAdapter(adInfo.getExtInfoMap())) {
                loader.getNativeAd();
            }
        }
        clearLoadedAdId();
    }

    @Override
    public final boolean show(AdContainer adContainer) {
        // The load state and loaded record are cleared first, so the placement can load again even
        // if this show fails further down.
        resetLoadState();
        clearLoadedAdId();
        AdLog.e("third", "[Topon] [原生] 开始调用show，adId：" + placementId);
        if (loader != null) {
            // nativeAd is overwritten on each show. A null result is logged but not returned on at
            // once: the custom-adapter step still runs, and show then returns false.
            nativeAd = loader.getNativeAd();
            if (nativeAd == null) {
                AdLog.d("third", "[Topon] [原生] 展示失败33 nativeAd 为空");
            }
            ATAdStatusInfo loadStatus = loader.checkAdStatus();
            if (loadStatus != null && loadStatus.getATTopAdInfo() != null) {
                ATAdInfo adInfo = loadStatus.getATTopAdInfo();
                // For a custom-adapter top ad, getNativeAd is called once more and its result is
                // dropped. The nativeAd already taken is the one that gets shown.
                if (adInfo != null && ToponAdUtils.isCustomAdapter(adInfo.getExtInfoMap())) {
                    loader.getNativeAd();
                }
            }
        }
        if (nativeAd != null) {
            AdLog.e("third", "[Topon] [原生] 开始show，adId：" + placementId);
            nativeAd.setNativeEventListener(new ATNativeEventExListener() {
                @Override
                public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                    AdLog.e("third", "[Topon] [原生] show成功，adId：" + placementId);
                    // Impressions use the firm-aware notify when a firm id is known. Only firm 4
                    // also reports paid revenue, built from the impression's ATAdInfo.
                    if (sourceNetworkFirmId > -1) {
                        notifyShown(sourceNetworkFirmId);
                        if (sourceNetworkFirmId == 4 ) {
                            AdPaid adPaid = ToponAdUtils.buildRevenueInfo(atAdInfo, 3);
                            notifyPaid(adPaid);
                        }
                    } else {
                        notifyShown();
                    }
                }

                @Override
                public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                    AdLog.e("third", "[Topon] [原生] 点击，adId：" + placementId);
                    if (sourceNetworkFirmId > -1) {
                        notifyClicked(sourceNetworkFirmId);
                    } else {
                        notifyClicked();
                    }
                }

                @Override
                public void onAdVideoStart(ATNativeAdView atNativeAdView) {

                }

                @Override
                public void onAdVideoEnd(ATNativeAdView atNativeAdView) {

                }

                @Override
                public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
                }

                @Override
                public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo, boolean b) {

                }
            });
            nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                    // The dislike close button is the only path here that reports notifyClosed.
                    notifyClosed();
                }
            });

            // 返回true表示展示成功，否则为false
            if (nativeAd != null && !nativeAd.isNativeExpress() && nativeAd.getAdMaterial() != null) {
                try {
                    Context context = AppContext.getInstance().getContext();
                    // The wrapper view goes in at index 0 of the container's parent. The container
                    // is moved inside it further down.
                    final ATNativeAdView nativeAdView = new ATNativeAdView(adContainer.getContext());
                    if (adContainer.getParent() instanceof ViewGroup) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.END_OF);
                        ((ViewGroup) adContainer.getParent()).addView(nativeAdView, 0, params);
                    }

                    ATNativePrepareInfo prepareInfo = new ATNativePrepareInfo();
                    IATThirdPartyMaterial material = nativeAd.getAdMaterial();
                    // Collects each slot that gets filled: title, description, icon, call to
                    // action, and media or main image. The logo is never added, so it is not
                    // clickable.
                    List<View> clickViewList = new ArrayList<View>();
                    View iconView = material.getAdIconView();
                    String iconImageUrl = material.getIconImageUrl();
                    String title = material.getTitle();
                    String desc = material.getDescriptionText();
                    String callToActionText = material.getCallToActionText();
                    View mediaView = null;
                    ATNativeImageView mainImageView = null;
                    ATNativeImageView logoImageView = null;
                    String logoUrl = material.getAdChoiceIconUrl();
                    Bitmap logoBitmap = material.getAdLogo();
                    // Each text slot works the same way. Non-empty text is set, registered with
                    // prepareInfo, made clickable and shown. Empty text hides the slot with GONE.
                    if (!TextUtils.isEmpty(title)) {
                        adContainer.setTitle(title);
                        prepareInfo.setTitleView(adContainer.getTitleView());
                        clickViewList.add(adContainer.getTitleView());
                        adContainer.getTitleView().setVisibility(View.VISIBLE);
                    } else {
                        adContainer.getTitleView().setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(desc)) {
                        adContainer.setDesc(desc);
                        prepareInfo.setDescView(adContainer.getDescView());
                        clickViewList.add(adContainer.getDescView());
                        adContainer.getDescView().setVisibility(View.VISIBLE);
                    } else {
                        adContainer.getDescView().setVisibility(View.GONE);
                    }
                    // The icon slot is emptied first so repeated shows do not stack icons. An
                    // SDK-supplied icon view is preferred over the URL. With neither, the slot
                    // becomes INVISIBLE, keeping its space, unlike the GONE used for the text
                    // slots.
                    adContainer.getAdIconView().removeAllViews();
                    ATNativeImageView iconImageView = new ATNativeImageView(adContainer.getContext());
                    if (iconView != null) {
                        adContainer.getAdIconView().addView(iconView);
                        prepareInfo.setIconView(iconView);
                        clickViewList.add(iconView);
                        adContainer.getAdIconView().setVisibility(View.VISIBLE);
                    } else if (!TextUtils.isEmpty(iconImageUrl)) {
                        adContainer.getAdIconView().addView(iconImageView);
                        iconImageView.setImage(iconImageUrl);
                        prepareInfo.setIconView(iconImageView);
                        clickViewList.add(iconImageView);
                        adContainer.getAdIconView().setVisibility(View.VISIBLE);
                    } else {
                        adContainer.getAdIconView().setVisibility(View.INVISIBLE);
                    }
                    if (!TextUtils.isEmpty(callToActionText)) {
                        adContainer.setcallToActionViewText(callToActionText);
                        prepareInfo.setCtaView(adContainer.getCallToActionView());
                        clickViewList.add(adContainer.getCallToActionView());
                        adContainer.getCallToActionView().setVisibility(View.VISIBLE);
                    } else {
                        adContainer.getCallToActionView().setVisibility(View.GONE);
                    }

                    FrameLayout mediaLl = new FrameLayout(adContainer.getContext());
                    // The SDK may return a media view that already has a parent. It is detached
                    // before being added to mediaLl, since adding a view that still has a parent
                    // throws.
                    mediaView = material.getAdMediaView(mediaLl);
                    ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    mediaLl.removeAllViews();
                    if (mediaView != null) {
                        if (mediaView.getParent() != null) {
                            ((ViewGroup) mediaView.getParent()).removeView(mediaView);
                        }
                        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        adParams.gravity = Gravity.CENTER;
                        mediaView.setLayoutParams(adParams);
                        mediaLl.addView(mediaView, adParams);
                        clickViewList.add(mediaView);
                        mediaLl.setVisibility(View.VISIBLE);
                    } else if (!TextUtils.isEmpty(material.getMainImageUrl())) {
                        mainImageView = new ATNativeImageView(context);
                        mainImageView.setImage(material.getMainImageUrl());
                        mainImageView.setLayoutParams(layoutParams);
                        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        mediaLl.addView(mainImageView, adParams);
                        prepareInfo.setMainImageView(mainImageView);
                        clickViewList.add(mainImageView);
                        mediaLl.setVisibility(View.VISIBLE);
                    } else {
                        mediaLl.removeAllViews();
                        mediaLl.setVisibility(View.GONE);
                    }
                    adContainer.getMediaView().addView(mediaLl);

                    // A logo URL is registered with prepareInfo as the ad logo view. A bitmap logo
                    // is shown but not registered. The logo is attached only when the container
                    // has an AdChoices view.
                    logoImageView = new ATNativeImageView(adContainer.getContext());
                    if (!TextUtils.isEmpty(logoUrl)) {
                        logoImageView.setImage(logoUrl);
                        prepareInfo.setAdLogoView(logoImageView);
                        logoImageView.setVisibility(View.VISIBLE);
                    } else if (logoBitmap != null) {
                        logoImageView.setImageBitmap(logoBitmap);
                        logoImageView.setVisibility(View.VISIBLE);
                    } else {
                        logoImageView.setImageBitmap(null);
                        logoImageView.setVisibility(View.GONE);
                    }
                    if (adContainer.getAdChoicesView() != null) {
                        adContainer.getAdChoicesView().addView(logoImageView);
                    }
                    prepareInfo.setClickViewList(clickViewList);

                    // Re-parenting moves the container out of its parent and into nativeAdView,
                    // which sits in that same parent, before render and prepare run. This is the
                    // only path that returns true. Without a ViewGroup parent it falls through to
                    // false, and nativeAdView was never attached.
                    if (adContainer.getParent() instanceof ViewGroup) {
                        ((ViewGroup) adContainer.getParent()).removeView(adContainer);
                        nativeAdView.addView(adContainer);
                        nativeAd.renderAdContainer(nativeAdView, adContainer);
                        nativeAd.prepare(nativeAdView, prepareInfo);
                        return true;
                    }
                } catch (Throwable e) {
                    // Any Throwable during layout is logged and show returns false. The event and
                    // dislike listeners set above stay on nativeAd.
                    AdLog.d("third", "[Topon] [原生] 展示失败1" + e.getMessage());
                }
                AdLog.d("third", "[Topon] [原生] 展示失败2");
            } else {
                AdLog.d("third", "[Topon] [原生] 展示失败0");
            }
        } else {
            AdLog.d("third", "[Topon] [原生] 展示失败3 nativeAd 为空");
        }
        return false;
    }

    @Override
    public final boolean isCached() {
        ATAdStatusInfo loadStatus = loader != null ? loader.checkAdStatus() : null;
        return loadStatus == null || !loadStatus.isReady();
    }

    @Override
    public final void destroy() {
        AdLog.d("third", "[Topon] [原生] 调用destroy");
        // Releases the NativeAd and drops both references. The loaded-id record for this placement
        // is not touched here.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = null;
        loader = null;
    }

    /**
     * Removes placementId from ToponPlatform's loaded set, which lets the next fill for it pass
     * the duplicate check. Nothing happens if id 26 is not a ToponPlatform. It is called from load
     * when no ad is ready, and from reset and show.
     */
    public final void clearLoadedAdId() {
        AdPlatform adPlatform = AdPlatformManager.getInstance().getAdPlatform(26);
        if (adPlatform instanceof ToponPlatform) {
            ((ToponPlatform) adPlatform).removeLoadedAdId(placementId);
        }
    }
}
