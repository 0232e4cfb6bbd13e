/*
 * Plugs the network into the ad SDK's platform layer: getAdPlatformId and getShowAdapterClass
 * identify it, and initPlatform starts Google Mobile Ads with the application context, the same
 * call the AdMob platform makes.
 */
package com.jalvator.ads.adapter.gam;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import ad.platform.AbstractAdPlatform;
import app.AppContext;
import init.InitError;
import init.InitListener;
import provider.AdProviderBase;
import app.ads.gam.GamAdFactory;
import com.google.android.gms.ads.MobileAds;
/**
 * Google Ad Manager (network 29): starts Google Mobile Ads and shows through GamAdFactory.
 */
@Keep
public class GAMAdPlatform extends AbstractAdPlatform {

    public GAMAdPlatform() {
    }

    @Override
    public int getAdPlatformId() {
        return 29;
    }

    @Override
    public Class<? extends AdProviderBase> getShowAdapterClass() {
        return GamAdFactory.class;
    }

    @Override
    public void initPlatform(@NonNull InitListener listener) {
        try {
            MobileAds.initialize(AppContext.getInstance().getContext());
            // Success is reported once initialize returns, without a completion callback; any
            // Throwable is reported instead as "29 init fail:" plus the exception message.
            listener.onInitSuccess(getAdPlatformId());
        } catch (Throwable e) {
            listener.onInitFailure(getAdPlatformId(), InitError.create(getAdPlatformId() + " init fail:" + e.getMessage()));
        }
    }
}
