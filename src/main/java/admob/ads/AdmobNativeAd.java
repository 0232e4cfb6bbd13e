/*
 * Wraps one Google Mobile Ads native ad behind the AdBase contract. load() posts to the main
 * thread and builds an AdLoader: its NativeLoadedListener stores the result and settles the price,
 * and its AdListener maps clicks, impressions, closes and failures onto the base notify methods.
 * show() then binds the stored nativeAd into a NativeAdView built around the caller's AdContainer
 * views. adSourceId is set by the load listener and again in show. It decides, through
 * AdmobUtils.getNetworkId, whether events use the per-network notify variants. destroy() releases
 * only the current nativeAd.
 */
package admob.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optUtils.AdmobEcpmUtil;

import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;

import logging.AdLogger;
import app.ads.EcpmReporter;
import util.AdUtils;
import ads.bid.AdEvent;
import app.AppContext;
import ad.platform.AdBase;
import ad.platform.AdConfig;
import widget.AdContainer;

/**
 * Admob 原生
 */
public final class AdmobNativeAd extends AdBase {
    /**
     * Set by load(). In test mode a fixed test unit replaces the passed id, so this can differ
     * from what the caller supplied.
     */
    public String adUnitId;
    /**
     * Bound to the main looper, so load() builds the AdLoader and sends the request on the UI
     * thread.
     */
    public Handler handler;
    /**
     * The ad that show() renders. The first successful load callback fills it, and destroy() sets
     * it back to null.
     */
    public NativeAd nativeAd;
    /**
     * Ads that load while nativeAd is already set are appended here by NativeLoadedListener. Each
     * one is paired, by position, with a random UUID in pendingAdIds.
     */
    public final LinkedList<NativeAd> pendingAds = new LinkedList<>();
    public final LinkedList<UUID> pendingAdIds  = new LinkedList<>();

    /**
     * Empty until response info is read. An empty or unlisted id makes getNetworkId return -1, and
     * events then fall back to the generic notify calls.
     */
    public String adSourceId = "", adSourceInstanceId = "";

    // 最近一次加载回传的价格
    public double ecpm = -1d;

    /**
     * Raises the price only when ecpm beats a bar. If a cached ecpm exists under the unit key,
     * that cached value is the bar; otherwise lastEcpm is. For example, ecpm 0.5 against a cached
     * 0.3 calls updatePrice(0.5). With no cached value and lastEcpm 0.6, the price is left alone.
     * A value of zero or below skips the comparison entirely.
     */
    public static void reportEcpm(AdmobNativeAd ad, double ecpm, double lastEcpm) {
        if (ecpm > 1.0E-12d) {
            StringBuilder sb = new StringBuilder();
            sb.append(ad.adUnitId);
            sb.append("_");
            sb.append(4);
            // The key is the unit id followed by "_4", for example "unit_4". A positive cached
            // value takes precedence over lastEcpm.
            double cpm = AdmobEcpmUtil.getInstance().getEcpm(sb.toString());
            if (cpm > 1.0E-12d) {
                if (ecpm > cpm) {
                    ad.updatePrice(ecpm);
                }
            } else if (ecpm > lastEcpm) {
                ad.updatePrice(ecpm);
            }
        }
        // Load success is reported whether or not the price changed.
        ad.notifyLoaded();
    }
    public AdmobNativeAd(final AdConfig adConfig) {
        super(adConfig);
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final boolean show(final AdContainer adContainer) {
        AdLog.d("third", "[Admob] [原生] 开始调用show，adId：" + adUnitId);
        final Context context = adContainer.getContext();
        boolean shown = false;
        if (context != null) {
            try {
                // Refreshes the source ids from the adapter that served the ad. Any exception here
                // is swallowed, including one from a null nativeAd, and show carries on to the
                // null check below.
                if (nativeAd.getResponseInfo() != null) {
                    AdapterResponseInfo loadedAdapterResponseInfo = nativeAd.getResponseInfo().getLoadedAdapterResponseInfo();
                    if (loadedAdapterResponseInfo != null) {
                        adSourceId = loadedAdapterResponseInfo.getAdSourceId();
                        adSourceInstanceId = loadedAdapterResponseInfo.getAdSourceInstanceId();
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            AdLogger.logAppend(new StringBuilder("[Admob] [原生] 开始show，adId："), adUnitId, "third");
            // Captured once for the rest of show. A null field means nothing is loaded or
            // destroy() has run, and show returns false.
            final NativeAd nativeAd = this.nativeAd;
            if (nativeAd != null) {
                try {
                    final String headline = nativeAd.getHeadline();
                    final String body = nativeAd.getBody();
                    final String callToAction = nativeAd.getCallToAction();
                    adContainer.setTitle(headline);
                    adContainer.setDesc(body);
                    // The call-to-action text is replaced only when the ad supplies one; otherwise
                    // the container keeps its own text.
                    if (!TextUtils.isEmpty(callToAction)) {
                        adContainer.setcallToActionViewText(callToAction);
                    }

                    TextView textView = null;
                    // Container views are registered by role. A view the container lacks is simply
                    // left unregistered.
                    final NativeAdView nativeAdView = new NativeAdView(adContainer.getContext());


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

                    ViewGroup mediaViewGroup = adContainer.getMediaView();
                    if (mediaViewGroup != null) {
                        // Old content is cleared and a fresh MediaView is added with MATCH_PARENT
                        // width, WRAP_CONTENT height (-1, -2) and CENTER_IN_PARENT (rule 13).
                        // These RelativeLayout params only act as such when the media container is
                        // a RelativeLayout.
                        mediaViewGroup.removeAllViews();
                        final MediaView mediaView = new MediaView(adContainer.getContext());
                        mediaViewGroup.addView(mediaView);
                        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
                        layoutParams.addRule(13);
                        mediaView.setLayoutParams(layoutParams);
                        nativeAdView.setMediaView(mediaView);
                    }

                    final ViewGroup adIconView = adContainer.getAdIconView();
                    if (adIconView != null) {
                        adIconView.removeAllViews();
                        final ImageView imageView = new ImageView(adContainer.getContext());
                        adIconView.addView(imageView);
                        // addView has already given the ImageView default layout params. They are
                        // switched here to MATCH_PARENT in both directions.
                        final ViewGroup.LayoutParams layoutParams2 = imageView.getLayoutParams();
                        layoutParams2.height = (layoutParams2.width = -1);
                        final NativeAd.Image icon = nativeAd.getIcon();
                        // The icon is optional. Without a drawable the ImageView stays empty but
                        // is still registered as the icon view.
                        if (icon != null && icon.getDrawable() != null) {
                            imageView.setImageDrawable(icon.getDrawable());
                        }
                        nativeAdView.setIconView(imageView);
                    }

                    TextView adFlagView = adContainer.getAdFlagView();
                    // When the container has no flag view, a 50x35 pixel "Ad" label is built. It
                    // is aligned to the parent top (rule 10), its text is centered (gravity 17),
                    // and it is registered as the advertiser view. It is attached to the container
                    // near the end of show.
                    if (adFlagView == null) {
                        textView = new TextView(adContainer.getContext());
                        final RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(50, 35);
                        layoutParams3.addRule(10);
                        layoutParams3.setMargins(15, 0, 15, 0);
                        textView.setLayoutParams(layoutParams3);
                        textView.setBackgroundColor(Color.argb(255, 234, 234, 234));
                        textView.setGravity(17);
                        textView.setText("Ad");
                        textView.setTextSize(10.0f);
                        textView.setTextColor(Color.argb(255, 45, 174, 201));
                        nativeAdView.setAdvertiserView(textView);
                    } else {
                        nativeAdView.setAdvertiserView(adFlagView);
                    }

                    // setNativeAd is called only after every view has been registered.
                    nativeAdView.setNativeAd(nativeAd);
                    final View adChoicesView = nativeAdView.getAdChoicesView();
                    if (adChoicesView != null) {
                        // Keeps the AdChoices overlay above the registered views.
                        adChoicesView.bringToFront();
                    }

                    // The container's first child is moved inside the NativeAdView, and the
                    // NativeAdView takes its place in the container. Only the child at index 0 is
                    // moved. With an empty container this step is skipped and the NativeAdView is
                    // not attached.
                    if (adContainer.getChildCount() > 0) {
                        final View child = adContainer.getChildAt(0);
                        adContainer.removeView(child);
                        nativeAdView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                        nativeAdView.addView(child);
                        adContainer.addView(nativeAdView);
                    }

                    // The generated label is detached from any parent and added straight to the
                    // container on top, so it overlays the wrapped content.
                    if (textView != null) {
                        if (textView.getParent() instanceof ViewGroup) {
                            ((ViewGroup)textView.getParent()).removeView(textView);
                        }
                        adContainer.addView(textView);
                        textView.bringToFront();
                    }
                    // Reached only when no step above threw. Any Throwable leaves the result
                    // false.
                    shown = true;
                }
                catch (Throwable t) {
                    t.printStackTrace();
                }
                return shown;
            }
            return false;
        }
        return false;
    }

    // 父类方法
    @Override
    public final void destroy() {
        try {
            // The null check plus clearing the field make repeated calls harmless.
            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAd = null;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void loadAd(final String name, final AdEvent adEvent) {

    }

    @Override
    public final void load(final String adUnitId, final Map<String, Object> params) {
        // Test mode swaps in a fixed unit id; both later logs and the request use this.adUnitId.
        if (AdUtils.isTestMode(this.config)) {
            this.adUnitId = "ca-app-pub-3940256099942544/2247696110";
        } else {
            this.adUnitId = adUnitId;
        }

        String contentUrl = "";
        try{
            if (params != null) {
                // A missing key leaves contentUrl null, which the check before the request
                // handles. A non-String value throws here; that is swallowed and contentUrl stays
                // empty.
                contentUrl = (String) params.get("arg_ad_content_url");
            }
        }catch (Exception ignore){ }
        AdLog.d("third", "[Admob] [原生] contentUrl：" + contentUrl);
        String finalContentUrl = contentUrl;
        // Everything below runs later on the main thread. params is read at that point, so the map
        // must still hold its entries then.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                final Context context = AppContext.getInstance().getContext();
                String floorStr = "";
                double lastCpmFloor = -1;
                double lastEcpm = -1;
                if (params != null) {
                    try{
                        floorStr = (String) params.get("arg_cpm_for_floor");
                        if (!TextUtils.isEmpty(floorStr)) {
                            // The floor arrives as a string scaled by 100, so "150" gives
                            // lastCpmFloor 1.5. The raw string, not the scaled value, is what gets
                            // sent as the rusd extra.
                            lastCpmFloor = Double.parseDouble(floorStr) / 100d;
                        }
                        // A missing or non-Double value throws while unboxing and leaves lastEcpm
                        // at -1. lastCpmFloor has already been set by then.
                        lastEcpm = (Double) params.get("arg_cpm_for_server");

                    }catch (Exception ignore){
                    }
                }


                final double dlastCpmFloor = lastCpmFloor;

                // The listener receives the floor as its price and lastEcpm as its fallback.
                final AdLoader build = new AdLoader.Builder(context, AdmobNativeAd.this.adUnitId).forNativeAd(new NativeLoadedListener(AdmobNativeAd.this, dlastCpmFloor, lastEcpm)).withAdListener(new AdListener() {
                    // Lets onAdOpened count a click only when onAdClicked has not already reported
                    // one.
                    boolean clicked = false;
                    @Override
                    public void onAdClicked() {
                        this.clicked = true;
                        AdLogger.logAppend(new StringBuilder("[Admob] [原生] 点击，adId："), AdmobNativeAd.this.adUnitId, "third");
                        // A source id that maps to a network routes the click through
                        // notifyClickedFromNetwork; otherwise the generic notifyClicked is used.
                        final int networkId = AdmobUtils.getNetworkId(adSourceId);
                        if (networkId > -1) {
                            notifyClickedFromNetwork(networkId);
                        }
                        else {
                            notifyClicked();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        this.clicked = false;
                        AdLogger.logAppend(new StringBuilder("[Admob] [原生] 关闭，adId："), AdmobNativeAd.this.adUnitId, "third");
                        notifyClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull final LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);

                        // 回调价格
                        if (dlastCpmFloor > 0.0){
                            EcpmReporter.getInstance().recordRequestFailed(AdmobNativeAd.this.adUnitId, dlastCpmFloor);
                        }
                        AdLog.d("third", "[Admob] [原生] 加载失败，adId：" + AdmobNativeAd.this.adUnitId + " code：" + loadAdError.getCode() + " message：" + loadAdError.toString());
                        // Passes the fixed -1001 code together with the SDK error code and text.
                        notifyLoadFailed(-1001, loadAdError.getCode(), loadAdError.toString());
                    }

                    @Override
                    public void onAdImpression() {
                        // An impression clears the flag, so a later open with no click callback is
                        // counted as a click.
                        this.clicked = false;
                        AdLogger.logAppend(new StringBuilder("[Admob] [原生] show成功，adId："), AdmobNativeAd.this.adUnitId, "third");
                        final int networkId = AdmobUtils.getNetworkId(adSourceId);
                        if (networkId > -1) {
                            notifyShownFromNetwork(networkId);
                        }
                        else {
                            notifyShown();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        // An open without a preceding onAdClicked counts as a click. The flag is
                        // cleared in both cases.
                        if (!this.clicked) {
                            final int networkId = AdmobUtils.getNetworkId(adSourceId);
                            if (networkId > -1) {
                                notifyClickedFromNetwork(networkId);
                            }
                            else {
                                notifyClicked();
                            }
                        }
                        this.clicked = false;
                        notifyOpened();
                    }
                }).build();
                AdLog.d("third", "[Admob] [原生] 开始加载，adId：" + AdmobNativeAd.this.adUnitId);
                // The extras bundle is attached even when empty. rusd is set only for a non-empty
                // floor string, matching AdmobUtils.createRequestBuilder.
                Bundle extras = new Bundle();
                if (!TextUtils.isEmpty(floorStr)) {
                    AdLog.d("admob动态底价", "设置Admob底价：" + floorStr);
                    extras.putString("rusd", floorStr);
                }
                // The content URL is set only when non-empty; apart from that, both branches build
                // the same request.
                if(finalContentUrl!=null && !finalContentUrl.isEmpty()){
                    final AdRequest request = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .setContentUrl(finalContentUrl).build();
                    build.loadAd(request);
                }else{
                    final AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                    build.loadAd(request);
                }
            }
        });
    }
}
