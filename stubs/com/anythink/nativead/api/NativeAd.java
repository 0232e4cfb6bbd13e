// Stand-in for TopOn / AnyThink (com.anythink, not served here): a loaded native ad; the stand-in hands none over.
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.IATThirdPartyMaterial;

public abstract class NativeAd {
    public abstract boolean isNativeExpress();

    public abstract IATThirdPartyMaterial getAdMaterial();

    public abstract void setNativeEventListener(ATNativeEventExListener listener);

    public abstract void setDislikeCallbackListener(ATNativeDislikeListener listener);

    public abstract void renderAdContainer(ATNativeAdView view, View selfRenderView);

    public abstract void prepare(ATNativeAdView view, ATNativePrepareInfo prepareInfo);

    public abstract void destroy();
}
