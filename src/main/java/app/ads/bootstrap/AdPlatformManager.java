/*
 * Keeps the ad platforms keyed by integer id and starts each platform's provider once. init stores
 * the given config, or an empty one when null. Only the call that flips initialized from false to
 * true looks up a provider for each platform key and initializes it with the Application. Later
 * calls still replace the stored config but start nothing. getAdPlatform reads whichever config is
 * stored and returns null before init or when that config has no platform map.
 */
package app.ads.bootstrap;

import android.app.Application;

import com.jalvator.ads.optAdApi.config.OptAdPlatformConfig;

import provider.AdProviderBase;
import provider.PlatformAdRegistry;
import ad.platform.AdPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdPlatformManager {
    /**
     * Flipped once inside init and never reset here, so it decides which init call starts the
     * providers.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Also written by AdRuleManager.syncAdPlatforms, which creates it when null and adds platforms
     * after init has run.
     */
    public OptAdPlatformConfig adPlatforms;
    public static AdPlatformManager instance;

    public static AdPlatformManager getInstance() {
        if (instance == null) {
            synchronized (AdPlatformManager.class) {
                if (instance == null) {
                    instance = new AdPlatformManager();
                }
            }
        }
        return instance;
    }


    public AdPlatform getAdPlatform(int adnId) {
        if (adPlatforms != null) {
            if (adPlatforms.getAdPlatforms() != null) {
                return adPlatforms.getAdPlatforms().get(adnId);
            }
        }
        return null;
    }


    public void init(Application app, OptAdPlatformConfig adPlatformConfig) {
        final OptAdPlatformConfig config;
        if (adPlatformConfig == null) {
            config = new OptAdPlatformConfig();
        } else {
            config = adPlatformConfig;
        }
        // Stored before the guarded block, so a repeated init swaps the config without starting
        // the new platforms' providers.
        adPlatforms = config;

        synchronized (initialized) {
            if (initialized.compareAndSet(false, true)) {
                for (int i = 0; i < config.getAdPlatforms().size(); i++) {
                    // A platform whose id has no registered provider is skipped without error.
                    AdProviderBase adProvider = PlatformAdRegistry.getProvider(config.getAdPlatforms().keyAt(i));
                    if (adProvider != null) {
                        adProvider.init(app);
                    }
                }
            }
        }
    }
}
