// Stand-in for Pangle (com.bytedance.sdk.openadsdk, not served here): never fills; loadAd ends in onError (no fill).
package com.bytedance.sdk.openadsdk.api.interstitial;

import com.bytedance.sdk.openadsdk.api.PAGClientBidding;
import com.bytedance.sdk.openadsdk.api.PAGNoFill;
import android.app.Activity;
public abstract class PAGInterstitialAd extends PAGClientBidding {
    public static void loadAd(String placementId, PAGInterstitialRequest request, PAGInterstitialAdLoadListener listener) {
        PAGNoFill.answer(listener);
    }

    public abstract void setAdInteractionListener(PAGInterstitialAdInteractionListener listener);

    public abstract void show(Activity activity);
}
