/*
 * Shared singleton holding device details that BidManager fills lazily under its lock, plus the
 * listener type for server bid results.
 */
package ads.bid;

import android.util.LongSparseArray;

public final class DeviceInfoCache {

    public static final DeviceInfoCache INSTANCE = new DeviceInfoCache();
    public int screenHeight;
    public int screenWidth;
    public String packageName;
    public String carrierName;
    public String networkOperator;

    public interface BidResultListener {
        void onResult(LongSparseArray<AdEvent> longSparseArray);
    }
}
