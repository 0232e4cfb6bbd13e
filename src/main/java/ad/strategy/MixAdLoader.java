package ad.strategy;

import android.content.Context;

import com.jalvator.ads.ad.data.OptAdInfoInner;

import cache.ReadyAdCache;
import ad.loader2.AutoLoadSecondAdLoader;
import app.ads.loader.NativeAdCache;

import ads.wrapper.AdWrapper;
import ads.wrapper.NativeAdWrapper;

/**
 * The mix strategy loader of native ads (app.ads.loader.NativeLoadManager):
 * ad.loader2's AutoLoadSecondAdLoader (the mixed banner's) with this format's cache and wrapper.
 */
public final class MixAdLoader extends AutoLoadSecondAdLoader {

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
}
