// Stand-in for Pangle (com.bytedance.sdk.openadsdk, not served here): never fills; loadAd ends in onError (no fill).
package com.bytedance.sdk.openadsdk.api.banner;

import com.bytedance.sdk.openadsdk.api.PAGClientBidding;
import com.bytedance.sdk.openadsdk.api.PAGNoFill;

public abstract class PAGBannerAd extends PAGClientBidding {
    public static void loadAd(String placementId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        PAGNoFill.answer(listener);
    }

    public abstract void setAdInteractionListener(PAGBannerAdInteractionListener listener);

    public abstract android.view.View getBannerView();

    public abstract void destroy();
}
