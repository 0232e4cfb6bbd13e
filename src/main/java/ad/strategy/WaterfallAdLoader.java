package ad.strategy;

import android.content.Context;

import com.jalvator.ads.ad.data.OptAdInfoInner;

import cache.ReadyAdCache;
import ad.loader2.AutoLoadAdLoader;
import app.ads.loader.NativeAdCache;

import ads.wrapper.AdWrapper;
import ads.wrapper.NativeAdWrapper;

/**
 * The waterfall strategy loader of native ads (app.ads.loader.NativeLoadManager):
 * ad.loader2's AutoLoadAdLoader (the mixed banner's) with this format's cache and wrapper.
 */
public final class WaterfallAdLoader extends AutoLoadAdLoader {

    public WaterfallAdLoader(final String placement) {
        super(placement);
    }

    @Override
    public ReadyAdCache getCacheManager() {
        return NativeAdCache.getInstance();
    }

    @Override
    public AdWrapper createAd(Context ctx, String placement, String key, OptAdInfoInner adInfo) {
        return new NativeAdWrapper(ctx, placement, key, adInfo, requestId);
    }
}
