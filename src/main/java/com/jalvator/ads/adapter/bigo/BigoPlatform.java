/*
 * Plugs the network into the ad SDK's platform layer: the constructor takes the app id,
 * getAdPlatformId and getShowAdapterClass identify the network, and initPlatform builds an
 * AdConfig from the id and starts the SDK with the application context.
 */
package com.jalvator.ads.adapter.bigo;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import ad.platform.AbstractAdPlatform;
import app.AppContext;
import init.InitListener;
import provider.AdProviderBase;
import app.ads.bigo.BigoAdapterFactory;
import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.api.AdConfig;
/**
 * Bigo Ads (network 19, config "appId"): starts the SDK with the app id and shows through BigoAdapterFactory.
 */
@Keep
public class BigoPlatform extends AbstractAdPlatform {
    private final String appId;

    public BigoPlatform(String appId) {
        this.appId = appId;
    }

    @Override
    public int getAdPlatformId() {
        return 19;
    }

    @Override
    public Class<? extends AdProviderBase> getShowAdapterClass() {
        return BigoAdapterFactory.class;
    }

    @Override
    public void initPlatform(@NonNull InitListener listener) {
        AdConfig config = new AdConfig.Builder().setAppId(appId).build();
        // The listener hears of success only through the SDK's completion callback, not when
        // initialize returns; this method passes on no failure.
        BigoAdSdk.initialize(AppContext.getInstance().getContext(), config, () -> listener.onInitSuccess(getAdPlatformId()));
    }
}
