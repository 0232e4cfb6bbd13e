/*
 * Maps the AdLoader3 calls onto AdCacheStrategy for one placement. Ads are kept in the cache
 * returned by MixBannerCache.getInstance(), and each is wrapped in a NativeOrBannerAdWrapper
 * tagged with the inherited sessionId. loadAd stores its boolean as isPreload and sets the
 * listener before startWork(false), so the inherited work sees both. stopAutoLoad clears isPreload
 * before stopWork.
 */
package ad.loader2;

import android.content.Context;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;

import cache.ReadyAdCache;
import ad.loader.AdCacheStrategy;
import ad.loader.AdLoader3;
import ads.manager.MixBannerCache;

import ads.wrapper.AdWrapper;
import ads.wrapper.NativeOrBannerAdWrapper;

/**
 * Description: 自动加载 MixAd
 */
public class AutoLoadVariantAdLoader extends AdCacheStrategy implements AdLoader3 {

    public AutoLoadVariantAdLoader(final String placement) {
        super(placement);
    }

    @Override
    public ReadyAdCache getAdCache() {
        return MixBannerCache.getInstance();
    }

    @Override
    public AdWrapper createAd(Context ctx, String placement, String key, OptAdInfoInner adInfo) {
        return new NativeOrBannerAdWrapper(ctx, placement, key, adInfo, sessionId);
    }

    // ------------------- implements AdLoader3 ------------------------------
    @Override
    public void loadAd(boolean isPreload, OptAdLoadListener listener) {
        this.isPreload = isPreload;
        this.listener = listener;
        startWork(false);
    }

    @Override
    public void stopAutoLoad() {
        isPreload = false;
        stopWork();
    }

    @Override
    public OptAdLoadListener getLoadListener() {
        return listener;
    }

    /**
     * Returns a fixed mode constant regardless of state.
     */
    @Override
    public int getStatus() {
        return AdCacheStrategy.MIX_LITE_MODE;
    }

    /**
     * putExtra and isLoadComplete only forward to AdCacheStrategy.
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
