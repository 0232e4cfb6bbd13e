/*
 * Plugs the network into the ad SDK's platform layer: getAdPlatformId and getShowAdapterClass
 * identify it, and initPlatform starts the network with the application context from AppContext
 * and tells the listener how it went.
 */
package com.jalvator.ads.adapter.facebook;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import ad.platform.AbstractAdPlatform;
import app.AppContext;
import init.InitError;
import init.InitListener;
import provider.AdProviderBase;
import app.ads.meta.MetaAdProvider;
import com.facebook.ads.AudienceNetworkAds;
/**
 * Meta Audience Network (network 11): starts the SDK and shows through MetaAdProvider.
 */
@Keep
public class FaceBookAdPlatform extends AbstractAdPlatform {

    public FaceBookAdPlatform() {
    }

    @Override
    public int getAdPlatformId() {
        return 11;
    }

    @Override
    public Class<? extends AdProviderBase> getShowAdapterClass() {
        return MetaAdProvider.class;
    }

    @Override
    public void initPlatform(@NonNull InitListener listener) {
        try {
            AudienceNetworkAds.initialize(AppContext.getInstance().getContext());
            // Success is reported right after initialize returns; a Throwable, such as a linkage
            // error when the SDK is absent, is turned into a failure reading "11 init fail:" plus
            // the exception message.
            listener.onInitSuccess(getAdPlatformId());
        } catch (Throwable e) {
            listener.onInitFailure(getAdPlatformId(), InitError.create(getAdPlatformId() + " init fail:" + e.getMessage()));
        }
    }
}
