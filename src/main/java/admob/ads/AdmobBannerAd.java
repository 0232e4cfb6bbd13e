/*
 * Loads and shows one AdMob banner view for the ad platform layer. onPlatformEvent picks the unit
 * id and posts view creation, sizing, listener wiring and loadAd to the main thread. The listener
 * turns SDK callbacks into the base class's notify calls for loaded, failed, shown, clicked and
 * closed. show attaches the loaded view to a container. An impression that arrives before show is
 * held in pendingImpression and reported from show, so notifyShown fires only after show was
 * called. destroy releases the view.
 */
package admob.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.admanager.log.ThrowableLogHelper;
import com.jalvator.ads.optUtils.AdmobEcpmUtil;

import logging.AdLogger;
import app.AppContext;
import app.ads.EcpmReporter;
import util.AdUtils;
import ads.bid.AdEvent;
import ad.platform.AdAdapterContext;
import ad.platform.AdInterstitialBase;
import pricing.PriceConverter;
import lifecycle.ActivityStack;

import java.util.Map;
import java.util.Objects;

public final class AdmobBannerAd extends AdInterstitialBase {

    /**
     * Created on the main thread by onPlatformEvent. It is null before that and after destroy, and
     * show then returns false.
     */
    public AdView adView;

    /**
     * Stays -1 until the posted load copies the caller's style. Style 1002 selects a medium
     * rectangle ad size and a fixed 300x250 dp layout in show.
     */
    public int bannerStyle = -1;

    public String adId = "";
    public Handler handler;

    public String adSourceId = "";
    public String adSourceInstanceId = "";
    /**
     * Holds the floor after PriceConverter, set only after a successful load with a positive
     * floor; otherwise it stays -1.
     */
    public double ecpm = -1;
    /**
     * Together with pendingImpression, this orders impression reporting. An impression before show
     * sets pendingImpression and show reports it later; an impression after show is reported at
     * once. Both flags are reset at the start of each load.
     */
    public boolean showRequested;
    public boolean pendingImpression;

    public AdmobBannerAd(AdAdapterContext adapterContext) {
        super(adapterContext, 0);
        // The handler uses the main looper, so view creation and loading run on the UI thread
        // whichever thread calls onPlatformEvent.
        handler = new Handler(Looper.getMainLooper());
    }

    // Reports the floor eCPM when it beats the bid eCPM (or the server eCPM if there is no bid), then finishes the load.
    public static void applyEcpm(AdmobBannerAd ad, double floorCpm, double serverCpm) {
        // The 1e-12 thresholds treat zero and negative values, such as the -1 defaults, as absent.
        // Example: floor 2.5 with bid 2.0 reports 2.5; floor 2.5 with no bid and server 3.0
        // reports nothing. loadFinished runs in every case.
        if (floorCpm > 1e-12) {
            double bidCpm = AdmobEcpmUtil.getInstance().getEcpm(ad.adId + "_" + "4");
            if (bidCpm > 1e-12) {
                if (floorCpm > bidCpm) {
                    ad.reportEcpm(floorCpm);
                }
            } else {
                if (floorCpm > serverCpm) {
                    ad.reportEcpm(floorCpm);
                }
            }
        }
        ad.loadFinished();
    }

    // Screen width in dp.
    public static int getScreenWidthDp(Context context) {
        int widthPixels;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Falls back to the resources' display metrics when no WindowManager is returned.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(displayMetrics);
        } else {
            displayMetrics = context.getResources().getDisplayMetrics();
        }
        widthPixels = displayMetrics.widthPixels;
        // Example: 1080 px at density 2.625 gives 411.43, which is truncated to 411 dp.
        return (int) ((float) widthPixels / displayMetrics.density);
    }

    @Override
    public final void onPlatformEvent(String adUnitId, int bannerStyle,
                           @NonNull Map<String, Object> variousArgs) {
        // In test mode a fixed test unit id replaces the caller's id.
        if (AdUtils.isTestMode(adConfig)) {
            adId = "ca-app-pub-3940256099942544/6300978111";
        } else {
            adId = adUnitId;
        }

        // Objects.equals compares against a boxed Integer. A missing style, or one stored as
        // another numeric type, therefore sets none of the three flags.
        boolean isInlineAdaptiveBanner = Objects.equals(variousArgs.get("arg_ad_banner_style"), 40101);
        boolean isTopCollapsibleBanner = Objects.equals(variousArgs.get("arg_ad_banner_style"), 40102);
        boolean isBottomCollapsibleBanner = Objects.equals(variousArgs.get("arg_ad_banner_style"), 40103);

        handler.post(new Runnable() {
            @Override
            public void run() {
                // Reset on every load so impression state from an earlier load does not carry
                // over.
                showRequested = false;
                pendingImpression = false;

                Context context = null;
                // Collapsible banners are built on the top Activity of ActivityStack when the
                // stack is not empty. Other styles, an empty stack, or any failure while reading
                // the stack fall back to the application context.
                if (isTopCollapsibleBanner || isBottomCollapsibleBanner) {
                    ActivityStack activityStack = ActivityStack.Holder.INSTANCE;
                    try {
                        if (!activityStack.activities.empty()) {
                            context = (Activity) activityStack.activities.lastElement();
                        }
                    } catch (Throwable ignored) {
                        context = null;
                    }
                }
                if (context == null) {
                    context = AppContext.getInstance().getContext();
                }
                final AdView view = new AdView(context);
                adView = view;
                AdmobBannerAd.this.bannerStyle = bannerStyle;
                // Size priority is inline adaptive first (screen width, max height 250), then
                // style 1002 as a medium rectangle. Otherwise the banner is anchored adaptive for
                // the current orientation at full screen width.
                if (isInlineAdaptiveBanner) {
                    view.setAdSize(AdSize.getInlineAdaptiveBannerAdSize(getScreenWidthDp(context), 250));
                } else if (bannerStyle == 1002) {
                    view.setAdSize(AdSize.MEDIUM_RECTANGLE);
                } else {
                    view.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, getScreenWidthDp(context)));
                }
                view.setAdUnitId(adId);

                double cpmForFloor = -1;
                double cpmForServer = -1;
                String cpmForFloorString = "";
                // The floor string is in hundredths, so "250" becomes 2.5. The first failure stops
                // reading: a bad floor string also leaves cpmForServer at -1, and a missing or
                // non-Double server value leaves it at -1.
                try {
                    if (variousArgs != null) {
                        cpmForFloorString = (String) variousArgs.get("arg_cpm_for_floor");
                        if (!TextUtils.isEmpty(cpmForFloorString)) {
                            cpmForFloor = Double.parseDouble(cpmForFloorString) / 100;
                        }
                        cpmForServer = (double) variousArgs.get("arg_cpm_for_server");
                    }
                } catch (Exception ignored) {
                }

                // Final copies so the anonymous listener classes below can capture them.
                final double finalCpmForFloor = cpmForFloor;
                final double finalCpmForServer = cpmForServer;
                view.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        AdLogger.log(new StringBuilder("[Admob] [Banner] 关闭，adId："), adId, "third");
                        notifyClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Failed requests are recorded against the floor only when a positive
                        // floor was supplied.
                        if (finalCpmForFloor > 0) {
                            EcpmReporter.getInstance().recordRequestFailed(adId, finalCpmForFloor);
                        }
                        AdLog.d("third", "[Admob] [Banner] 加载失败，adId：" + adId + " code：" + adError.getCode() + " message：" + adError.toString());

                        notifyLoadFailed(-1001, adError.getCode(), "AdMob no msg, " + "BannerAd" + " Load Fail, " + "errorMsg = " + adError.toString());
                    }

                    @Override
                    public void onAdImpression() {
                        // An impression before show is deferred; show replays it once the view is
                        // attached.
                        if (showRequested) {
                            AdLogger.log(new StringBuilder("[Admob] [Banner] show成功，adId："), adId, "third");
                            // A non-negative id from getNetworkId selects the notifyShown overload
                            // that carries it; otherwise the plain overload is used.
                            int platformId = AdmobUtils.getNetworkId(adSourceId);
                            if (platformId > -1) {
                                notifyShown(platformId);
                            } else {
                                notifyShown();
                            }
                        } else {
                            pendingImpression = true;
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        AdLogger.log(new StringBuilder("[Admob] [Banner] 加载成功，adId："), adId, "third");

                        // With a positive floor, the request is recorded as a success and ecpm
                        // keeps the converted floor.
                        if (finalCpmForFloor > 0) {
                            EcpmReporter.getInstance().recordRequestSuccess(adId, finalCpmForFloor);
                            ecpm = PriceConverter.convert(finalCpmForFloor);
                        }

                        // If the loaded adapter's source maps to a network id, the same floor
                        // check as applyEcpm runs and notifyLoaded(platformId) completes the load.
                        // A null adapter info, an unmapped source or any exception goes through
                        // applyEcpm instead, which ends with loadFinished.
                        try {
                            ResponseInfo responseInfo = adView.getResponseInfo();
                            AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
                            if (loadedAdapterResponseInfo != null) {
                                adSourceId = loadedAdapterResponseInfo.getAdSourceId();
                                adSourceInstanceId = loadedAdapterResponseInfo.getAdSourceInstanceId();
                                int platformId = AdmobUtils.getNetworkId(adSourceId);
                                if (platformId > -1) {
                                    if (finalCpmForFloor > 1e-12) {
                                        double bidCpm = AdmobEcpmUtil.getInstance().getEcpm(adId + "_" + "4");
                                        if (bidCpm > 1e-12) {
                                            if (finalCpmForFloor > bidCpm) {
                                                reportEcpm(finalCpmForFloor);
                                            }
                                        } else {
                                            if (finalCpmForFloor > finalCpmForServer) {
                                                reportEcpm(finalCpmForFloor);
                                            }
                                        }
                                    }
                                    notifyLoaded(platformId);
                                } else {
                                    applyEcpm(AdmobBannerAd.this, finalCpmForFloor, finalCpmForServer);
                                }
                            } else {
                                applyEcpm(AdmobBannerAd.this, finalCpmForFloor, finalCpmForServer);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            applyEcpm(AdmobBannerAd.this, finalCpmForFloor, finalCpmForServer);
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        AdLogger.log(new StringBuilder("[Admob] [Banner] 点击，adId："), adId, "third");
                        // Click events pick the overload the same way as impressions, from the
                        // adSourceId stored at load or show.
                        int platformId = AdmobUtils.getNetworkId(adSourceId);
                        if (platformId > -1) {
                            notifyClicked(platformId);
                        } else {
                            notifyClicked();
                        }
                    }
                });
                // Paid events are handled by a separate listener that receives this ad and the
                // parsed floor, which is -1 when none was given.
                view.setOnPaidEventListener(new BannerPaidEventListener(AdmobBannerAd.this, finalCpmForFloor));

                try {

                    AdLog.d("third", "[Admob] [Banner] 开始加载，adId：" + adId);
                    // The mode passed to createCollapsibleRequestBuilder is 1 for top collapsible,
                    // 2 for bottom and 0 otherwise, along with the raw floor string.
                    view.loadAd(AdmobUtils.createCollapsibleRequestBuilder(cpmForFloorString, isTopCollapsibleBanner ? 1 : isBottomCollapsibleBanner ? 2 : 0).build());
                } catch (Throwable throwable) {
                    // Synchronous failures of loadAd are reported as code -2006. The inner catch
                    // keeps a failure in logging or notifying from escaping the posted Runnable.
                    try {
                        AdLog.d("third", "[Admob] [Banner] 加载失败，adId：" + adId + " code：" + -2006 + " message：" + ThrowableLogHelper.exception(throwable));
                        notifyLoadFailed(-2006, 0, "load banner exception, platformId = " + 4 + "error : " + ThrowableLogHelper.exception(throwable));
                    } catch (Throwable throwable2) {
                    }
                }
            }
        });
    }

    @Override
    public final void loadWithListener(String adUnitId, int bannerStyle, AdEvent event,
                              @NonNull Map<String, Object> args) {
    }

    @Override
    public final boolean show(ViewGroup container) {
        AdLogger.log(new StringBuilder("[Admob] [Banner] 开始调用show，adId："), adId, "third");
        // Set first, so an impression callback that comes after this call is reported directly by
        // the listener.
        showRequested = true;

        if (adView != null) {
            // Refreshes the ad source ids from the loaded response so shown and click events use
            // the current source.
            try {
                if (adView.getResponseInfo() != null) {
                    AdapterResponseInfo loadedAdapterResponseInfo = adView.getResponseInfo().getLoadedAdapterResponseInfo();
                    if (loadedAdapterResponseInfo != null) {
                        adSourceId = loadedAdapterResponseInfo.getAdSourceId();
                        adSourceInstanceId = loadedAdapterResponseInfo.getAdSourceInstanceId();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The container is cleared so the banner becomes its only child.
            container.removeAllViews();

            // Style 1002 is given an explicit 300x250 dp size; other styles use the container's
            // default layout parameters.
            if (bannerStyle == 1002) {
                container.addView(adView, AdUtils.dpToPx(300), AdUtils.dpToPx(250));
            } else {
                container.addView(adView);
            }
            AdLogger.log(new StringBuilder("[Admob] [Banner] 开始show，直接回调show成功，adId："), adId, "third");

            // Replays an impression that arrived before show, and clears the flag so it is
            // reported only once.
            if (pendingImpression) {
                pendingImpression = false;
                int platformId = AdmobUtils.getNetworkId(adSourceId);
                if (platformId > -1) {
                    notifyShown(platformId);
                } else {
                    notifyShown();
                }
            }

            // Returns true as soon as the view is attached, without waiting for an impression.
            return true;
        }
        return false;
    }

    @Override
    public final void destroy() {
        // Acts only when a view exists. pendingImpression is left as is and is reset by the next
        // load.
        if (adView != null) {
            adView.destroy();
            adView = null;
            showRequested = false;
        }
    }

}
