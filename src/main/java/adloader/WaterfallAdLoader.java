package adloader;

import android.content.Context;

import com.jalvator.ads.ad.data.OptAdInfoInner;

import cache.ReadyAdCache;
import ad.loader2.AutoLoadAdLoader;

import ads.wrapper.AdWrapper;
import ads.wrapper.AppOpenAdWrapper;

/**
 * The waterfall strategy loader of app-open ads (AdLoaderManager):
 * ad.loader2's AutoLoadAdLoader (the mixed banner's) with the app-open cache and wrapper.
 */
public final class WaterfallAdLoader extends AutoLoadAdLoader {

    public WaterfallAdLoader(final String placement) {
        super(placement);
    }

    @Override
    public ReadyAdCache getCacheManager() {
        return AdManager.getInstance();
    }

    @Override
    public AdWrapper createAd(Context ctx, String placement, String key, OptAdInfoInner adInfo) {
        return new AppOpenAdWrapper(ctx, placement, key, adInfo, requestId);
    }
}
