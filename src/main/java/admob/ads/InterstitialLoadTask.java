/*
 * Loads a rewarded interstitial for a RewardedInterstitialWrapper and records the result on that
 * wrapper. run reads a floor price and a server price from the extras map, builds the request and
 * starts the SDK load. The load callback is an InterstitialLoadOwner, so the paid and full-screen
 * listeners it creates can reach this task and, through it, the wrapper. On success it stores the
 * ad and its source ids. It then either reports the floor and calls loadBySource, or hands off to
 * chooseEcpm, which signals the load.
 */
package admob.ads;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optUtils.AdmobEcpmUtil;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import a0.AdLogger;
import app.AppContext;
import app.ads.EcpmReporter;
import pricing.PriceConverter;

public final class InterstitialLoadTask implements Runnable {

    /**
     * Raw map, which may be null; the code reads the keys "arg_cpm_for_floor" (a String) and
     * "arg_cpm_for_server" (a Double).
     */
    public final Map extras;
    public final RewardedInterstitialWrapper owner;


    public InterstitialLoadTask(RewardedInterstitialWrapper owner, Map extras) {
        this.owner = owner;
        this.extras = extras;
    }



    @Override
    public void run() {

        AdLog.d("third", "[Admob] [激励式插页] 开始加载，adId：" + this.owner.adId);
        Context context = AppContext.getInstance().getContext();

        String cpm = "";
        double floorValue = -1;
        double serverValue = -1;
        try {
            if (extras != null) {
                cpm = (String) extras.get("arg_cpm_for_floor");
                // The floor string is divided by 100, so "250" becomes 2.5. An empty or missing
                // string leaves -1.
                floorValue = !TextUtils.isEmpty(cpm) ? Double.parseDouble(cpm) / 100f : -1;
                // If the server key is absent, unboxing null throws and the catch leaves
                // serverValue at -1, while floorValue keeps the value already parsed.
                serverValue = (Double) extras.get("arg_cpm_for_server");
            }
        } catch (Exception e) {
        }
        // Effectively-final copies that the anonymous callback below can capture.
        final double cpmValue = floorValue;
        final double serverEcpm = serverValue;

        AdRequest request = AdmobUtils.createRequestBuilder(cpm).build();
        RewardedInterstitialAd.load(context, this.owner.adId, request, new InterstitialLoadOwner() {
            @Override
            public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
                super.onAdLoaded(rewardedInterstitialAd);
                AdLogger.log(new StringBuilder("[Admob] [激励式插页] 加载成功，adId："), owner.adId, "third");
                owner.rewardedInterstitialAd = rewardedInterstitialAd;
                // The paid listener gets the floor so it can decide later whether the paid value
                // must be reported.
                rewardedInterstitialAd.setOnPaidEventListener(new InterstitialPaidListener(this, cpmValue));
                owner.rewardedInterstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback2(this));
                // Only a positive floor is recorded as a request success and converted into the
                // wrapper's ecpm. Otherwise ecpm stays -1.
                if (cpmValue > 0) {
                    EcpmReporter.getInstance().recordRequestSuccess(owner.adId, cpmValue);
                    owner.ecpm = PriceConverter.convert(cpmValue);
                }

                try {
                    ResponseInfo responseInfo = owner.rewardedInterstitialAd.getResponseInfo();
                    AdapterResponseInfo info = responseInfo.getLoadedAdapterResponseInfo();
                    if (info != null) {
                        owner.adSourceId = info.getAdSourceId();
                        owner.adSourceInstanceId = info.getAdSourceInstanceId();

                        int index = AdmobUtils.getNetworkId(owner.adSourceId);
                        if (index > -1) {
                            // The cached eCPM under key adId + "_4" wins when it is positive.
                            // Otherwise the server value is used. For example, a floor of 2.0
                            // against a cached 1.5 is reported. With no cache and a server value
                            // of -1, any positive floor is reported.
                            if (cpmValue > 1e-12) {
                                String uniqueKeyBase = owner.adId;
                                String uniqueKey = uniqueKeyBase + '_' + 4;
                                double ecpm = AdmobEcpmUtil.getInstance().getEcpm(uniqueKey);
                                if (ecpm > 1e-12) {
                                    if (cpmValue > ecpm) {
                                        // 上报
                                        owner.reportEcpm(cpmValue);
                                    }
                                } else {
                                    if (cpmValue > serverEcpm) {
                                        // 上报
                                        owner.reportEcpm(cpmValue);
                                    }
                                }
                            }

                            // With a known source index, the load finishes through loadBySource
                            // rather than chooseEcpm, the method that calls notifyLoaded in the
                            // other branches.
                            owner.loadBySource(index);
                        } else {
                            RewardedInterstitialWrapper.chooseEcpm(owner, cpmValue, serverEcpm);
                        }
                    } else {
                        RewardedInterstitialWrapper.chooseEcpm(owner, cpmValue, serverEcpm);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    RewardedInterstitialWrapper.chooseEcpm(owner, cpmValue, serverEcpm);
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull @NotNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                if (cpmValue > 0) {
                    EcpmReporter.getInstance().recordRequestFailed(owner.adId, cpmValue);
                }
                AdLog.d("third", "[Admob] [激励式插页] 加载失败，adId：" + owner.adId + " code：" + loadAdError.getCode()
                        + " message：" + loadAdError.toString());
                // -1001 is the fixed load-failure code, passed with the SDK's error code.
                owner.notifyLoadFailed(-1001, loadAdError.getCode(), "AdMob no msg, " + " onAdFailedToLoad errorMsg = " + loadAdError.toString());
            }
        });
    }

    // Load callback that exposes the task it belongs to, for the listeners it creates.
    public abstract class InterstitialLoadOwner extends RewardedInterstitialAdLoadCallback {
        /**
         * Captures the enclosing task so that holders of the callback can reach task.owner.
         */
        public final InterstitialLoadTask task = InterstitialLoadTask.this;
    }
}
