/*
 * Adapts a Bigo native ad to the app's AdBase lifecycle. load requests an ad for a slot id and
 * reports the result through notifyLoaded or notifyLoadFailed. show wraps the container's existing
 * layout in a NativeAdView so the SDK can track it. The loaded NativeAd is kept in a field that
 * the load callback sets, show reads and destroy clears, so show can only succeed after a
 * successful load. When the ad carries a bid, its price is reported and attached, together with a
 * NativeBidNotifier, to the OptAdInfoInner from the load options, so the auction can later send a
 * win or loss back to the SDK. Show success is signalled directly from show once the views are
 * registered, not from the SDK's impression callback.
 */
package app.ads.bigo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.Arrays;
import java.util.Map;

import ad.platform.AdBase;
import ad.platform.AdConfig;
import ads.bid.AdEvent;
import container.AdContainer;
import logging.AdLogger;
import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdIconView;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.AdOptionsView;
import sg.bigo.ads.api.MediaView;
import sg.bigo.ads.api.NativeAd;
import sg.bigo.ads.api.NativeAdLoader;
import sg.bigo.ads.api.NativeAdRequest;
import sg.bigo.ads.api.NativeAdView;
import sg.bigo.ads.api.VideoController;

public final class BigoNativeAdapter extends AdBase {
    public final String tag = getClass().getSimpleName();
    /**
     * Slot id of the latest load, used only to label log lines in show and the callbacks; it stays
     * empty until load runs.
     */
    public String adId = "";
    /**
     * Set by the load callback and cleared by destroy; while it is null, show builds nothing and
     * returns false.
     */
    public NativeAd nativeAd;

    public BigoNativeAdapter(AdConfig adConfig) {
        super(adConfig);
    }

    @Override
    public final void load(String placementId, Map<String, Object> adOption) {
        this.adId = placementId;
        AdLog.d("third", "[Bigo] [原生] 开始加载，adId：" + placementId);
        OptAdInfoInner info = null;
        if (adOption != null) {
            try {
                // A missing key gives null, and a value of another type makes the cast throw,
                // which is caught; either way info stays null and only the bid-info attach step is
                // skipped later.
                info = (OptAdInfoInner) adOption.get("arg_ad_data_info");
            } catch (Exception e) {
            }
        }
        // Copied to a final local so the anonymous listener can capture it.
        final OptAdInfoInner optAdInfoInner = info;
        NativeAdRequest request = new NativeAdRequest.Builder()
                .withSlotId(placementId)
                .build();
        NativeAdLoader nativeAdLoader = new NativeAdLoader.Builder()
                .withAdLoadListener(new AdLoadListener() {
                    @Override
                    public void onAdLoaded(@NonNull Ad ad) {
                        AdLogger.log(new StringBuilder("[Bigo] [原生] 加载成功，adId："), placementId, "third");
                        // Stored before setBidInfo and notifyLoaded, so code reacting to the
                        // loaded notification can already call show.
                        nativeAd = (NativeAd) ad;
                        setBidInfo(nativeAd, optAdInfoInner);
                        notifyLoaded();
                    }

                    @Override
                    public void onError(@NonNull AdError adError) {
                        int code = adError.getCode();
                        AdLog.d("third", new StringBuilder("[Bigo] [原生] 加载失败，adId：")
                                .append(placementId).append(" code：").append(adError.getCode()).append(" message：")
                                .append(adError.getMessage()).toString());
                        // The SDK's own error code and message are passed through next to the
                        // adapter's fixed first argument.
                        notifyLoadFailed(-1001, code, adError.getMessage());
                    }
                }).build();
        // Results arrive only through the listener above, never as a return value of load.
        nativeAdLoader.loadAd(request);
    }

    @Override
    public final boolean show(AdContainer adContainer) {
        AdLog.d("third", new StringBuilder("[Bigo] [原生] 开始调用show，adId：").append(adId).toString());
        Context content = adContainer.getContext();
        // Without a context no views can be made, so show fails early without any notify call.
        if (content == null) {
            return false;
        }
        boolean hasDirectShow = false;
        if (nativeAd != null) {
            AdLogger.log(new StringBuilder("[Bigo] [原生] 开始show，adId："), adId, "third");
            // The listener is attached before the views are built, so clicks, closes and SDK
            // errors after registration reach notifyClicked, notifyClosed and notifyShowFailed;
            // impression and open events do nothing because success is reported directly below.
            nativeAd.setAdInteractionListener(new AdInteractionListener() {
                @Override
                public void onAdClosed() {
                    AdLogger.log(new StringBuilder("[Bigo] [原生] 关闭，adId："), adId, "third");
                    notifyClosed();
                }

                @Override
                public void onAdImpression() {
                }

                @Override
                public void onAdClicked() {
                    AdLogger.log(new StringBuilder("[Bigo] [原生] 点击，adId："), adId, "third");
                    notifyClicked();
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdError(@NonNull AdError adError) {
                    int code = adError.getCode();
                    StringBuilder builder = new StringBuilder("[Bigo] [原生] show失败，adId：");
                    AdLogger.appendCode(builder, adId, " code：", code, " message：");
                    AdLog.d("third", builder.append(adError.getMessage()).toString());
                    notifyShowFailed(-4002, code, tag + " | " + adError.getMessage());
                }
            });
            if (nativeAd != null) {
                RelativeLayout.LayoutParams layoutParams;
                try {
                    View  myView = null;
                    // The container's first child is treated as the ad layout to wrap; an empty
                    // container builds nothing and show returns false.
                    if(adContainer.getChildCount()>0) {
                        myView=adContainer.getChildAt(0);
                    }
                    if (myView != null) {

                        String title = nativeAd.getTitle();
                        String description = nativeAd.getDescription();
                        String callToAction = nativeAd.getCallToAction();
                        // Text goes into the container's own title and description views; an empty
                        // or null call-to-action leaves the button text as it was.
                        adContainer.setTitle(title);
                        adContainer.setDesc(description);
                        if (!TextUtils.isEmpty(callToAction))
                            adContainer.setcallToActionViewText(callToAction);

                        //create ad
                        ViewGroup.LayoutParams adViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Used for the icon view only; the media view gets its own full-width,
                        // centred params.
                        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        NativeAdView nativeAdView = new NativeAdView(adContainer.getContext());
                        nativeAdView.setTag(11);
                        AdIconView adIconView = new AdIconView(adContainer.getContext());
                        adIconView.setLayoutParams(layoutParams);
                        adIconView.setTag(Integer.valueOf(1));
                        // Icon and media views go into the container's slot views, not into the
                        // wrapped layout; if a slot getter returns null, the exception is caught
                        // below and show returns false.
                        adContainer.getAdIconView().addView(adIconView);

                        MediaView mediaView = new MediaView(adContainer.getContext());
                        RelativeLayout.LayoutParams mediaParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        mediaParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                        mediaView.setLayoutParams(mediaParam);
                        mediaView.setTag(Integer.valueOf(5));
                        adContainer.getMediaView().addView(mediaView);

                        AdOptionsView adOptionsView = new AdOptionsView(adContainer.getContext());

                        adOptionsView.setBackgroundColor(Color.argb(255, 234, 234, 234));

                        int t = 8;
                        // 8 dp converted to pixels with the system display metrics; at density 2.0
                        // this gives 16 px, so the options view is 16 by 16 px.
                        final int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, t, Resources.getSystem().getDisplayMetrics());
                        RelativeLayout.LayoutParams extras = new RelativeLayout.LayoutParams(size, size);
                        extras.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        extras.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        // These margins are raw pixels, not dp, so they do not scale with screen
                        // density the way the icon size does.
                        extras.setMargins(15, 0, 15, 0);

                        adOptionsView.bringToFront();
                        adOptionsView.setTag(Integer.valueOf(8));
                        // Only a ViewGroup layout can host the options view, which is pinned to
                        // that layout's top-right corner.
                        if (myView instanceof ViewGroup) {
                            ((ViewGroup) myView).addView(adOptionsView, extras);
                        }

                        // A fallback "Ad" label of 50 by 35 px at the top of the layout is added
                        // only when the container has no ad-flag view of its own.
                        if (adContainer.getAdFlagView() == null) {
                            TextView textView = new TextView(adContainer.getContext());
                            RelativeLayout.LayoutParams textLayout = new RelativeLayout.LayoutParams(50, 35);
                            textLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            textLayout.setMargins(15, 0, 15, 0);
                            textView.setLayoutParams(textLayout);
                            textView.setBackgroundColor(Color.argb(255, 234, 234, 234));
                            textView.setGravity(Gravity.CENTER);
                            textView.setText("Ad");
                            textView.setTextSize(10);
                            textView.setTextColor(Color.argb(255, 45, 174, 201));
                            textView.bringToFront();
                            textView.setTag(Integer.valueOf(8));
                            if (myView instanceof ViewGroup) {
                                ((ViewGroup) myView).addView(textView);
                            }
                        }
                        // Title, description and call-to-action views become the clickable list
                        // given to the SDK; if the container lacks one of them, setTag throws, the
                        // catch below absorbs it and show returns false.
                        View titleView = adContainer.getTitleView();
                        titleView.setTag(Integer.valueOf(2));
                        View descView = adContainer.getDescView();
                        descView.setTag(Integer.valueOf(6));
                        View actionView = adContainer.getCallToActionView();
                        actionView.setTag(Integer.valueOf(7));
                        View[] views = new View[]{
                                titleView,
                                descView,
                                actionView,
                        };
                        // Order matters here: Android refuses to add a view that still has a
                        // parent, so the layout leaves the container first, goes into
                        // nativeAdView, and nativeAdView then takes its place in the container.
                        adContainer.removeView(myView);
                        nativeAdView.setLayoutParams(adViewParams);
                        nativeAdView.addView(myView);
                        adContainer.addView(nativeAdView);
                        // The SDK receives the wrapper, media, icon and options views plus the
                        // clickable list; show counts as done only if this call returns without
                        // throwing.
                        nativeAd.registerViewForInteraction(nativeAdView, mediaView, adIconView, adOptionsView, Arrays.asList(views));
                        hasDirectShow = true;
                    }
                } catch (Throwable throwable) {
                    // Any failure while building views is printed and swallowed, so show returns
                    // false without calling notifyShowFailed; views already added before the
                    // failure stay where they are.
                    throwable.printStackTrace();
                }
            }
            // Muting follows the app-wide setting and is applied whenever an ad is loaded, even if
            // the view setup above failed.
            if (nativeAd.getCreativeType() == NativeAd.CreativeType.VIDEO) {
                VideoController videoController = nativeAd.getVideoController();
                if (videoController != null) {
                    videoController.mute(app.ads.bootstrap.AdConfig.getInstance().isMute());
                }
            }
            if (hasDirectShow) {
                AdLog.d("third", new StringBuilder("[Bigo] [原生] 直接回调show成功，adId：").append(adId).toString());
                // Shown and finish are fired together, in that order, only after registration
                // succeeded.
                notifyShown();
                notifyFinish();
            }
        }
        return hasDirectShow;
    }

    /**
     * Prices below 1e-10, such as 0.0, count as no bid and return before reportEcpm. A price of
     * 1.5 is reported and, if info is non-null, attached as a USD AdEvent carrying the notifier.
     * Ads without a bid object skip everything.
     */
    private void setBidInfo(NativeAd ad, final OptAdInfoInner info) {
        NativeBidNotifier bidNotifier = new NativeBidNotifier(ad);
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

    private boolean isBidAd(NativeAd ad) {
        return ad != null && ad.getBid() != null;
    }

    @Override
    public final void loadAd(String id, AdEvent adEvent) {

    }

    @Override
    public final void destroy() {
        // Releases the SDK ad and clears the field, so a later show returns false; a second
        // destroy does nothing.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
