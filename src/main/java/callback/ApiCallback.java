package callback;

import com.jalvator.ads.optLib.net.ApiException;

/** The result of one request of the ad SDK's network layer (ad config, S2S bid). */
public interface ApiCallback {
    void onSuccess(Object result);

    void onError(ApiException e);
}
