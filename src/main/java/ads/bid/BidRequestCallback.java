/*
 * Turns the server bid response into per-instance AdEvents and passes them to the listener. A
 * failure yields an empty result, so the listener is called on success and on error alike.
 */
package ads.bid;

import android.util.LongSparseArray;

import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.bid.bean.BidResponse;
import com.jalvator.ads.bid.bean.BidS2SBidResponse;
import com.jalvator.ads.bid.bean.BidS2SResultDataResponse;
import com.jalvator.ads.bid.bean.BidS2SResultResponse;
import com.jalvator.ads.optBean.net.AdBidReq;
import com.jalvator.ads.optBean.net.AdPlacementData;
import com.jalvator.ads.optLib.net.ApiException;

import callback.ApiCallback;

import extra.AdInfo;

public final class BidRequestCallback implements ApiCallback {

    public final DeviceInfoCache.BidResultListener listener;
    public final AdPlacementData.AdPlacementRule rule;
    public final AdBidReq request;

    public BidRequestCallback(DeviceInfoCache.BidResultListener listener, AdPlacementData.AdPlacementRule rule, AdInfo adInfo, AdBidReq request, long startTime){
        this.listener = listener;
        this.rule = rule;
        this.request = request;
    }

    @Override
    public final void onSuccess(Object result) {
        BidResponse response = (BidResponse) result;
        AdLog.d("bid", "[s2s] bid请求成功");
        if(listener != null){
            LongSparseArray<AdEvent> bids = new LongSparseArray<AdEvent>();
            if(response != null && response.getData() != null && response.getData().getResults() != null){
                // Results with no data or no bid are skipped. Each kept result becomes an AdEvent
                // with the bid's price and payload, the currency from the result data, and an
                // S2sBidNotifier. A repeated instance id replaces the earlier entry.
                for(BidS2SResultResponse resultResponse :response.getData().getResults()){
                    if(resultResponse.getData() != null){
                        BidS2SResultDataResponse dataResponse = resultResponse.getData();
                        if(dataResponse != null){
                            String cur = dataResponse.getCur();
                            if(dataResponse.getBid() != null){
                                BidS2SBidResponse mBid = dataResponse.getBid();
                                bids.put(resultResponse.getInstanceId(), new AdEvent(mBid.getPrice(), cur, mBid.getPayload(), new S2sBidNotifier(mBid)));
                            }
                        }
                    }

                }
            }
            // rule is dereferenced here, so it must be non-null; BidManager sends the request only
            // after checking it.
            String placementKey = rule.getAdExtraInfo().placementKey;
            request.toString();
            System.currentTimeMillis();
            listener.onResult(bids);
        }
    }

    @Override
    public final void onError(ApiException e) {
        AdLog.d("bid", "[s2s] bid请求异常：" + e.getMessage());
        if(listener != null){
            // The listener gets an empty array, not null, so it merges nothing and still marks the
            // server path done.
            listener.onResult(new LongSparseArray<AdEvent>());
        }
    }
}
