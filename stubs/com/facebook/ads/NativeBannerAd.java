// Stand-in for Meta Audience Network (com.facebook.ads, not served here).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView adIconView) {
    }
}
