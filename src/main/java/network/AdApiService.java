package network;

import com.jalvator.ads.optBean.net.AdBidReq;
import com.jalvator.ads.optBean.net.AdConfigReq;

import java.util.concurrent.Callable;

/** The ad SDK's server calls; each returns the call, run by utils.AdUtils.enqueue. */
public interface AdApiService {
    Callable<Object> requestAdConfig(AdConfigReq request);

    Callable<Object> bid(AdBidReq request);
}
