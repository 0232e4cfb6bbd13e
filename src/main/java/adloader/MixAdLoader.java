package adloader;

import android.content.Context;

import com.jalvator.ads.ad.data.OptAdInfoInner;

import cache.ReadyAdCache;
import ad.loader2.AutoLoadSecondAdLoader;

import ads.wrapper.AdWrapper;
import ads.wrapper.AppOpenAdWrapper;

/**
 * The mix strategy loader of app-open ads (AdLoaderManager):
 * ad.loader2's AutoLoadSecondAdLoader (the mixed banner's) with the app-open cache and wrapper.
 */
public final class MixAdLoader extends AutoLoadSecondAdLoader {

    public MixAdLoader(String placement) {
        super(placement);
    }

    @Override
    public ReadyAdCache getCache() {
        return AdManager.getInstance();
    }

    @Override
    public AdWrapper createAd(Context ctx, String placement, String key, OptAdInfoInner adInfo) {
        return new AppOpenAdWrapper(ctx, placement, key, adInfo, requestId);
    }
}
