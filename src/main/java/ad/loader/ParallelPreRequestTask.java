/*
 * Runs the optional early floor-price request for an AdLoader2 after a bid. It first looks up a
 * stored mid price for the first admob ad; without one it waits on the Topon latch, and otherwise
 * it releases that latch at once. It then either calls loadAdmobFloor with the higher of the bid
 * eCPM and maxBidEcpm, setting the shared flag, or counts the main latch down.
 */
package ad.loader;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;

import logging.AdLogger;
import app.ads.EcpmReporter;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class ParallelPreRequestTask implements Runnable {
    public final ParallelRequestCallback callback;
    public final double bidEcpm;
    public final int adType;

    public ParallelPreRequestTask(ParallelRequestCallback callback, double bidEcpm, int adType) {
        this.callback = callback;
        this.bidEcpm = bidEcpm;
        this.adType = adType;
    }

    @Override
    public final void run() {
        double bidEcpm = this.bidEcpm;
        double topEcpmDouble;
        if (!this.callback.adLoader.admobAds.isEmpty()) {
            topEcpmDouble = EcpmReporter.getInstance().getMidPrice(((OptAdInfoInner) this.callback.adLoader.admobAds.get(0)).getAdId(), 0.75D);
        } else {
            // The check below treats this same 0.01 as no stored price, but with no admob ads it
            // skips the wait anyway.
            topEcpmDouble = 0.01D;
        }

        // Without a stored eCPM, wait up to 9 seconds for the Topon latch.
        if (!this.callback.adLoader.admobAds.isEmpty() && topEcpmDouble == 0.01D) {
            try {
                AdLog.d("admob动态底价", "[" + this.callback.adLoader.placementId + "] Topon 等待ING");
                CountDownLatch toponLatch = this.callback.adLoader.toponLatch;
                if (toponLatch != null) {
                    toponLatch.await(9L, TimeUnit.SECONDS);
                    // After the timed wait, the latch is drained to zero so that other threads
                    // waiting on it get through, even if the wait timed out.
                    while (this.callback.adLoader.toponLatch.getCount() > 0L) {
                        this.callback.adLoader.toponLatch.countDown();
                    }
                }
                AdLog.d("admob动态底价", "[" + this.callback.adLoader.placementId + "] Topon 等待结束");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            if (topEcpmDouble > 0.01D) {
                AdLogger.log(new StringBuilder("["), this.callback.adLoader.placementId,
                        "] Topon有历史值了，不等待", "admob动态底价");
            }
            AdLoader2.releaseToponLatch(this.callback.adLoader);
        }

        // Because && binds tighter, this reads as (adType 11 and bidEcpm positive) or maxBidEcpm
        // positive. For example, adType 5 with bidEcpm 3.0 and maxBidEcpm 0 skips the request,
        // while adType 11 with bidEcpm 1.2 and maxBidEcpm 2.0 requests with floor 2.0.
        if (this.adType == 11 && bidEcpm > 0.0D || this.callback.adLoader.maxBidEcpm > 0.0D) {
            this.callback.bidFlags[0] = true;
            if (this.callback.adLoader.maxBidEcpm > bidEcpm) {
                bidEcpm = this.callback.adLoader.maxBidEcpm;
            }

            AdLog.d("admob动态底价",
                    new StringBuilder("[").append(this.callback.adLoader.placementId)
                    .append("] 并行阶段前置请求Admob，开始。  bidEcpm：").append(bidEcpm).toString());
            AdLoader2.loadAdmobFloor(this.callback.adLoader, this.callback.context, bidEcpm);
            AdLogger.log(new StringBuilder().append("["), this.callback.adLoader.placementId,
                    "] 并行阶段前置请求Admob，结束", "admob动态底价");
        } else {
            AdLogger.log(new StringBuilder("["), this.callback.adLoader.placementId,
                    "] 并行阶段非Meta竞价成功，放弃前置请求", "admob动态底价");
            this.callback.adLoader.mainLatch.countDown();
        }
    }
}
