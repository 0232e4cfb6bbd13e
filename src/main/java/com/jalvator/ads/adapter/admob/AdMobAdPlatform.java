/*
 * Plugs the network into the ad SDK's platform layer: getAdPlatformId and getShowAdapterClass
 * identify it, and initPlatform starts it with the application context from AppContext and reports
 * the result to the listener.
 */
package com.jalvator.ads.adapter.admob;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import ad.platform.AbstractAdPlatform;
import app.AppContext;
import init.InitError;
import init.InitListener;
import provider.AdProviderBase;
import obvenor.AdMobProvider;
import com.google.android.gms.ads.MobileAds;
/**
 * AdMob (network 4): starts Google Mobile Ads and shows through AdMobProvider.
 */
@Keep
public class AdMobAdPlatform extends AbstractAdPlatform {

    public AdMobAdPlatform() {
    }

    @Override
    public int getAdPlatformId() {
        return 4;
    }

    @Override
    public Class<? extends AdProviderBase> getShowAdapterClass() {
        return AdMobProvider.class;
    }

    @Override
    public void initPlatform(@NonNull InitListener listener) {
        try {
            MobileAds.initialize(AppContext.getInstance().getContext());
            // Success is reported as soon as initialize returns, with no completion callback
            // awaited; any Throwable instead becomes a failure reading "4 init fail:" plus the
            // exception message.
            listener.onInitSuccess(getAdPlatformId());
        } catch (Throwable e) {
            listener.onInitFailure(getAdPlatformId(), InitError.create(getAdPlatformId() + " init fail:" + e.getMessage()));
        }
    }
}
