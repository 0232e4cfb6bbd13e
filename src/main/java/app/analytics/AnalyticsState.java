/*
 * Shared analytics settings held in one static instance. The id and user id are loaded lazily from
 * PrefStore on first read.
 */
package app.analytics;

import java.util.Locale;
import java.util.TimeZone;

import app.storage.PrefStore;

public final class AnalyticsState {
    public static final AnalyticsState INSTANCE = new AnalyticsState();
    public String deviceId;
    public String key;
    public String channel;
    public int id;
    public String sessionKey;
    public String userId;
    public String appVersion;
    public String sdkVersion;
    /**
     * Fixed at GMT-5 rather than taken from the device.
     */
    public TimeZone timeZone = TimeZone.getTimeZone("GMT-5");

    public final int getId() {
        // 0 means not loaded, so a stored value of 0 leads to a PrefStore read on every call.
        if (id == 0) {
            id = PrefStore.getInt("ana.id", 0);
        }
        return id;
    }

    public final String getUserId() {
        if (userId == null) {
            // The default "" is cached, so after the first read the store is not asked again.
            userId = PrefStore.getString("ana.userId", "");
        }
        return userId;
    }

    /**
     * Converts a byte count to gigabytes with two decimals; for example, 1610612736 gives "1.50".
     */
    public static String formatGigabytes(long number) {
        try {
            return String.format(Locale.ENGLISH, "%.2f",
                (double) number / (1024 * 1024 * 1024));
        } catch (Throwable e) {
            return "";
        }
    }
}
