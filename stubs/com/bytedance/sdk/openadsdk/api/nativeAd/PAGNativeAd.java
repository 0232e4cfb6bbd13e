// Stand-in for Pangle (com.bytedance.sdk.openadsdk, not served here): never fills; loadAd ends in onError (no fill).
package com.bytedance.sdk.openadsdk.api.nativeAd;

import com.bytedance.sdk.openadsdk.api.PAGClientBidding;
import com.bytedance.sdk.openadsdk.api.PAGNoFill;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
public abstract class PAGNativeAd extends PAGClientBidding {
    public static void loadAd(String placementId, PAGNativeRequest request, PAGNativeAdLoadListener listener) {
        PAGNoFill.answer(listener);
    }

    public abstract PAGNativeAdData getNativeAdData();

    public abstract void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, View dislikeView, PAGNativeAdInteractionListener listener);
}
