/*
 * Waits for ad configuration, then attaches a content-URL extra under a fixed key to the
 * placement's loader. If no loader exists yet, it creates one and registers it in the shared
 * NativeLoadManager map.
 */
package app.ads.loader;

import ad.loader.AdLoader3;
import app.ads.bootstrap.AdRuleManager;

public final class NativeContentUrlTask implements AdRuleManager.LoadListener {
    public final Object arg;
    public final String contentUrlKey;
    public final String placement;
    public final NativeLoadManager registry;

    public NativeContentUrlTask(NativeLoadManager nativeLoadManager, String placement, Object arg) {
        this.registry = nativeLoadManager;
        this.placement = placement;
        this.contentUrlKey = "arg_ad_content_url";
        this.arg = arg;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onReady() {
        AdLoader3 loader = (AdLoader3) this.registry.loaders.get(this.placement);
        if (loader == null) {
            loader = this.registry.createLoader(this.placement);
            if (loader == null) {
                // With no usable rule for the placement no loader can exist, and the extra is
                // dropped without notice.
                return;
            }
            this.registry.loaders.put(this.placement, loader);
        }
        loader.putExtra(this.contentUrlKey, this.arg);
    }
}
