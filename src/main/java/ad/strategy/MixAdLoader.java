package ad.strategy;

import android.content.Context;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;

import cache.ReadyAdCache;
import ad.loader.AdLoader2;
import ad.loader.AdLoader3;
import app.ads.loader.NativeAdCache;

import ads.wrapper.AdWrapper;
import ads.wrapper.NativeAdWrapper;

/**
 * The mix strategy loader of native ads (app.ads.loader.NativeLoadManager),
 * as ad.loader2 has it for the mixed banner.
 */
public final class MixAdLoader extends AdLoader2 implements AdLoader3 {

    public MixAdLoader(String placement) {
        super(placement);
    }

    @Override
    public ReadyAdCache getCache() {
        return NativeAdCache.getInstance();
    }

    @Override
    public AdWrapper createAd(Context ctx, String placement, String key, OptAdInfoInner adInfo) {
        return new NativeAdWrapper(ctx, placement, key, adInfo, requestId);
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

    @Override
    public int getStatus() {
        return MIX_STRATEGY_MODE;
    }

    @Override
    public void putExtra(String key, Object value) {
        super.putExtra(key, value);
    }

    @Override
    public boolean isLoadComplete() {
        return super.isLoadComplete();
    }
}
