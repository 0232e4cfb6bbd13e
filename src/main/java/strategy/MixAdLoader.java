package strategy;

import android.content.Context;

import com.jalvator.ads.ad.data.OptAdInfoInner;

import cache.ReadyAdCache;
import ad.loader2.AutoLoadSecondAdLoader;
import ads.manager2.AdManagerSingleton;

import ads.wrapper.AdWrapper;
import ads.wrapper.InterstitialAdWrapper;

/**
 * The mix strategy loader of interstitials (ads.manager2.AdLoadController):
 * ad.loader2's AutoLoadSecondAdLoader (the mixed banner's) with this format's cache and wrapper.
 */
public final class MixAdLoader extends AutoLoadSecondAdLoader {

    public MixAdLoader(String placement) {
        super(placement);
    }

    @Override
    public ReadyAdCache getCache() {
        return AdManagerSingleton.getInstance();
    }

    @Override
    public AdWrapper createAd(Context ctx, String placement, String key, OptAdInfoInner adInfo) {
        return new InterstitialAdWrapper(ctx, placement, key, adInfo, requestId);
    }
}
