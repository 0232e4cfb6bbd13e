/*
 * Loads and shows one AdMob interstitial for the ad platform layer. load posts to the main thread,
 * parses the floor and server eCPM from the arguments, and calls InterstitialAd.load. The load
 * callback stores the ad, attaches InterstitialPaidEventListener and
 * InterstitialFullScreenCallback, and reports the load outcome. show refreshes the ad source ids
 * and displays the stored ad on the given Activity. The full-screen callback then reports shown,
 * closed, clicked and failed-show events using fields kept here.
 */
package admob.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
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

public final class AdmobInterstitialAd extends AdInterstitialBase {
    /**
     * Null until a load succeeds and after destroy; show and isReady both depend on it.
     */
    public InterstitialAd interstitialAd;

    /**
     * Included in the message of failed-show reports sent by InterstitialFullScreenCallback.
     */
    public final String tag = AdmobInterstitialAd.class.getSimpleName();
    public String adId = "";
    public Handler handler;
    /**
     * Reset to 0 by each show and increased by the full-screen callback on every click, where it
     * is compared with the configured close limits.
     */
    public int showCount = 0;

    /**
     * Filled from the loaded adapter response. The callbacks pass adSourceId to getNetworkId to
     * choose between event overloads.
     */
    public String adSourceId = "";
    public String adSourceInstanceId = "";
    /**
     * Converted floor after a successful load with a positive floor, otherwise -1.
     * InterstitialPaidEventListener compares converted paid values with it.
     */
    public double ecpm = -1;

    public AdmobInterstitialAd(AdAdapterContext adapterContext) {
        super(adapterContext, 1);
        handler = new Handler(Looper.getMainLooper());
    }

    // Reports the floor eCPM when it beats the bid eCPM (or the server eCPM if there is no bid), then finishes the load.
    public static void applyEcpm(AdmobInterstitialAd ad, double floorCpm, double serverCpm) {
        // Applies the same floor rule as the inline check in onAdLoaded, for the paths without a
        // network id. Example: floor 3.0 with bid 3.5 reports nothing; floor 3.0 with no bid and
        // server -1 reports 3.0.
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

    @Override
    public final void load(String adUnitId, Map<String, Object> variousArgs) {
        if (AdUtils.isTestMode(adConfig)) {
            adId = adUnitId;
        } else {
            adId = adUnitId;
        }

        // Runs on the main thread. Any exception while setting up the request is reported as load
        // failure -2006 by the outer catch.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    AdLog.d("third", "[Admob] [插页] 开始加载，adId：" + adId);

                    final Context context = AppContext.getInstance().getContext();

                    double cpmForFloor = -1;
                    double cpmForServer = -1;
                    String cpmForFloorString = "";
                    boolean transparentForAdmob = false;
                    // Arguments are read in order and the first failure stops the rest: the floor
                    // string in hundredths ("150" gives 1.5), then the server eCPM, then the
                    // transparency flag. Values not reached keep their defaults.
                    try {
                        if (variousArgs != null) {
                            cpmForFloorString = (String) variousArgs.get("arg_cpm_for_floor");
                            if (!TextUtils.isEmpty(cpmForFloorString)) {
                                cpmForFloor = Double.parseDouble(cpmForFloorString) / 100;
                            }
                            cpmForServer = (double) variousArgs.get("arg_cpm_for_server");
                            transparentForAdmob = (boolean) variousArgs.get("arg_transparent_for_admob");
                        }
                    } catch (Exception ignored) {
                    }

                    final double finalCpmForFloor = cpmForFloor;
                    final double finalCpmForServer = cpmForServer;

                    InterstitialAd.load(context,
                            adId, AdmobUtils.createRequestBuilder(cpmForFloorString).build(), new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    super.onAdFailedToLoad(loadAdError);
                                    // A failure is recorded against the floor only when a positive
                                    // floor was supplied.
                                    if (finalCpmForFloor > 0) {
                                        EcpmReporter.getInstance().recordRequestFailed(adId, finalCpmForFloor);
                                    }
                                    AdLog.d("third", "[Admob] [插页] 加载失败，adId：" + adId + " code：" + loadAdError.getCode() + " message：" + loadAdError.toString());

                                    // SDK load failures are reported as -1001 together with the
                                    // SDK's own error code.
                                    notifyLoadFailed(-1001, loadAdError.getCode(),
                                            loadAdError.toString());
                                }

                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd2) {
                                    super.onAdLoaded(interstitialAd2);
                                    AdLogger.log(new StringBuilder("[Admob] [插页] 加载成功，adId："), adId, "third");

                                    // The ad is stored and its listeners are attached before any
                                    // reporting, so later paid and full-screen callbacks reach
                                    // this object.
                                    interstitialAd = interstitialAd2;
                                    interstitialAd2.setOnPaidEventListener(new InterstitialPaidEventListener(AdmobInterstitialAd.this, finalCpmForFloor));
                                    interstitialAd2.setFullScreenContentCallback(new InterstitialFullScreenCallback(AdmobInterstitialAd.this));

                                    // With a positive floor, the request is recorded as a success
                                    // and ecpm keeps the converted floor for
                                    // InterstitialPaidEventListener.
                                    if (finalCpmForFloor > 0) {
                                        EcpmReporter.getInstance().recordRequestSuccess(adId, finalCpmForFloor);
                                        ecpm = PriceConverter.convert(finalCpmForFloor);
                                    }

                                    // If the loaded adapter's source maps to a network id, the
                                    // floor check runs inline and notifyLoaded(platformId)
                                    // completes the load. A null adapter info, an unmapped source
                                    // or any exception goes through applyEcpm, which ends with
                                    // loadFinished.
                                    try {
                                        ResponseInfo responseInfo = interstitialAd.getResponseInfo();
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
                                                applyEcpm(AdmobInterstitialAd.this, finalCpmForFloor, finalCpmForServer);
                                            }
                                        } else {
                                            applyEcpm(AdmobInterstitialAd.this, finalCpmForFloor, finalCpmForServer);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        applyEcpm(AdmobInterstitialAd.this, finalCpmForFloor, finalCpmForServer);
                                    }

                                }
                            });
                } catch (Exception throwable) {
                    AdLog.d("third", "[Admob] [插页] 加载失败，adId：" + adId + " code：" + -2006 + " message：" + ThrowableLogHelper.exception(throwable));
                    notifyLoadFailed(-2006, 0, "load interstitial exception, platformId = " + 4 + "error : " + ThrowableLogHelper.exception(throwable));
                }
            }
        });
    }

    @Override
    public final void loadAd(String adUnitId, AdEvent event) {
    }

    @Override
    public final boolean show(@Nullable Activity activity) {
        AdLogger.log(new StringBuilder("[Admob] [插页] 开始调用show，adId："), adId, "third");

        // Both a loaded ad and an Activity are required; otherwise nothing is shown and false is
        // returned.
        if (interstitialAd != null && activity != null) {
            try {
                ResponseInfo responseInfo = interstitialAd.getResponseInfo();
                AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
                if (loadedAdapterResponseInfo != null) {
                    adSourceId = loadedAdapterResponseInfo.getAdSourceId();
                    adSourceInstanceId = loadedAdapterResponseInfo.getAdSourceInstanceId();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            AdLogger.log(new StringBuilder("[Admob] [插页] 开始show，adId："), adId, "third");

            // Click counting for the close limits starts fresh with each show.
            showCount = 0;

            interstitialAd.show(activity);

            // True means only that show was requested; success or failure arrives later through
            // InterstitialFullScreenCallback.
            return true;
        }
        return false;
    }

    @Override
    public final void destroy() {
        // Only drops the reference, so later show calls return false and isReady reports false.
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    @Override
    public final boolean isReady() {
        // If the top Activity matches one of the listed ad Activity names and is not already
        // finishing, it is finished first. Either way the result is whether an ad is loaded.
        Activity activity = ActivityStack.Holder.INSTANCE.getTopActivity();
        if (activity != null &&
                (ActivityChecker.isActivityOf(activity, "com.google.android.gms.ads.AdActivity") ||
                        ActivityChecker.isActivityOf(activity, "com.facebook.ads") ||
                        ActivityChecker.isActivityOf(activity, "com.mbridge.msdk") ||
                        ActivityChecker.isActivityOf(activity, "sg.bigo.ads.")) &&
                !activity.isFinishing()) {
            activity.finish();
            return interstitialAd != null;
        }
        return interstitialAd != null;
    }

}
