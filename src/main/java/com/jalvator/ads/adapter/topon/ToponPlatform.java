package com.jalvator.ads.adapter.topon;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.anythink.core.api.ATSDK;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import ad.platform.AbstractAdPlatform;
import app.AppContext;
import init.InitListener;
import provider.AdProviderBase;

/**
 * TopOn (network 26, config "appId#appKey"): starts the SDK and keeps the ids of the TopOn
 * placements that hold a loaded ad, so that two adapters do not load the same placement.
 */
@Keep
public class ToponPlatform extends AbstractAdPlatform {
    private final String appId;
    private final String appKey;
    private final Set<String> loadedAdIds = Collections.synchronizedSet(new HashSet<>());

    public ToponPlatform(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    @Override
    public int getAdPlatformId() {
        return 26;
    }

    /** The app has no show adapter of its own for TopOn. */
    @Override
    public Class<? extends AdProviderBase> getShowAdapterClass() {
        return null;
    }

    @Override
    public void initPlatform(@NonNull InitListener listener) {
        ATSDK.init(AppContext.getInstance().getContext(), appId, appKey);
        listener.onInitSuccess(getAdPlatformId());
    }

    public boolean hasLoadedAdId(String adId) {
        return loadedAdIds.contains(adId);
    }

    public void addLoadedAdId(String adId) {
        loadedAdIds.add(adId);
    }

    public void removeLoadedAdId(String adId) {
        loadedAdIds.remove(adId);
    }
}
