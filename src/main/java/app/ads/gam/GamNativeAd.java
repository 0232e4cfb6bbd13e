/*
 * Renders an already loaded native ad into an AdContainer by registering the container's title,
 * body, call-to-action, media, icon and flag views on a new NativeAdView. It then moves the
 * container's first child inside that view. load records the ad id and hands loading to
 * TaskExecutor. show works only from the nativeAd field, which this class reads but never fills.
 * destroy releases that ad and clears the field, so a later show returns false.
 */
package app.ads.gam;

import ad.platform.AdBase;
import ad.platform.AdAdapterContext;
import ads.bid.AdEvent;
import container.AdContainer;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.exoplayer2.d.b0_2;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.jalvator.ads.admanager.log.AdLog;

import executor.TaskExecutor;
import logging.AdLogger;

import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;

public final class GamNativeAd extends AdBase {

    public final LinkedList<NativeAd> loadedAds = new LinkedList<>();

    public final LinkedList<UUID> pendingUuids = new LinkedList<>();

    public String adId;

    public NativeAd nativeAd;

    public GamNativeAd(AdAdapterContext callback) {
        super(callback);
    }

    @Override
    public final boolean show(AdContainer adContainer) {
        // success becomes true only after every binding step completes. Any Throwable along the
        // way is printed, and show returns false.
        boolean success = false;
        AdLog.d("third", (new StringBuilder("[GAM] [原生] 开始调用show，adId：")).append(this.adId).toString());
        // Views cannot be created without a context, so a context-less container makes show return
        // false.
        if (adContainer.getContext() != null) {
            AdLogger.log((new StringBuilder("[GAM] [原生] 开始show，adId：")), this.adId, "third");

            // The field is read once into a local. A null value means nothing is loaded or the ad
            // was destroyed, and show then returns false.
            NativeAd nativeAd = this.nativeAd;
            if (nativeAd != null) {
                try {
                    String headline = nativeAd.getHeadline();
                    String description = nativeAd.getBody();
                    String callToAction = nativeAd.getCallToAction();
                    adContainer.setTitle(headline);
                    adContainer.setDesc(description);
                    adContainer.setcallToActionViewText(callToAction);
                    // Each asset view is registered only if the container supplies it, so a
                    // container may omit any of them.
                    NativeAdView nativeAdView = new NativeAdView(adContainer.getContext());
                    View titleView = adContainer.getTitleView();
                    if (titleView != null) {
                        nativeAdView.setHeadlineView(titleView);
                    }
                    View descView = adContainer.getDescView();
                    if (descView != null) {
                        nativeAdView.setBodyView(descView);
                    }
                    View callToActionView = adContainer.getCallToActionView();
                    if (callToActionView != null) {
                        nativeAdView.setCallToActionView(callToActionView);
                    }
                    ViewGroup mediaView = adContainer.getMediaView();
                    if (mediaView != null) {
                        // The media slot is emptied first so repeated show calls do not stack
                        // several MediaViews in it.
                        mediaView.removeAllViews();
                        MediaView adMediaView = new MediaView(adContainer.getContext());
                        mediaView.addView(adMediaView);
                        // Full width, wrapped height, centred in the parent.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        adMediaView.setLayoutParams(layoutParams);
                        nativeAdView.setMediaView(adMediaView);
                    }
                    ViewGroup adIconView = adContainer.getAdIconView();
                    if (adIconView != null) {
                        adIconView.removeAllViews();
                        ImageView imageView = new ImageView(adContainer.getContext());
                        // The image view is added before getLayoutParams is called because addView
                        // gives it default layout params. Without this, iconParams would be null
                        // and the width assignment would throw.
                        adIconView.addView(imageView);
                        ViewGroup.LayoutParams iconParams = imageView.getLayoutParams();
                        iconParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        iconParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        NativeAd.Image icon = nativeAd.getIcon();
                        // A missing icon or drawable leaves the image view empty, but it is still
                        // registered as the icon view.
                        if (!(icon == null || icon.getDrawable() == null)) {
                            imageView.setImageDrawable(icon.getDrawable());
                        }
                        nativeAdView.setIconView(imageView);
                    }
                    // Only a flag view created here is attached to the container afterwards
                    TextView createdFlagView = null;
                    TextView adFlagView = adContainer.getAdFlagView();
                    if (adFlagView == null) {
                        createdFlagView = new TextView(adContainer.getContext());
                        // The fallback flag is 50 by 35 pixels, pinned to the top with 15-pixel
                        // side margins. These rules only take effect if its eventual parent is a
                        // RelativeLayout.
                        RelativeLayout.LayoutParams flagParams = new RelativeLayout.LayoutParams(50, 35);
                        flagParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        flagParams.setMargins(15, 0, 15, 0);
                        createdFlagView.setLayoutParams(flagParams);
                        createdFlagView.setBackgroundColor(Color.argb(255, 234, 234, 234));
                        createdFlagView.setGravity(Gravity.CENTER);
                        createdFlagView.setText("Ad");
                        createdFlagView.setTextSize(10.0f);
                        createdFlagView.setTextColor(Color.argb(255, 45, 174, 201));
                        nativeAdView.setAdvertiserView(createdFlagView);
                    } else {
                        nativeAdView.setAdvertiserView(adFlagView);
                    }
                    // setNativeAd comes after all asset views are registered, and the AdChoices
                    // view is looked up only afterwards.
                    nativeAdView.setNativeAd(nativeAd);
                    View adChoicesView = nativeAdView.getAdChoicesView();
                    if (adChoicesView != null) {
                        adChoicesView.bringToFront();
                    }
                    // The container's first child is moved inside the NativeAdView, and the
                    // NativeAdView takes its place. If the container has no children, the
                    // NativeAdView is never attached.
                    if (adContainer.getChildCount() > 0) {
                        View childAt = adContainer.getChildAt(0);
                        adContainer.removeView(childAt);
                        nativeAdView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        nativeAdView.addView(childAt);
                        adContainer.addView(nativeAdView);
                    }
                    if (createdFlagView != null) {
                        // A view can have only one parent, and addView throws if it already has
                        // one, so any existing parent is detached first.
                        if (createdFlagView.getParent() instanceof ViewGroup) {
                            ((ViewGroup) createdFlagView.getParent()).removeView(createdFlagView);
                        }
                        // The flag is added last and brought to the front so it draws above the
                        // reparented ad content.
                        adContainer.addView(createdFlagView);
                        createdFlagView.bringToFront();
                    }
                    success = true;
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return success;
    }


    @Override
    public final void destroy() {
        // The SDK ad is released, and the field is nulled so show cannot reuse a destroyed ad.
        // Exceptions are only printed.
        try {
            if (this.nativeAd != null) {
                this.nativeAd.destroy();
                this.nativeAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void loadAd(String str, AdEvent adEvent) {
    }


    @Override
    public final void load(String adId, Map<String, Object> map) {
        this.adId = adId;
        // The id is stored before the task is queued so later show logs carry it. Loading runs on
        // the executor, not the caller's thread.
        TaskExecutor.getInstance().execute(new b0_2(this, adId, 3));
    }
}
