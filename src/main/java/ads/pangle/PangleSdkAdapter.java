/*
 * Supplies the Pangle bidding token and starts SDK initialisation. release has an empty body.
 */
package ads.pangle;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import app.ads.bootstrap.AdPlatformManager;
import provider.BidderTokenBase;

public final class PangleSdkAdapter extends BidderTokenBase {
    @Override
    public final void release() {
    }

    /**
     * Ignores ctx and returns the token straight from PAGSdk.
     */
    @Override
    public final String getBuyerUid(@NonNull Context ctx) {
        return PAGSdk.getBiddingToken();
    }

    /**
     * Initialises platform 6 from the AdPlatformManager singleton and passes a new
     * PangleSdkInitListener for the result.
     */
    @Override
    public final void prepare() {
        AdPlatformManager manager = AdPlatformManager.getInstance();
        manager.getAdPlatform(6).init(new PangleSdkInitListener());
    }
}
