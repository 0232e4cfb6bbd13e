/*
 * Maps the AdLoader3 calls onto AdLoader2 for one placement. Ads go into the cache returned by
 * MixBannerCache.getInstance(), and each is wrapped in a NativeOrBannerAdWrapper tagged with the
 * inherited requestId. loadAd copies its flag into autoMode and stores the listener before
 * startWork(false), so the inherited work sees both. stopAutoLoad clears autoMode before stopWork.
 */
package ad.loader2;

import android.content.Context;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;

import cache.ReadyAdCache;
import ad.loader.AdLoader2;
import ad.loader.AdLoader3;
import ads.manager.MixBannerCache;

import ads.wrapper.AdWrapper;
import ads.wrapper.NativeOrBannerAdWrapper;

/**
 * Description: MixAd 自动模式
 */
public class AutoLoadSecondAdLoader extends AdLoader2 implements AdLoader3 {

    public AutoLoadSecondAdLoader(String placement) {
        super(placement);
    }

    @Override
    public ReadyAdCache getCache() {
        return MixBannerCache.getInstance();
    }

    @Override
    public AdWrapper createAd(Context ctx, String placement, String key, OptAdInfoInner adInfo) {
        return new NativeOrBannerAdWrapper(ctx, placement, key, adInfo, requestId);
    }

    // ------------------- implements AdLoader3 ------------------------------
    @Override
    public void loadAd(boolean autoRefresh, OptAdLoadListener listener) {
        autoMode = autoRefresh;
        loadListener = listener;
        startWork(false);
    }

    @Override
    public void stopAutoLoad() {
        autoMode = false;
        stopWork();
    }

    @Override
    public OptAdLoadListener getLoadListener() {
        return loadListener;
    }

    /**
     * Returns a fixed mode constant regardless of state.
     */
    @Override
    public int getStatus() {
        return MIX_STRATEGY_MODE;
    }

    /**
     * putExtra and isLoadComplete just forward to AdLoader2.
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
