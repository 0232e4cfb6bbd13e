/*
 * Plugs the network into the ad SDK's platform layer: the constructor takes the app id,
 * getAdPlatformId and getShowAdapterClass identify the network, and initPlatform builds a
 * PAGConfig from the id and starts the SDK, passing its asynchronous result to the listener.
 */
package com.jalvator.ads.adapter.pangle;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import ad.platform.AbstractAdPlatform;
import app.AppContext;
import init.InitError;
import init.InitListener;
import provider.AdProviderBase;
import ads.pangle.PangleAdapter;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
/**
 * Pangle (network 6, config "appId"): starts the SDK with the app id and shows through PangleAdapter.
 */
@Keep
public class PangleAdPlatform extends AbstractAdPlatform {
    private final String appId;

    public PangleAdPlatform(String appId) {
        this.appId = appId;
    }

    @Override
    public int getAdPlatformId() {
        return 6;
    }

    @Override
    public Class<? extends AdProviderBase> getShowAdapterClass() {
        return PangleAdapter.class;
    }

    @Override
    public void initPlatform(@NonNull InitListener listener) {
        PAGConfig config = new PAGConfig.Builder().appId(appId).build();
        // Neither outcome reaches the listener when init returns; only the callback's success or
        // fail decides which listener method runs, under network id 6.
        PAGSdk.init(AppContext.getInstance().getContext(), config, new PAGSdk.PAGInitCallback() {
            @Override
            public void success() {
                listener.onInitSuccess(getAdPlatformId());
            }

            @Override
            public void fail(int code, String message) {
                // The SDK's code and message are joined into the error text; for example, code 3
                // with message "x" gives "6 init fail:3 x".
                listener.onInitFailure(getAdPlatformId(), InitError.create(getAdPlatformId() + " init fail:" + code + " " + message));
            }
        });
    }
}
