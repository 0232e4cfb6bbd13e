package strategy;

import android.content.Context;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;

import cache.ReadyAdCache;
import ad.loader.AdCacheStrategy;
import ad.loader.AdLoader3;
import ads.manager2.AdManagerSingleton;

import ads.wrapper.AdWrapper;
import ads.wrapper.InterstitialAdWrapper;

/**
 * The mix-lite strategy loader of interstitials (ads.manager2.AdLoadController),
 * as ad.loader2 has it for the mixed banner.
 */
public final class MixLiteAdLoader extends AdCacheStrategy implements AdLoader3 {

    public MixLiteAdLoader(final String placement) {
        super(placement);
    }

    @Override
    public ReadyAdCache getAdCache() {
        return AdManagerSingleton.getInstance();
    }

    @Override
    public AdWrapper createAd(Context ctx, String placement, String key, OptAdInfoInner adInfo) {
        return new InterstitialAdWrapper(ctx, placement, key, adInfo, sessionId);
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

    @Override
    public int getStatus() {
        return AdCacheStrategy.MIX_LITE_MODE;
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
