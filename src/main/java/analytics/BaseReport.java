/*
 * Base for the launch, interaction and register reports shown here. A static set of in-flight keys
 * blocks a second request for the same key while one is pending. The endpoint is read once from
 * preferences into shared state. Retries wait longer with each attempt.
 */
package analytics;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.CopyOnWriteArraySet;

import app.storage.PrefStore;

import app.analytics.AnalyticsState;
import app.analytics.CityNetSelectBottomDialog;

/**
 * ClassName: BaseReport
 */
public abstract class BaseReport extends CityNetSelectBottomDialog {

    /**
     * Subclasses add a key when they decide to send and remove it in success or failed. A key left
     * here blocks every later send for that key.
     */
    public static final CopyOnWriteArraySet<String> pendingKeys = new CopyOnWriteArraySet<>();

    public static void addPendingKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            pendingKeys.add(key);
        }
    }

    public static void removePendingKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            pendingKeys.remove(key);
        }
    }

    @Override
    public final String getUrl(Context context) {
        AnalyticsState state = AnalyticsState.INSTANCE;
        // Null means not yet loaded. An empty stored value is cached as "" rather than null, so
        // the preference is read at most once, and after that the superclass URL is used.
        if (state.channel == null) {
            state.channel = PrefStore.getString("ana.core_url", "");
        }

        String url = state.channel;
        if (!TextUtils.isEmpty(url)) {
            return url;
        }

        return super.getUrl(context);
    }

    @Override
    public final int retryDelay(int retryCount) {
        // Counts 0 and 1 wait 100. From 2 on, the wait is 500 times 2^(count-2), with the exponent
        // capped at 12: count 2 gives 500, count 5 gives 4000, and count 14 or more gives 2048000.
        if (retryCount < 2) {
            return 100;
        }

        int exponent = retryCount - 2;
        if (exponent > 12) {
            exponent = 12;
        }

        return (int) (Math.pow(2, exponent) * 500);
    }
}
