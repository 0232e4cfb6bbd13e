/*
 * Stand-in for the ad SDK's client of the maker's ad server (ad config and S2S bids), which
 * can't be had here. Every call fails with an ApiException, so the SDK keeps its cached or
 * bundled config and sends no bids.
 */
package network;

import com.jalvator.ads.optBean.net.AdBidReq;
import com.jalvator.ads.optBean.net.AdConfigReq;
import com.jalvator.ads.optLib.net.ApiException;

import java.util.concurrent.Callable;

public final class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();

    public final Object service = new AdApiService() {
        @Override
        public Callable<Object> requestAdConfig(AdConfigReq request) {
            return RequestManager::unavailable;
        }

        @Override
        public Callable<Object> bid(AdBidReq request) {
            return RequestManager::unavailable;
        }
    };

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    private static Object unavailable() {
        throw new ApiException(-1, "ad server not available");
    }
}
