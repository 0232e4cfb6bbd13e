/*
 * Runs client-side bid setup for one placement. run keeps the ads with bid type 2 whose platform
 * provider supplies a bidder token, and starts each one's platform. On a successful start it
 * prepares the token and posts a per-instance TimeoutTask on the main thread ten seconds later.
 * Each TimeoutTask marks its instance finished, and once the finished count reaches pendingCount
 * the callback gets bidResults. Init failures and timeouts share the completed flag, so the
 * callback fires at most once, and the first init failure reports null and blocks any later
 * result.
 */
package ads.bid;

import android.os.Handler;
import android.os.Looper;
import android.util.LongSparseArray;

import androidx.annotation.NonNull;

import app.AppContext;

import app.ads.bootstrap.AdPlatformManager;

import com.jalvator.ads.ad.data.OptAdInfoInner;

import provider.AdProviderBase;
import provider.BidderTokenBase;
import provider.PlatformAdRegistry;

import init.InitError;
import init.InitListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BidInitTask implements Runnable {

    public final List<OptAdInfoInner> ads;
    /**
     * Keyed by instance id and handed to the callback as it is once every pending instance has
     * finished.
     */
    public final LongSparseArray<AdEvent> bidResults = new LongSparseArray<>();
    /**
     * Instance ids whose timeout has run; its size is compared with pendingCount to decide
     * completion.
     */
    public final ConcurrentHashMap<Long, Boolean> finishedInstances;
    /**
     * Holds at most one TimeoutTask per instance id, so a repeated init success reposts the same
     * Runnable instead of creating a second one.
     */
    public final ConcurrentHashMap<Long, TimeoutTask> timeoutTasks;
    public final BidManager2.BidCallback callback;
    public final String placementKey;
    /**
     * Set once in run to the number of ads that passed the filter; TimeoutTask compares
     * finishedInstances against it.
     */
    public int pendingCount;
    /**
     * Turns true once through compareAndSet, on the first init failure or on the last timeout;
     * TimeoutTask also locks on it.
     */
    public final AtomicBoolean completed;
    public final Handler mainHandler;

    public BidInitTask(String placementKey, List<OptAdInfoInner> ads, BidManager2.BidCallback callback) {
        this.finishedInstances = new ConcurrentHashMap<>();
        this.timeoutTasks = new ConcurrentHashMap<>();
        this.pendingCount = 0;
        this.completed = new AtomicBoolean(false);
        // Bound to the main looper, so every TimeoutTask runs on the main thread whatever thread
        // run is on.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.placementKey = placementKey;
        this.ads = ads;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // A null or empty list reports null straight away through the else branch below.
        if (this.ads != null && !this.ads.isEmpty()) {
            Map<OptAdInfoInner, BidderTokenBase> validAds = new HashMap<>();
            for (OptAdInfoInner ad : this.ads) {
                // Only bid type 2 ads take part. An ad whose provider is not registered or has no
                // bidder token is left out and never counted.
                if (ad.getBidType() == 2) {
                    AdProviderBase provider = PlatformAdRegistry.getProvider(ad.getPlatformId());
                    if (provider != null) {
                        BidderTokenBase token = provider.getBidderToken();
                        if (token != null) {
                            validAds.put(ad, token);
                        }
                    }
                }
            }

            this.pendingCount = validAds.size();
            // Nothing passed the filter, so no timeout would ever fire; reporting null now keeps
            // the caller from waiting.
            if (this.pendingCount == 0) {
                if (this.callback != null) {
                    this.callback.onResult(null);
                }

            } else {
                for (Map.Entry<OptAdInfoInner, BidderTokenBase> entry : validAds.entrySet()) {
                    final OptAdInfoInner ad = entry.getKey();
                    final BidderTokenBase bidderToken = entry.getValue();
                    AdPlatformManager.getInstance().getAdPlatform(ad.getPlatformId()).init(new InitListener() {
                        @Override
                        public final void onInitSuccess(int platformId) {
                            System.currentTimeMillis();
                            AppContext.getInstance().getContext();
                            bidderToken.prepare();
                            // Reuses the instance's task if one exists. Two success calls for one
                            // instance post the same task twice, and its first run removes the
                            // other posting with removeCallbacks.
                            TimeoutTask task = BidInitTask.this.timeoutTasks.get(ad.getInstanceId());
                            if (task == null) {
                                task = new TimeoutTask(ad);
                                BidInitTask.this.timeoutTasks.put(ad.getInstanceId(), task);
                            }
                            BidInitTask.this.mainHandler.postDelayed(task, 10000L);
                        }

                        @Override
                        public final void onInitFailure(int platformId, @NonNull InitError error) {
                            // compareAndSet lets only the first failure report. With three ads
                            // where two fail, one null result is sent, and the third ad's later
                            // timeout finds completed already true.
                            if (BidInitTask.this.completed.compareAndSet(false, true)
                                    && BidInitTask.this.callback != null) {
                                BidInitTask.this.callback.onResult(null);
                            }

                        }
                    });
                }

            }
        } else if (this.callback != null) {
            this.callback.onResult(null);
        }

    }

    public final class TimeoutTask implements Runnable {
        public final OptAdInfoInner adInfo;

        public TimeoutTask(OptAdInfoInner adInfo) {
            this.adInfo = adInfo;
        }

        // 超时后标记该实例完成，全部完成时回调结果
        @Override
        public final void run() {
            // Locking on completed makes the put, the size check and the flag change one step
            // across timeouts.
            synchronized (BidInitTask.this.completed) {
                BidInitTask.this.finishedInstances.put(this.adInfo.getInstanceId(), Boolean.FALSE);
                TimeoutTask task = BidInitTask.this.timeoutTasks.get(this.adInfo.getInstanceId());
                if (task != null) {
                    // Cancels any further posting of this same task, then drops it from the map so
                    // the instance has no pending timeout left.
                    BidInitTask.this.mainHandler.removeCallbacks(task);
                    BidInitTask.this.timeoutTasks.remove(Long.valueOf(this.adInfo.getInstanceId()));
                }
                // Example: with pendingCount 3, the size reaches 3 after the third distinct
                // instance times out, and bidResults is delivered unless a failure already
                // completed the task.
                if (BidInitTask.this.pendingCount == BidInitTask.this.finishedInstances.size()
                        && BidInitTask.this.completed.compareAndSet(false, true)) {
                    if (BidInitTask.this.callback != null) {
                        BidInitTask.this.callback.onResult(BidInitTask.this.bidResults);
                    }
                }
            }
        }
    }
}
