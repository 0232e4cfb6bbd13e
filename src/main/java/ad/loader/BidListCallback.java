/*
 * Handles the bid round's result for the loader's placement: it either starts loading the returned
 * ads or ends the wait. On an empty list it reports -1 for both price and platform to the optional
 * listener, then releases the loader's latch. Otherwise it reports the first entry's weighted eCPM
 * and platform, then hands the whole list to loader.loadAds.
 */
package ad.loader;

import android.content.Context;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;

import ad.frequency.AdLoadHelper;

import java.util.List;

/**
 * AdLoader2's bid branch: loads the bid ads that came back from the bidding, or releases the latch when none did.
 */
public final class BidListCallback implements AdLoadHelper.LoadListCallback {
    public final AdLoader2 loader;
    public final List<OptAdInfoInner> bidAds;
    public final AdLoader2.BidCallback listener;
    public final Context context;

    public BidListCallback(AdLoader2 loader, List<OptAdInfoInner> bidAds, AdLoader2.BidCallback listener, Context context) {
        this.loader = loader;
        this.bidAds = bidAds;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void onListReady(List<OptAdInfoInner> list) {
        AdLog.d("algorithm", "[" + loader.placementId + "] bid分支，bid完成");
        if (list.isEmpty()) {
            AdLog.d("algorithm", "[" + loader.placementId + "] bid分支，bid完成，加载列表为空");
            if (listener != null) {
                listener.onBid(-1.0, -1);
            }
            loader.releaseLatch();
            return;
        }
        AdLog.d("algorithm", "[" + loader.placementId + "] Bid 后Bid列表：" + AdLoadHelper.joinInstanceIds(list));
        if (listener != null) {
            // The first entry is the one reported. An empty list returned above, so get(0) is
            // always in range here.
            listener.onBid(list.get(0).getWeightEcpm(), list.get(0).getPlatformId());
        }
        loader.loadAds(context, list, -1.0, false, true);
    }
}
