/*
 * A BidCollector that merges bid results into a load list and passes the list on. When bidding
 * completes, bidding ads with an AdEvent or a "not init" marker are re-inserted by weighted eCPM,
 * other bidding ads are dropped, and non-bidding ads keep their order. The merge matches the
 * collector inside AdLoadHelper.applyBidding, but a failure is not logged.
 */
package ad.frequency;

import android.util.LongSparseArray;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.ArrayList;
import java.util.List;

import ads.bid.AdEvent;
import ads.bid.BidCollector;

 public final class DirectBidCallback extends BidCollector {
    /**
     * A raw List mutated in place and handed to the callback, so it must be mutable and hold only
     * OptAdInfoInner items.
     */
    public final List loadList;
    public final AdLoadHelper.LoadListCallback callback;

    @Override
    public final void onBidComplete(LongSparseArray<AdEvent> map) {
        AdLog.d("j" + " onBidComplete");
        List<OptAdInfoInner> bidAds = new ArrayList<>();
        List<OptAdInfoInner> unbidAds = new ArrayList<>();
        try {
            for (OptAdInfoInner optAdInfoInner : (List<OptAdInfoInner>) this.loadList) {
                // Bid type 0 means the ad never takes part in this merge, so it keeps its
                // position.
                if (optAdInfoInner.getBidType() != 0) {
                    if (map.get(optAdInfoInner.getInstanceId()) != null) {
                        optAdInfoInner.setBidInfo(map.get(optAdInfoInner.getInstanceId()));
                        bidAds.add(optAdInfoInner);
                    } else if (optAdInfoInner.getBidInfo() != null && optAdInfoInner.getBidInfo().payload != null && optAdInfoInner.getBidInfo().payload.equals("not init")) {
                        bidAds.add(optAdInfoInner);
                    } else {
                        unbidAds.add(optAdInfoInner);
                    }
                }
            }
            this.loadList.removeAll(bidAds);
            this.loadList.removeAll(unbidAds);
            // Re-insert the bid ads, ordered by weighted eCPM
            int size = bidAds.size();
            // Each bidder goes before the first queued entry with a strictly lower weighted eCPM,
            // or at the end. For weights [4,2] a bidder at 2 gives [4,2,2].
            for (int i = 0; i < size; i++) {
                OptAdInfoInner optAdInfoInner = bidAds.remove(0);
                int index = this.loadList.size();
                int j = 0;
                while (true) {
                    if (j >= this.loadList.size()) {
                        break;
                    }
                    OptAdInfoInner queuedInfo = (OptAdInfoInner) this.loadList.get(j);
                    if (optAdInfoInner.getWeightEcpm() > queuedInfo.getWeightEcpm()) {
                        index = j;
                        break;
                    }
                    j++;
                }
                this.loadList.add(index, optAdInfoInner);
            }
            if (AdLog.isShowDLog()) {
                AdLog.d("j" + "  DirectBid后返回的结果 : " + AdInstanceUtils.toIdString(this.loadList));
            }
        } catch (Exception unused) {
        }
        // The callback still runs after a swallowed exception, with the list as the merge left it;
        // a null callback is skipped.
        AdLoadHelper.LoadListCallback callback = this.callback;
        if (callback != null) {
            callback.onListReady(this.loadList);
        }
    }

    public DirectBidCallback(List list, AdLoadHelper.LoadListCallback callback) {
        super();
        this.loadList = list;
        this.callback = callback;
    }

}
