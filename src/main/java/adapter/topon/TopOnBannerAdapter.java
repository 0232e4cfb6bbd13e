/*
 * Adapts a TopOn banner placement to the app's AdInterstitialBase lifecycle, turning SDK callbacks
 * into the base class's notify calls. onPlatformEvent builds an ATBannerView sized to the screen
 * width, attaches a bidding-status listener and a banner listener, then starts the load. The
 * callbacks share the fields networkFirmId, timeoutTask and bannerView with show, reset and
 * destroy. A loaded-ad-id registry on ToponPlatform blocks duplicate loads: the id is removed
 * before a load when the view is not ready, added on a successful load, and removed again on show
 * and reset. onPlatformEvent must run before show, and destroy leaves show returning false.
 */
package adapter.topon;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.network.admob.AdmobATBannerAdapter;
import com.jalvator.ads.adapter.topon.ToponPlatform;
import com.jalvator.ads.admanager.log.AdLog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;

import ad.platform.AdAdapterContext;
import ad.platform.AdInterstitialBase;
import ad.platform.AdPlatform;
import ads.bid.AdEvent;
import ad.info.AdPaid;
import logging.AdLogger;
import app.AppContext;
import app.ads.bootstrap.AdPlatformManager;
import executor.AdExecutor;
import lifecycle.LifecycleUtils;
import runner.ShowBannerTask;
import scheduler.TaskScheduler;

public final class TopOnBannerAdapter extends AdInterstitialBase {

    /**
     * Placement id from the last onPlatformEvent; releaseLoadedAdId and show use it after the
     * load.
     */
    public String adId = "";
    /**
     * Screen width divided by the format's aspect ratio, set in onPlatformEvent.
     */
    public int adHeight = 0;
    /**
     * Source type of the winning ad, or -1 while unknown; when it is known, the load, click and
     * show notifications are tagged with it.
     */
    public int networkFirmId = -1;
    public ATBannerView bannerView;
    /**
     * Delayed task scheduled when a type-4 source wins bidding; cancelled once the banner loads,
     * or on show and reset.
     */
    public RunnableScheduledFuture<?> timeoutTask;
    /**
     * Used in onBannerLoaded when the ecpm read by reflection is not positive.
     */
    public double fallbackEcpm = 0;


    public TopOnBannerAdapter(AdAdapterContext adapterContext) {
        super(adapterContext, 0);
    }

    @Override
    public void onPlatformEvent(String adId, int adFormat, Map<String, Object> extraMap) {
        // The field keeps the id for later calls, and the final local copy is captured by the
        // listeners below.
        this.adId = adId;
        final String placementId = adId;
        final Context context = AppContext.getInstance().getContext();
        AdLog.d("third", "[Topon] [Banner] 开始加载，adId：" + placementId);
        // Default ratio 6.4 gives a 1080 px wide screen a height of 168 px; format 1002 uses 1.2,
        // giving 900 px.
        float ration = 6.4f;
        if (adFormat == 1002){
            ration = 1.2f;
        }
        int adWidth = context.getResources().getDisplayMetrics().widthPixels;
        adHeight = (int) (adWidth / ration);

        bannerView = new ATBannerView(context);
        bannerView.setPlacementId(adId);
        // Width is fixed to the screen width and height wraps the content the SDK renders.
        bannerView.setLayoutParams(new FrameLayout.LayoutParams(adWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        Map<String, Object> map = new HashMap<>();
        map.put("adaptive_type", 0);
        map.put("adaptive_orientation", 0);
        // Passes the screen width to the SDK as the adaptive width, the same value used for the
        // layout width.
        map.put("adaptive_width", adWidth);
        bannerView.setLocalExtra(map);
        // Only the bidding callbacks act; attempt, fill and load-fail events for single sources
        // are ignored.
        bannerView.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceAttempt(ATAdInfo atAdInfo) {
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {
            }

            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
                if (atAdInfo != null) {
                    AdLog.d("third", "[Topon] [Banner] Source开始竞价，adId：" + placementId + " atAdInfo:" + atAdInfo.getAdsourceId());
                }
            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {
                if (atAdInfo != null) {
                    AdLog.d("third", "[Topon] [Banner] Source竞价成功，adId：" + placementId + " atAdInfo:" + atAdInfo.getAdsourceId() + " ecpm:" + atAdInfo.getEcpm());
                    // The SDK firm id is converted to the app's source type before the type-4
                    // check.
                    int networkFirmId = ToponAdUtils.toSourceType(atAdInfo.getNetworkFirmId());
                    if (networkFirmId == 4) {
                        // For type 4, a LifecycleUtils task runs 30 ms later unless onBannerLoaded
                        // cancels it first; here `this` is the anonymous status listener.
                        timeoutTask = TaskScheduler.schedule(new LifecycleUtils(this, atAdInfo, 3), 30L, TimeUnit.MILLISECONDS);
                    }
                }
            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {
                if (atAdInfo != null) {
                    AdLog.d("third", "[Topon] [Banner] Source竞价失败，adId：" + placementId + " atAdInfo:" + atAdInfo.getAdsourceId() + " ecpm:" + atAdInfo.getEcpm());
                    int networkFirmId = ToponAdUtils.toSourceType(atAdInfo.getNetworkFirmId());
                    if (networkFirmId == 4) {
                        // Only a type-4 source's bidding failure is reported to the base class;
                        // others are just logged.
                        notifyBidFailed();
                    }
                }
            }
        });

        bannerView.setBannerAdListener(new ATBannerExListener() {
            @Override
            public void onBannerLoaded() {
                // Top ad info stays null if the view was destroyed or the SDK has no status yet,
                // which leaves ecpm at 0.
                ATAdInfo topInfo = null;
                if (bannerView != null && bannerView.checkAdStatus() != null) {
                    if (bannerView.checkAdStatus().getATTopAdInfo() != null) {
                        topInfo = bannerView.checkAdStatus().getATTopAdInfo();
                    }
                }
                double ecpm = 0;
                if (topInfo != null) {
                    networkFirmId = ToponAdUtils.toSourceType(topInfo.getNetworkFirmId());
                    if (networkFirmId == 4) {
                        if (timeoutTask != null) {
                            TaskScheduler.cancel(timeoutTask);
                        }
                        // 通过反射读取 Admob 适配器中的 ecpm
                        try {
                            // Reads the private field "a" of the ad info and, if it holds an
                            // AdmobATBannerAdapter, the double field "J" of its unit group info; a
                            // missing field, access error or wrong type is caught below and leaves
                            // ecpm at 0.
                            Field adapterField = topInfo.getClass().getDeclaredField("a");
                            adapterField.setAccessible(true);
                            Object adapter = adapterField.get(topInfo);
                            if (adapter instanceof AdmobATBannerAdapter) {
                                Object unitGroupInfo = ((AdmobATBannerAdapter) adapter).getUnitGroupInfo();
                                if (unitGroupInfo != null) {
                                    Field ecpmField = unitGroupInfo.getClass().getDeclaredField("J");
                                    ecpmField.setAccessible(true);
                                    ecpm = ecpmField.getDouble(unitGroupInfo);
                                }
                            }
                        } catch (Throwable t) {
                            AdLog.d("third", "[Topon] [***] 计算ecpm2异常：" + t.getMessage() + " ***");
                            t.printStackTrace();
                        }
                        // The negated test also catches NaN. The fallback order is the reflected
                        // value, then fallbackEcpm, then the ecpm configured for the placement.
                        if (!(ecpm > 0.0)) {
                            if (fallbackEcpm > 0) {
                                ecpm = fallbackEcpm;
                            } else {
                                ecpm = ToponAdUtils.getConfiguredEcpm(topInfo.getPlacementId());
                            }
                        }
                    }
                }
                // The bid ecpm is updated before the platform and duplicate checks, so it is
                // reported even when the load is then rejected.
                updateBidEcpm(ecpm);
                AdPlatform platform = AdPlatformManager.getInstance().getAdPlatform(26);
                if (!(platform instanceof ToponPlatform)) {
                    notifyLoadFailed(-2006, 0, "load interstitial exception, " +
                            "platformId = " + 26 +
                            "error : adPlatform error " + "adId : " + placementId);
                    return;
                }

                final ToponPlatform toponPlatform = (ToponPlatform) platform;
                // Another adapter has already registered this placement as loaded, so this load
                // fails with -2009.
                if (toponPlatform.hasLoadedAdId(placementId)) {
                    notifyLoadFailed(-2009, 0, "load interstitial exception, " +
                            "platformId = " + 26 +
                            "error : ad has loaded adId : " + placementId);
                    return;
                }

                // Top ad info is read again; if it is null, nothing was filled and the load fails
                // with -9999.
                ATAdInfo result = null;
                if (bannerView != null && bannerView.checkAdStatus() != null) {
                    if (bannerView.checkAdStatus().getATTopAdInfo() != null) {
                        result = bannerView.checkAdStatus().getATTopAdInfo();
                    }
                }
                if (result != null) {
                    // An ad served by a custom adapter is turned into a failure with code 3 and
                    // the timeout is cancelled.
                    if (ToponAdUtils.isCustomAdapter(result.getExtInfoMap())) {
                        cancelTimeout();
                        AdLogger.log(new StringBuilder("[Topon] [Banner] 加载到自定义Adapter，强制失败，adId："), placementId, "third");
                        notifyLoadFailed(3, 0, "load failed custom");
                    } else {
                        // Registering the id makes later loads of the same placement fail with
                        // -2009 until it is released.
                        toponPlatform.addLoadedAdId(TopOnBannerAdapter.this.adId);
                        if (result != null) {
                            networkFirmId = ToponAdUtils.toSourceType(result.getNetworkFirmId());
                        }
                        if (result != null) {
                            // Sources that need a computed ecpm get the value derived above; the
                            // others use the ecpm the SDK reports.
                            if (ToponAdUtils.isComputedEcpmSource(result.getNetworkFirmId())) {
                                AdLog.d("third", "[Topon] [Banner] 计算ecpm2：" + ecpm);
                                setEcpm(ecpm);
                            } else {
                                setEcpm(result.getEcpm());
                            }
                        }
                        AdLogger.log(new StringBuilder("[Topon] [Banner] 加载成功，adId："), placementId, "third");
                        if (networkFirmId > -1) {
                            notifyLoadedFrom(networkFirmId);
                        } else {
                            notifyLoaded();
                        }
                    }
                } else {
                    AdLog.d("third", "[Topon] [Banner] 加载失败，adId：" + placementId + " code：" + -9999 + " message：" + "failedToReceiveAd");
                    notifyLoadFailed(-9999, 0, "failedToReceiveAd");
                }
            }

            @Override
            public void onBannerFailed(AdError adError) {
                // A failed load resets the bid ecpm to 0.
                updateBidEcpm(0.0);
                int code = -100;
                String message = "failedToReceiveAd";
                if (adError != null) {
                    String rawCode = adError.getCode();
                    message = adError.getDesc();
                    // A non-numeric code such as "abc", or a null adError, leaves the code at
                    // -100; the SDK's code is passed as the secondary code under the fixed -1001.
                    try {
                        code = Integer.parseInt(rawCode);
                    } catch (Exception ignored) {
                    }
                }
                AdLogger.log(new StringBuilder("[Topon] [Banner] 加载失败，adId：").append(placementId).append(" code：").append(code).append(" message："), message, "third");
                notifyLoadFailed(-1001, code, message);
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                AdLogger.log(new StringBuilder("[Topon] [Banner] 点击，adId："), placementId, "third");
                // Uses the source type recorded at load time; -1 sends an untagged click.
                if (networkFirmId > -1) {
                    notifyClickedFrom(networkFirmId);
                } else {
                    notifyClicked();
                }
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                AdLogger.log(new StringBuilder("[Topon] [Banner] show成功，adId："), placementId, "third");
                if (networkFirmId > -1) {
                    notifyShown(networkFirmId);
                    // A paid event is sent only for type 4, built from the shown ad's info.
                    if (networkFirmId == 4) {
                        AdPaid adPaid = ToponAdUtils.toAdPaid(entity, 1);
                        notifyPaid(adPaid);
                    }
                } else {
                    notifyShown();
                }
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                AdLogger.log(new StringBuilder("[Topon] [Banner] 关闭，adId："), placementId, "third");
                notifyClosed();
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                AdLogger.log(new StringBuilder("[Topon] [Banner] show成功，adId："), placementId, "third");
                if (networkFirmId > -1) {
                    notifyShown(networkFirmId);
                    if (networkFirmId == 4) {
                        AdPaid adPaid = ToponAdUtils.toAdPaid(entity, 1);
                        notifyPaid(adPaid);
                    }
                } else {
                    notifyShown();
                }
            }


            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
            }

            @Override
            public void onDeeplinkCallback(boolean isSuccess, ATAdInfo entity, boolean isRefresh) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {
            }
        });
        // Clears a stale registry entry before loading; otherwise onBannerLoaded would reject this
        // load as a duplicate.
        if (bannerView.checkAdStatus() == null || !bannerView.checkAdStatus().isReady()) {
            releaseLoadedAdId();
        }

        bannerView.loadAd();
    }

    @Override
    public boolean isCached() {
        return bannerView == null || bannerView.checkAdStatus() == null
                || !bannerView.checkAdStatus().isReady();
    }

    @Override
    public boolean show(ViewGroup adBannerViewContainer) {
        // Showing ends the timeout and frees the placement id so it can be loaded again.
        cancelTimeout();
        releaseLoadedAdId();
        AdLogger.log(new StringBuilder("[Topon] [Banner] 开始调用show，adId："), adId, "third");
        if (bannerView != null) {
            AdLog.d("third", "[Topon] [Banner] 开始show，adId：" + adId);
            // Rendering into the container is posted to the executor; true means only that the
            // task was posted, not that the banner is ready.
            AdExecutor.getInstance().post(new ShowBannerTask(this, adBannerViewContainer, 1));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void destroy() {
        // Setting bannerView to null makes later show calls return false and makes the load
        // callbacks skip the view.
        if (bannerView != null) {
            bannerView.destroy();
        }
        bannerView = null;
    }

    @Override
    public void reset() {
        // Same cleanup as show, without rendering.
        cancelTimeout();
        releaseLoadedAdId();
    }

    public void releaseLoadedAdId() {
        // Does nothing if the platform registered under id 26 is not a ToponPlatform.
        AdPlatform platform = AdPlatformManager.getInstance().getAdPlatform(26);
        if (platform instanceof ToponPlatform) {
            final ToponPlatform toponPlatform = (ToponPlatform) platform;
            toponPlatform.removeLoadedAdId(adId);
        }
    }

    @Override
    public void loadWithListener(String adId, int groupId, AdEvent event, Map<String, Object> extraMap) {
    }
}
