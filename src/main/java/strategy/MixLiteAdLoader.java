package strategy;

import android.content.Context;

import com.jalvator.ads.ad.data.OptAdInfoInner;

import cache.ReadyAdCache;
import ad.loader2.AutoLoadVariantAdLoader;
import ads.manager2.AdManagerSingleton;

import ads.wrapper.AdWrapper;
import ads.wrapper.InterstitialAdWrapper;

/**
 * The mix-lite strategy loader of interstitials (ads.manager2.AdLoadController):
 * ad.loader2's AutoLoadVariantAdLoader (the mixed banner's) with this format's cache and wrapper.
 */
public final class MixLiteAdLoader extends AutoLoadVariantAdLoader {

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
}
