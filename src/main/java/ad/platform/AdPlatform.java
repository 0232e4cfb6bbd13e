/*
 * Contract for one ad network: its id, the adapter class that shows its ads, and its
 * initialization state.
 */
package ad.platform;

import init.InitListener;
import provider.AdProviderBase;

public interface AdPlatform {
    int getAdPlatformId();

    Class<? extends AdProviderBase> getShowAdapterClass();

    void init(InitListener initListener);

    boolean isInitSucceed();

    void setInitSucceed();
}
