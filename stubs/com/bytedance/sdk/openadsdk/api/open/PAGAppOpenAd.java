// Stand-in for Pangle (com.bytedance.sdk.openadsdk, not served here): never fills; loadAd ends in onError (no fill).
package com.bytedance.sdk.openadsdk.api.open;

import com.bytedance.sdk.openadsdk.api.PAGClientBidding;
import com.bytedance.sdk.openadsdk.api.PAGNoFill;
import android.app.Activity;
public abstract class PAGAppOpenAd extends PAGClientBidding {
    public static void loadAd(String placementId, PAGAppOpenRequest request, PAGAppOpenAdLoadListener listener) {
        PAGNoFill.answer(listener);
    }

    public abstract void setAdInteractionListener(PAGAppOpenAdInteractionListener listener);

    public abstract void show(Activity activity);
}
