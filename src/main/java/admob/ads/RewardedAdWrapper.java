/*
 * Wraps an AdMob rewarded ad behind the AdInterstitialBase contract. load chooses the ad unit id,
 * then on the main-thread handler parses the floor and server prices from the extras, requests the
 * ad and handles the result. On success it stores the ad and attaches the paid and full-screen
 * callbacks. It then either reports the floor and calls loadBySource, or defers to chooseEcpm,
 * which reports and calls notifyLoaded. show refreshes the source ids, resets adSourceIndex and
 * displays the stored ad, and reset drops it.
 */
package admob.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optUtils.AdmobEcpmUtil;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import a0.AdLogger;
import app.AppContext;
import app.ads.EcpmReporter;
import cb.AdUtils;
import ads.bid.AdEvent;
import ad.platform.AdAdapterContext;
import ad.platform.AdInterstitialBase;
import pricing.PriceConverter;
import z1.ShowCallback;

public final class RewardedAdWrapper extends AdInterstitialBase {
    public final String tag = RewardedAdWrapper.class.getSimpleName();
    public String adId = "";
    public Handler handler = new Handler(Looper.getMainLooper());
    public RewardedAd rewardedAd;
    /**
     * Reset to 0 each time show runs.
     */
    public int adSourceIndex = 0;
    public String adSourceId = "";
    public String adSourceInstanceId = "";
    /**
     * Stays -1 unless a load arrives with a positive floor, which converts it through
     * PriceConverter.
     */
    public double ecpm = -1;


    public RewardedAdWrapper(AdAdapterContext adAdapterContext) {
        // Passes the fixed value 2 to the base constructor.
        super(adAdapterContext, 2);
    }

    @Override
    public final void loadAd(String adId, AdEvent adEvent) {

    }

    @Override
    public final void load(String adId, Map<String, Object> extras) {
        // In test mode the caller's ad unit id is replaced with a fixed test ad unit id.
        if (AdUtils.isTestMode(adContext)) {
            this.adId = "ca-app-pub-3940256099942544/5224354917";
        } else {
            this.adId = adId;
        }

        // The request and its callbacks start from a task posted to the main-looper handler, so
        // load returns before loading begins.
        handler.post(new Runnable() {
            @Override
            public void run() {
                AdLog.d("third", "[Admob] [激励] 开始加载，adId：" + RewardedAdWrapper.this.adId);
                Context context = AppContext.getInstance().getContext();

                String cpm = "";
                double cpmValue = -1;
                double ecpm = -1;
                try {
                    if (extras != null) {
                        cpm = (String) extras.get("arg_cpm_for_floor");
                        // The floor string is in hundredths: "150" becomes 1.5, and an empty value
                        // gives -1. A missing or non-Double server value throws and leaves ecpm at
                        // -1.
                        cpmValue = !TextUtils.isEmpty(cpm) ? Double.parseDouble(cpm) / 100f : -1;
                        ecpm = (Double) extras.get("arg_cpm_for_server");
                    }
                } catch (Exception e) {
                }

                // Final copies for capture by the load callback.
                double finalCpmValue = cpmValue;
                final double finalEcpm = ecpm;

                AdRequest request = AdmobUtils.createRequestBuilder(cpm).build();
                RewardedAd.load(context, RewardedAdWrapper.this.adId, request, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        super.onAdLoaded(rewardedAd);
                        AdLogger.log(new StringBuilder("[Admob] [激励] 加载成功，adId："), RewardedAdWrapper.this.adId, "third");
                        RewardedAdWrapper.this.rewardedAd = rewardedAd;
                        // Both listeners get the load callback itself, and the paid listener also
                        // gets the floor for its reporting check.
                        rewardedAd.setOnPaidEventListener(new PaidEventListener(this, finalCpmValue));
                        RewardedAdWrapper.this.rewardedAd.setFullScreenContentCallback(new RewardedCallback(this));
                        // Only positive floors are recorded as request successes and stored as the
                        // wrapper's converted ecpm.
                        if (finalCpmValue > 0) {
                            EcpmReporter.getInstance().recordRequestSuccess(RewardedAdWrapper.this.adId, finalCpmValue);
                            RewardedAdWrapper.this.ecpm = PriceConverter.convert(finalCpmValue);
                        }

                        try {
                            ResponseInfo responseInfo = RewardedAdWrapper.this.rewardedAd.getResponseInfo();
                            AdapterResponseInfo info = responseInfo.getLoadedAdapterResponseInfo();
                            if (info != null) {
                                adSourceId = info.getAdSourceId();
                                adSourceInstanceId = info.getAdSourceInstanceId();
                                // A non-negative index means the source is mapped. That branch
                                // repeats the reporting rule of chooseEcpm but finishes through
                                // loadBySource instead of notifyLoaded.
                                int index = AdmobUtils.getNetworkId(adSourceId);
                                if (index > -1) {
                                    if (finalCpmValue > 1e-12) {
                                        String uniqueKeyBase = RewardedAdWrapper.this.adId;
                                        String uniqueKey = uniqueKeyBase + '_' + 4;
                                        // This local ecpm is the cached value under adId + "_4",
                                        // not the wrapper's field.
                                        double ecpm = AdmobEcpmUtil.getInstance().getEcpm(uniqueKey);
                                        if (ecpm > 1e-12) {
                                            if (finalCpmValue > ecpm) {
                                                // 上报
                                                RewardedAdWrapper.this.reportEcpm(finalCpmValue);
                                            }
                                        } else {
                                            if (finalCpmValue > finalEcpm) {
                                                // 上报
                                                RewardedAdWrapper.this.reportEcpm(finalCpmValue);
                                            }
                                        }
                                    }

                                    RewardedAdWrapper.this.loadBySource(index);
                                } else {
                                    RewardedAdWrapper.chooseEcpm(RewardedAdWrapper.this, finalCpmValue, finalEcpm);
                                }
                            } else {
                                RewardedAdWrapper.chooseEcpm(RewardedAdWrapper.this, finalCpmValue, finalEcpm);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure while reading the response info still falls back to
                            // chooseEcpm, so notifyLoaded is still reached.
                            RewardedAdWrapper.chooseEcpm(RewardedAdWrapper.this, finalCpmValue, finalEcpm);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull @NotNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        if (finalCpmValue > 0) {
                            EcpmReporter.getInstance().recordRequestFailed(RewardedAdWrapper.this.adId, finalCpmValue);
                        }
                        AdLog.d("third", "[Admob] [激励] 加载失败，adId：" + RewardedAdWrapper.this.adId + " code：" + loadAdError.getCode()
                                + " message：" + loadAdError.toString());
                        // Load failures are reported with the fixed code -1001 plus the SDK's
                        // code.
                        notifyLoadFailed(-1001, loadAdError.getCode(), "AdMob no msg, " + " onAdFailedToLoad errorMsg = " + loadAdError.toString());
                    }
                });
            }
        });
    }

    // Reports the floor price when it beats the cached or server eCPM, then signals the load.
    public static void chooseEcpm(RewardedAdWrapper adWrapper, double finalCpmValue, double finalEcpm) {
        // Reporting needs a positive floor. The cached eCPM for adId + "_4" is compared when it is
        // positive, otherwise the server value. For example, a floor of 3.0 against a cached 3.5
        // is not reported, but against no cache and a server value of 2.0 it is.
        if (finalCpmValue > 1e-12) {
            String uniqueKeyBase = adWrapper.adId;
            String uniqueKey = uniqueKeyBase + '_' + 4;
            double ecpm = AdmobEcpmUtil.getInstance().getEcpm(uniqueKey);
            if (ecpm > 1e-12) {
                if (finalCpmValue > ecpm) {
                    // 上报
                    adWrapper.reportEcpm(finalCpmValue);
                }
            } else {
                if (finalCpmValue > finalEcpm) {
                    // 上报
                    adWrapper.reportEcpm(finalCpmValue);
                }
            }
        }

        // notifyLoaded runs whether or not the floor was reported.
        adWrapper.notifyLoaded();
    }

    @Override
    public final boolean show(@Nullable Activity activity) {

        AdLogger.log(new StringBuilder("[Admob] [激励] 开始调用show，adId："), adId, "third");

        // Returns false, without showing, when no ad is loaded or the activity is null.
        if (rewardedAd != null && activity != null) {

            // The source ids are read again before showing. A failure is only printed and does not
            // stop the show.
            try {
                ResponseInfo responseInfo = rewardedAd.getResponseInfo();
                AdapterResponseInfo info = responseInfo.getLoadedAdapterResponseInfo();

                if (info != null) {
                    adSourceId = info.getAdSourceId();
                    adSourceInstanceId = info.getAdSourceInstanceId();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            AdLogger.log(new StringBuilder("[Admob] [激励] 开始show，adId："), adId, "third");


            adSourceIndex = 0;

            // The show callback receives this wrapper and the fixed value 3.
            rewardedAd.show(activity, new ShowCallback(this, 3));

            return true;
        }

        return false;
    }

    @Override
    public final void reset() {
        // Only the stored reference is dropped; the load sets it again.
        if (rewardedAd != null) {
            rewardedAd = null;
        }
    }


}
