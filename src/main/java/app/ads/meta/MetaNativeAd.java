/*
 * Loads a Meta native ad and binds it into an AdContainer supplied by the caller. load and loadAd
 * each create a fresh NativeAd, the second with a bid payload, and attach a listener that relays
 * load, error, click and impression callbacks. show copies the ad's text into the container's
 * title, description and call-to-action views, and creates SDK MediaViews in its media and icon
 * slots. It then registers the clickable views, wraps the container's first child in a
 * NativeAdLayout with an AdOptionsView, and tags each view with its role. show returns true
 * without calling notifyShown; shown is reported only when the impression is logged.
 */
package app.ads.meta;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ad.platform.AdBase;
import ad.platform.AdConfig;
import container.AdContainer;
import ads.bid.AdEvent;
import app.AppContext;
import logging.AdLogger;

public final class MetaNativeAd extends AdBase {
    public String adId = "";
    public NativeAd nativeAd;

    /**
     * Relays native SDK callbacks; onMediaDownloaded is ignored.
     */
    public final class NativeAdEventListener implements NativeAdListener {
        @Override
        public final void onMediaDownloaded(Ad ad) {
        }

        @Override
        public final void onAdLoaded(Ad ad) {
            AdLogger.log(new StringBuilder("[Meta] [原生] 加载成功，adId："), MetaNativeAd.this.adId, "third");
            MetaNativeAd.this.notifyLoaded();
        }

        @Override
        public final void onError(Ad ad, AdError adError) {
            AdLog.d("third", "[Meta] [原生] 加载失败，adId：" + MetaNativeAd.this.adId + " code：" + adError.getErrorCode() + " message：" + adError.getErrorMessage());
            MetaNativeAd.this.notifyLoadFailed(-1001, adError.getErrorCode(), adError.getErrorMessage());
        }

        @Override
        public final void onAdClicked(Ad ad) {
            AdLogger.log(new StringBuilder("[Meta] [原生] 点击，adId："), MetaNativeAd.this.adId, "third");
            MetaNativeAd.this.notifyClicked();
        }

        @Override
        public final void onLoggingImpression(Ad ad) {
            // On each impression notifyDismiss is called before notifyShown, in the same order as
            // the interstitial adapter.
            MetaNativeAd.this.notifyDismiss();
            MetaNativeAd.this.notifyShown();
        }
    }

    public MetaNativeAd(AdConfig adConfig) {
        super(adConfig);
    }

    @Override
    public final void load(String str, Map<String, Object> map) {
        this.adId = str;
        AdLog.d("third", "[Meta] [原生] 开始加载，adId：" + str);
        Context applicationContext = AppContext.getInstance().getContext();
        // A new NativeAd is created per call and replaces the held one.
        this.nativeAd = new NativeAd(applicationContext, str);
        NativeAdEventListener nativeAdEventListener = new NativeAdEventListener();
        NativeAd nativeAd = this.nativeAd;
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdEventListener).build());
    }

    @Override
    public final void loadAd(String str, AdEvent adEvent) {
        this.adId = str;
        AdLog.d("third", "[Meta] [原生] 开始加载，adId：" + str);
        Context applicationContext = AppContext.getInstance().getContext();
        this.nativeAd = new NativeAd(applicationContext, str);
        NativeAdEventListener nativeAdEventListener = new NativeAdEventListener();
        NativeAd nativeAd = this.nativeAd;
        // adEvent must not be null; its payload goes to withBid as is.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withBid(adEvent.payload).withAdListener(nativeAdEventListener).build());
    }

    @Override
    public final boolean show(AdContainer adContainer) {
        AdLog.d("third", "[Meta] [原生] 开始调用show，adId：" + this.adId);
        Context context = adContainer.getContext();
        // Needs both a container context and a NativeAd from an earlier load call. Otherwise it
        // returns false without touching the container.
        if (context != null && this.nativeAd != null) {
            AdLogger.log(new StringBuilder("[Meta] [原生] 开始show，直接回调show成功，adId："), this.adId, "third");
            if (this.nativeAd == null) {
                return false;
            }
            com.facebook.ads.MediaView mediaView;
            if (adContainer.getTitleView() != null) {
                adContainer.setTitle(this.nativeAd.getAdvertiserName());
            }
            if (adContainer.getDescView() != null) {
                adContainer.setDesc(this.nativeAd.getAdBodyText());
            }
            // The call-to-action text is set only when the view exists and the ad's text is
            // non-empty. An empty value leaves the view's existing text in place.
            if (!(adContainer.getCallToActionView() == null || TextUtils.isEmpty(this.nativeAd.getAdCallToAction()))) {
                adContainer.setcallToActionViewText(this.nativeAd.getAdCallToAction());
            }
            com.facebook.ads.MediaView mediaView2 = null;
            // The media slot is emptied and given a fresh MediaView, which RelativeLayout params
            // centre in the slot.
            if (adContainer.getMediaView() != null) {
                adContainer.getMediaView().removeAllViews();
                mediaView = new com.facebook.ads.MediaView(adContainer.getContext());
                adContainer.getMediaView().addView(mediaView);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                mediaView.setLayoutParams(layoutParams);
            } else {
                mediaView = null;
            }
            if (adContainer.getAdIconView() != null) {
                adContainer.getAdIconView().removeAllViews();
                mediaView2 = new com.facebook.ads.MediaView(adContainer.getContext());
                adContainer.getAdIconView().addView(mediaView2);
                // getLayoutParams is read after addView, which gives the child default params, so
                // it is not null here. Both dimensions then fill the icon slot.
                mediaView2.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                mediaView2.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            // Each getter's result is added unchecked, so entries are null for views the container
            // lacks.
            List<View> arrayList = new ArrayList<>();
            arrayList.add(mediaView2);
            arrayList.add(mediaView);
            arrayList.add(adContainer.getTitleView());
            arrayList.add(adContainer.getDescView());
            arrayList.add(adContainer.getCallToActionView());
            // Registration uses mediaView as the media view, mediaView2 as the icon view and the
            // list as the clickable views. It happens before the wrapping below.
            this.nativeAd.registerViewForInteraction(adContainer, mediaView, mediaView2, arrayList);
            // Only the first child is moved. For children [A, B] the result is [B, layout holding
            // A and the options view], because the new layout is appended at the end.
            if (adContainer.getChildCount() > 0) {
                NativeAdLayout nativeAdLayout = new NativeAdLayout(adContainer.getContext());
                View childAt = adContainer.getChildAt(0);
                adContainer.removeView(childAt);
                nativeAdLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                nativeAdLayout.addView(childAt);
                View adOptionsView = new AdOptionsView(adContainer.getContext(), this.nativeAd, nativeAdLayout);
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams2.gravity = Gravity.END;
                // The margins are raw pixels, 15 on the left and right, and gravity END puts the
                // options view at the trailing edge.
                layoutParams2.setMargins(15, 0, 15, 0);
                nativeAdLayout.addView(adOptionsView, layoutParams2);
                adContainer.addView(nativeAdLayout);
            }
            // Each bound view is tagged with its role; views the container lacks are skipped.
            if (mediaView2 != null) {
                NativeAdBase.NativeComponentTag.tagView(mediaView2, NativeAdBase.NativeComponentTag.AD_ICON);
            }
            if (adContainer.getTitleView() != null) {
                NativeAdBase.NativeComponentTag.tagView(adContainer.getTitleView(), NativeAdBase.NativeComponentTag.AD_TITLE);
            }
            if (adContainer.getDescView() != null) {
                NativeAdBase.NativeComponentTag.tagView(adContainer.getDescView(), NativeAdBase.NativeComponentTag.AD_BODY);
            }
            if (adContainer.getCallToActionView() != null) {
                NativeAdBase.NativeComponentTag.tagView(adContainer.getCallToActionView(), NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
            }
            return true;
        }
        return false;
    }

    @Override
    public final void destroy() {
        // Nulling the field makes a later show return false until a load runs again.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
            this.nativeAd = null;
        }
    }
}
