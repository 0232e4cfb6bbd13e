/*
 * Handles the end of a bid round by reconciling the loader's cachedAds with the bid winners held
 * in bidAds. Both branches edit cachedAds only while holding its lock and report the outcome to
 * the optional BidCallback. They then either start loading the bid ads or release the loader's
 * latch so that waiting work can continue. The list passed to onListReady is never read; the bid
 * result comes from the constructor.
 */
package ad.loader;

import android.content.Context;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;

import ad.frequency.AdInstanceUtils;
import ad.frequency.AdLoadHelper;
import ad.frequency.EcpmStrategy;
import logging.AdLogger;
import ads.wrapper.AdWrapper;

import java.util.Iterator;
import java.util.List;

public final class BidResultCallback implements AdLoadHelper.LoadListCallback {
    public final AdCacheStrategy loader;
    /**
     * The bid winners, read as OptAdInfoInner; the first entry supplies the eCPM and platform
     * reported after the bid.
     */
    public final List bidAds;
    public final AdCacheStrategy.BidCallback listener;
    public final Context context;

    public BidResultCallback(AdCacheStrategy loader, List bidAds, AdCacheStrategy.BidCallback listener, Context context) {
        this.loader = loader;
        this.bidAds = bidAds;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void onListReady(List list) {
        AdLog.d("algorithm", "[" + this.loader.placementId + "] bid分支，bid完成");
        if (this.bidAds.isEmpty()) {
            AdLogger.log(new StringBuilder("["), this.loader.placementId,
                    "] bid分支，bid完成，加载列表为空", "algorithm");
            // No bid result: drop every bid-type ad from the list.
            synchronized (this.loader.cachedAds) {
                Iterator iterator = this.loader.cachedAds.iterator();
                while (iterator.hasNext()) {
                    if (((OptAdInfoInner) iterator.next()).getBidType() != 0) {
                        iterator.remove();
                    }
                }
            }

            if (this.listener != null) {
                // The values -1.0 and -1 mark a round with no winning bid.
                this.listener.onBid(-1.0D, -1);
            }

            this.loader.releaseLatch();
        } else {
            double allTopEcpm;
            synchronized (this.loader.cachedAds) {
                // Keep only the bid-type ads that are in the bid result, then merge the bid result in.
                Iterator iterator = this.loader.cachedAds.iterator();
                while (iterator.hasNext()) {
                    OptAdInfoInner adInfo = (OptAdInfoInner) iterator.next();
                    if (adInfo.getBidType() != 0 && !this.bidAds.contains(adInfo)) {
                        iterator.remove();
                    }
                }

                for (OptAdInfoInner tempAd : (List<OptAdInfoInner>) this.bidAds) {
                    // The contains check keeps an ad that survived the filter above from being
                    // added twice.
                    if (!this.loader.cachedAds.contains(tempAd)) {
                        this.loader.cachedAds.add(tempAd);
                    }
                }

                // The sort must run before index 0 is read, because allTopEcpm is taken as the top
                // of the merged list. The list is not empty here, since bidAds had at least one
                // entry to merge in.
                EcpmStrategy.sortByWeightEcpmWithPriority(this.loader.cachedAds, this.loader.isParallelMode());
                allTopEcpm = ((OptAdInfoInner) this.loader.cachedAds.get(0)).getWeightEcpm();
                AdLog.d("algorithm",
                        new StringBuilder("[").append(this.loader.placementId).append("] Bid 后总列表：")
                        .append(AdInstanceUtils.toIdString(this.loader.cachedAds)).toString());
            }
            AdLog.d("algorithm", "[" + this.loader.placementId + "] Bid 后Bid列表：" + AdInstanceUtils.toIdString(this.bidAds));
            if (this.listener != null) {
                this.listener.onBid(((OptAdInfoInner) this.bidAds.get(0)).getWeightEcpm(), ((OptAdInfoInner) this.bidAds.get(0)).getPlatformId());
            }

            double afterBidTopEcpm = ((OptAdInfoInner) this.bidAds.get(0)).getWeightEcpm();
            List wrappers = this.loader.getAdCache().getList(this.loader.placementId);

            boolean needBid;
            synchronized (wrappers) {
                // Counts the wrappers that came from cache at or above the bid's eCPM, with the
                // wrapper list locked while it is iterated.
                int cachedCount = 0;
                for (AdWrapper wrapper : (List<AdWrapper>) wrappers) {
                    if (wrapper.isFromCache && wrapper.getEcpm() >= afterBidTopEcpm) {
                        ++cachedCount;
                    }
                }

                // Load the bid ads unless two cached ads already match their eCPM and the bid does not top the list.
                needBid = cachedCount < 2.0D || afterBidTopEcpm > allTopEcpm;
            }

            // Example: with cachedCount 2, afterBidTopEcpm 1.5 and allTopEcpm 2.0, nothing loads
            // and the latch is released. Raising afterBidTopEcpm to 2.5, or dropping cachedCount
            // to 1, loads the bid ads instead.
            if (needBid) {
                AdLogger.log(new StringBuilder("["), this.loader.placementId,
                        "] Bid 需要执行Bid类型加载并缓存", "algorithm");
                this.loader.loadAds(this.context, this.bidAds, -1.0D, false, true);
            } else {
                AdLog.d("algorithm",
                        new StringBuilder("[").append(this.loader.placementId)
                        .append("] Bid 不 需要执行Bid类型加载并缓存 线程结束").toString());
                // Each path that starts no load releases the latch itself.
                this.loader.releaseLatch();
            }
        }
    }
}
