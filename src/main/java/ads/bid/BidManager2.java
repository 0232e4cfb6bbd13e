/*
 * Holds a lazily created singleton and the callback type for client-side bid results.
 */
package ads.bid;

import android.util.LongSparseArray;

public final class BidManager2 {
    public static volatile BidManager2 instance;

    public interface BidCallback {
        void onResult(LongSparseArray<AdEvent> longSparseArray);
    }
}
