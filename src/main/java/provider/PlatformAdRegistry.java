package provider;

import android.util.SparseArray;

import ad.platform.AdPlatform;
import app.ads.bootstrap.AdPlatformManager;

/**
 * The provider of each registered ad platform, made once from the platform's show adapter class.
 */
public final class PlatformAdRegistry {
    private static final SparseArray<AdProviderBase> PROVIDERS = new SparseArray<>();

    private PlatformAdRegistry() {
    }

    /** Null when the platform is not registered or has no provider class. */
    public static synchronized AdProviderBase getProvider(int platformId) {
        AdProviderBase provider = PROVIDERS.get(platformId);
        if (provider == null) {
            AdPlatform platform = AdPlatformManager.getInstance().getAdPlatform(platformId);
            if (platform != null && platform.getShowAdapterClass() != null) {
                try {
                    provider = platform.getShowAdapterClass().getDeclaredConstructor().newInstance();
                    PROVIDERS.put(platformId, provider);
                } catch (ReflectiveOperationException e) {
                    e.printStackTrace();
                }
            }
        }
        return provider;
    }
}
