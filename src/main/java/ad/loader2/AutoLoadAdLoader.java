/*
 * Maps the AdLoader3 calls onto PlacementCacheLoader for one placement. Ads go into the cache
 * returned by MixBannerCache.getInstance(), and each one is wrapped in a NativeOrBannerAdWrapper
 * tagged with the inherited requestId. loadAd stores the auto-refresh flag and the listener before
 * startWork(false), so the inherited work sees both. stopAutoLoad clears the flag before stopWork.
 */
package ad.loader2;

import android.content.Context;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;

import cache.ReadyAdCache;
import ad.loader.AdLoader3;
import ad.loader.PlacementCacheLoader;
import ads.manager.MixBannerCache;

import ads.wrapper.AdWrapper;
import ads.wrapper.NativeOrBannerAdWrapper;

/**
 * Description: 自动加载 MixAd
 */
public class AutoLoadAdLoader extends PlacementCacheLoader implements AdLoader3 {

    public AutoLoadAdLoader(final String placement) {
        super(placement);
    }

    @Override
    public AdWrapper createAd(Context ctx, String placement, String key, OptAdInfoInner adInfo) {
        return new NativeOrBannerAdWrapper(ctx, placement, key, adInfo, requestId);
    }

    @Override
    public ReadyAdCache getCacheManager() {
        return MixBannerCache.getInstance();
    }

    // ------------------- implements AdLoader3 ------------------------------
    @Override
    public void loadAd(boolean autoRefresh, OptAdLoadListener listener) {
        this.autoRefresh = autoRefresh;
        loadListener = listener;
        startWork(false);
    }

    @Override
    public void stopAutoLoad() {
        autoRefresh = false;
        stopWork();
    }

    @Override
    public OptAdLoadListener getLoadListener() {
        return loadListener;
    }

    /**
     * Returns a fixed mode constant whatever the load state.
     */
    @Override
    public int getStatus() {
        return PlacementCacheLoader.STRATEGY_MODE;
    }

    /**
     * putExtra and isLoadComplete only forward to the superclass.
     */
    @Override
    public void putExtra(String key, Object value) {
        super.putExtra(key, value);
    }

    @Override
    public boolean isLoadComplete() {
        return super.isLoadComplete();
    }
}
