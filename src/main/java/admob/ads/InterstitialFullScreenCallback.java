/*
 * Relays full-screen events from one loaded interstitial to its AdmobInterstitialAd owner, logging
 * each one and calling the owner's notify and report methods. Shown and click events pick the
 * network-specific overload when the owner's adSourceId maps to a non-negative id. Clicks also
 * increase the owner's showCount, which show resets. Once the count reaches a positive configured
 * limit, a matching ad Activity on top of the stack is finished.
 */
package admob.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.jalvator.ads.admanager.log.AdLog;

import logging.AdLogger;
import config.AdConfig;
import lifecycle.ActivityStack;

public final class InterstitialFullScreenCallback extends FullScreenContentCallback {
    public final AdmobInterstitialAd owner;

    public InterstitialFullScreenCallback(AdmobInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdLogger.log(new StringBuilder("[Admob] [插页] 关闭，adId："), owner.adId, "third");

        owner.notifyClosed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdLog.d("third", "[Admob] [插页] show失败，adId：" + owner.adId + " code：" + adError.getCode() + " message：" + adError.toString());

        // Failed shows are reported as -4001 with the SDK code and a message built from the
        // owner's tag and adId.
        owner.reportShowFail(-4001, adError.getCode(), owner.tag + " | adId = " + owner.adId + " | " + adError
                .toString());
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdLogger.log(new StringBuilder("[Admob] [插页] show成功，adId："), owner.adId, "third");

        // The id comes from adSourceId, which show refreshes just before displaying the ad.
        int platformId = AdmobUtils.getNetworkId(owner.adSourceId);
        if (platformId > -1) {
            owner.notifyShown(platformId);
        } else {
            owner.notifyShown();
        }

    }


    @Override
    public void onAdClicked() {
        super.onAdClicked();
        AdLogger.log(new StringBuilder("[Admob] [插页] 点击，adId："), owner.adId, "third");

        int platformId = AdmobUtils.getNetworkId(owner.adSourceId);
        if (platformId > -1) {
            owner.notifyClicked(platformId);
        } else {
            owner.notifyClicked();
        }

        // handle close limit
        owner.showCount++;
        // Example: with an AdMob limit of 2, the second click after a show finishes a top AdMob
        // AdActivity. A limit of 0 or less disables the check. The two limits are checked
        // independently, each against its own Activity name.
        int closeLimit = AdConfig.getInstance().getAdmobCloseLimit();
        if (closeLimit > 0 && owner.showCount >= closeLimit) {
            Activity activity = ActivityStack.Holder.INSTANCE.getTopActivity();
            if (activity != null &&
                    ActivityChecker.isActivityOf(activity, "com.google.android.gms.ads.AdActivity") &&
                    !activity.isFinishing()) {
                activity.finish();
            }
        }
        int closeLimit2 = AdConfig.getInstance().getFacebookCloseLimit();
        if (closeLimit2 > 0 && owner.showCount >= closeLimit2) {
            Activity activity = ActivityStack.Holder.INSTANCE.getTopActivity();
            if (activity != null &&
                    ActivityChecker.isActivityOf(activity, "com.facebook.ads") &&
                    !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

}
