/*
 * Holds one ad unit's configuration and its platform ad object, loads that ad and tracks its ecpm.
 * The constructor gets the ActualAd from the subclass's createAd and copies tag, info and expiry
 * into it. loadAd initialises the ad's platform and, on success, starts the load and arms a
 * timeout. Events come back from the ActualAd through a bridge into listener and cacheEcpm, which
 * getEcpm reads. Load failures from here and from the bridges reach the listener through
 * notifyLoadFailed, tagged with adUnitId.
 */
package ads.wrapper;

import androidx.annotation.NonNull;

import app.AppContext;
import ads.callback.AdStateListener;
import ad.frequency.AdInstanceUtils;
import ad.frequency.LoadLimiter;
import init.InitError;
import init.InitListener;
import ad.platform.AdPlatform;
import app.network.api2.NetworkChecker;
import app.ads.bootstrap.AdPlatformManager;
import scheduler.TaskScheduler;
import ads.timeout.LoadTimeoutTask;
import app.report.AdEventReporter;

import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optActualAd.ad.ActualAd;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;

import java.util.Map;
import java.util.UUID;

/**
 * Base for the ad wrappers: creates the {@link ActualAd} for one ad unit, loads it
 * and passes its events on to the {@link AdStateListener}.
 */
public abstract class AdWrapper<T extends ActualAd> {

    public final T ad;
    public final String adUnitId;
    public final OptAdInfoInner adInfo;

    /**
     * Set by the caller after construction; until then every event and load failure is dropped,
     * not queued.
     */
    public AdStateListener listener;
    /**
     * -1 means no ecpm has been cached yet; setCacheEcpm overwrites it.
     */
    public double cacheEcpm = -1;
    public boolean isFromCache = false;

    /**
     * Example: with cacheEcpm still -1 and a weight ecpm of 2.5 this returns 2.5; after
     * setCacheEcpm(3.1) it returns 3.1, and a cached 0 falls back to 2.5 again.
     */
    public final double getEcpm() {
        // Without a cache ecpm the configured weight ecpm is used
        if (cacheEcpm < 1e-10) {
            if (adInfo == null) {
                return 0;
            }

            return adInfo.getWeightEcpm();
        }

        return cacheEcpm;
    }

    public AdWrapper(String optId, String adUnitId, OptAdInfoInner info, UUID createUUID) {
        this.adUnitId = adUnitId;
        this.adInfo = info;
        this.listener = null;
        // createAd runs inside this constructor, before any subclass field initialisers, so
        // implementations may rely only on their argument and this; a null result skips all setup
        // below.
        this.ad = createAd(info);
        if (ad != null) {
            ad.logTag = adUnitId;
            ad.adInfo = info;
            ad.callbackInfo.setValueFromInner(info);

            // The configured expiry is treated as seconds and used only from 59 seconds up: 60
            // gives 60000 ms and replaces the ad's default, while 30 gives 30000 ms and is
            // ignored.
            long setExpiredTime = info.getAdExpiredTime() * 1000L;
            if (setExpiredTime >= 59000L) {
                ad.expireMillis = setExpiredTime;
            }
            // Fixed expiry for ad type 5 on platform 4
            if (ad.adType == 5) {
                if (ad.platformId == 4) {
                    // Runs after the configured expiry, so it overrides that value for this
                    // combination.
                    ad.expireMillis = 13800000L;
                }
            }
        }
    }

    public abstract T createAd(OptAdInfoInner info);

    public final void loadAd(@NonNull final Map<String, Object> extras) {
        final AdPlatform platformObj = AdPlatformManager.getInstance().getAdPlatform(adInfo.getPlatformId());
        if (platformObj != null) {
            AdPlatform initPlatform = null;
            AdPlatform initSucceedPlatform = null;

            if (platformObj.getAdPlatformId() == 29 || platformObj.getAdPlatformId() == 28 || platformObj.getAdPlatformId() == 32) {
                // These platforms are initialised through the first registered one of 4, 29, 28, 32
                initPlatform = AdPlatformManager.getInstance().getAdPlatform(4);
                if (initPlatform == null) {
                    initPlatform = AdPlatformManager.getInstance().getAdPlatform(29);
                }
                if (initPlatform == null) {
                    initPlatform = AdPlatformManager.getInstance().getAdPlatform(28);
                }
                if (initPlatform == null) {
                    initPlatform = AdPlatformManager.getInstance().getAdPlatform(32);
                }
                if (initPlatform == null) {
                    initPlatform = platformObj;
                }
                // The requested platform, not the one initialised, is marked on success; e.g. a
                // request for 28 with 4 unregistered and 29 registered inits 29 and marks 28.
                initSucceedPlatform = platformObj;
            } else {
                initPlatform = platformObj;
            }
            // Null for every other platform, so onInitSuccess marks nothing for them.
            final AdPlatform platformToMark = initSucceedPlatform;

            // Init the chosen platform, then load
            initPlatform.init(new InitListener() {
                @Override
                public void onInitSuccess(int adevntId) {
                    if (platformToMark != null) {
                        platformToMark.setInitSucceed();
                    }

                    // Load timing restarts here, so it is measured from the init callback rather
                    // than from the loadAd call.
                    ad.loadSuccessTime = 0;
                    ad.loadStartNanoTime = System.nanoTime();

                    long afterWrapperNanoTime = System.nanoTime();

                    long cacheNanoTime = System.nanoTime();

                    // The callback info starts with the configured real ecpm; cache ecpm updates
                    // come later through the bridge.
                    ad.callbackInfo.setEcpm(ad.adInfo.getRealEcpm());

                    // Start load
                    ad.state = 2;

                    // Single-pass block: each failed check breaks out before the timeout below is
                    // scheduled.
                    do {
                        // Without network the ad fails at once through its own onLoadFail, and no
                        // load is recorded and no timeout is armed.
                        if (!NetworkChecker.isNetworkAvailable(AppContext.getInstance().getContext())) {
                            ad.onLoadFail(OptAdErrorEnum.ERROR_NO_NETWORK.getCode(), 0, OptAdErrorEnum.ERROR_NO_NETWORK.getMsg());
                            break;
                        }

                        ad.appendExtras(extras);

                        // If the state is no longer 2 after the extras are appended, loading stops
                        // here with no recording and no timeout.
                        if (ad.state != 2) {
                            break;
                        }

                        // Platform 22 skips load recording but still gets the timeout.
                        if (ad.platformId != 22) {
                            // Record the load only once per ad
                            if (ad.atomicFlag.compareAndSet(false, true)) {
                                OptAdInfoInner adInfo = ad.adInfo;
                                if (adInfo != null) {
                                    // Only the MIX and MIX_LITE strategies record the load; any
                                    // other mode goes straight to the timeout.
                                    if (adInfo.getPlacementStrategyMode() == ControllerData.STRATEGY_MODE_MIX) {
                                        OptAdInfoInner info = ad.adInfo;
                                        if (info != null) {
                                            try {
                                                // Any Throwable from recordLoad is caught, so the
                                                // timeout is still scheduled.
                                                LoadLimiter.recordLoad(AppContext.getInstance().getContext(), info);
                                            } catch (Throwable e) {
                                                try {
                                                    info.getAdType();
                                                    info.getInstanceId();
                                                    info.getPlatformId();
                                                } catch (Throwable e1) {
                                                    e1.printStackTrace();
                                                }
                                            }
                                        }
                                    } else if (ad.adInfo.getPlacementStrategyMode() == ControllerData.STRATEGY_MODE_MIX_LITE) {
                                        OptAdInfoInner info = ad.adInfo;

                                        int defaultValue = AdInstanceUtils.DEFAULT_VALUE;

                                        if (info != null) {
                                            try {
                                                // Failures are caught here as in the MIX branch, so
                                                // the timeout still follows.
                                                LoadLimiter.recordLoad(AppContext.getInstance().getContext(), info);
                                            } catch (Throwable e) {
                                                try {
                                                    info.getAdType();
                                                    info.getInstanceId();
                                                    info.getPlatformId();
                                                } catch (Throwable e1) {
                                                    e1.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Scheduled last, only after every check above has passed; the delay is 20
                        // in the ad's own timeUnit, e.g. 20 seconds if that unit is seconds.
                        ad.loadTimeoutFuture = TaskScheduler.schedule(new LoadTimeoutTask(ad), 20L, ad.timeUnit);
                    } while (false);
                }

                @Override
                public void onInitFailure(int adevntId, @NonNull InitError initError) {
                    // Init failures reach the listener with the fixed code -2007 and the
                    // platform's own error code and message.
                    AdWrapper.this.notifyLoadFailed(adInfo.getAdType(), -2007, initError.code, initError.message);
                    // Init fail
                    AdEventReporter.reportAdPrecheck(adInfo, 0L, null, false);
                }
            });
        } else {
            // An unregistered platform id fails at once with ERROR_INIT_PLATFORM_NOT_SUPPORTED,
            // and no init is attempted.
            if (platformObj == null) {
                AdLog.d("framework", "loadAd 平台不支持");
                notifyLoadFailed(adInfo.getAdType(), OptAdErrorEnum.ERROR_INIT_PLATFORM_NOT_SUPPORTED.getCode(), 0, OptAdErrorEnum.ERROR_INIT_PLATFORM_NOT_SUPPORTED.getMsg());
                // Init fail
                AdEventReporter.reportAdPrecheck(adInfo, 0L, null, false);
            } else {
                notifyLoadFailed(adInfo.getAdType(), OptAdErrorEnum.ERROR_INIT_PLATFORM_APPLICATION.getCode(), 0, OptAdErrorEnum.ERROR_INIT_PLATFORM_APPLICATION.getMsg());
                // Init fail
                AdEventReporter.reportAdPrecheck(adInfo, 0L, null, false);
            }
        }
    }

    public final void notifyLoadFailed(int adType, int code, int platformCode, String msg) {
        AdStateListener stateListener;
        // adType is not passed on; listener is read once, so the check and the call use the same
        // reference.
        if ((stateListener = listener) != null) {
            stateListener.onLoadFailed(code, platformCode, msg, adUnitId);
        }

    }

    public final void setCacheEcpm(double ecpm) {
        AdLog.d("admob动态底价", "设置Cache Ecpm：" + ecpm);
        // getEcpm returns this value whenever it exceeds 1e-10; zero or negative values make it
        // fall back to the weight ecpm.
        cacheEcpm = ecpm;
    }

    /** Whether the loaded ad has outlived its expiry (the ready-ad cache drops such wrappers). */
    public boolean isExpired() {
        return ad.isExpired();
    }

    /** Releases the wrapped ad. */
    public void destroy() {
        ad.destroy();
    }
}
