package ads.bid;

import android.util.LongSparseArray;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Gathers the S2S and C2S bids of one BidManager.requestBids round and hands them on once both
 * kinds that were asked for have answered.
 */
public abstract class BidCollector {
    public final LongSparseArray<AdEvent> bids = new LongSparseArray<>();
    public final AtomicBoolean hasS2s = new AtomicBoolean(false);
    public final AtomicBoolean hasC2s = new AtomicBoolean(false);
    public final AtomicBoolean s2sDone = new AtomicBoolean(false);
    public final AtomicBoolean c2sDone = new AtomicBoolean(false);
    private final AtomicBoolean delivered = new AtomicBoolean(false);

    public abstract void onBidComplete(LongSparseArray<AdEvent> bids);

    public boolean isFinished() {
        return (!hasS2s.get() || s2sDone.get()) && (!hasC2s.get() || c2sDone.get());
    }

    /** Hands the bids on once per round. */
    public void deliver(LongSparseArray<AdEvent> result) {
        if (delivered.compareAndSet(false, true)) {
            onBidComplete(result);
        }
    }
}
