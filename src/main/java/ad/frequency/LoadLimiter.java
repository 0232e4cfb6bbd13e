/*
 * Throttles ad loads per instance with a fixed time window kept in preferences. recordLoad counts
 * loads into a window that opens at the first load after the previous window elapsed, and canLoad
 * compares that count with the configured limit. Both read the same per-instance "start,count"
 * string and get interval and limit from resolveRequestInterval. canLoad also records, through
 * setLoadLimitFlag, whether the instance was just limited, under a second per-instance key.
 */
package ad.frequency;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jalvator.ads.ad.data.AdnData;
import com.jalvator.ads.ad.data.GlobalConfig;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.ad.data.RequestFrequencyInterval;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optBean.net.AdPlacementData;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.storage.PrefStore;
import app.ads.bootstrap.AdRuleManager;

public final class LoadLimiter {
    // The stored value is "<window start millis>,<load count in window>".
    public static boolean canLoad(Context context, OptAdInfoInner optAdInfoInner) {
        String stored = PrefStore.getString(loadCountKey(optAdInfoInner.getInstanceId()));
        if (!TextUtils.isEmpty(stored)) {
            String[] strArrSplit = stored.split(",");
            // A value without exactly two parts falls through to the allowed path below; a part
            // that is not a number makes the parse throw to the caller.
            if (strArrSplit.length == 2) {
                long windowStart = Long.parseLong(strArrSplit[0]);
                int loadCount = Integer.parseInt(strArrSplit[1]);
                if (AdLog.isShowDLog()) {
                    new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.US).format(Long.valueOf(windowStart));
                }
                RequestFrequencyInterval requestInterval = resolveRequestInterval(optAdInfoInner);
                long intervalMillis = 0;
                int limit = 0;
                if (requestInterval != null) {
                    // The configured interval is in seconds; multiplying by 1000L in long
                    // arithmetic gives millis comparable with currentTimeMillis. With no resolved
                    // interval, limit stays 0 and the load is allowed.
                    intervalMillis = requestInterval.getInterval() * 1000L;
                    limit = requestInterval.getLimit();
                    AdLog.isShowDLog();
                }
                long jCurrentTimeMillis = System.currentTimeMillis();
                AdLog.isShowDLog();
                // For example, interval 60 s, limit 3, a window started 20 s ago and a count of 3
                // give 20000 < 60000 and 3 >= 3, so the load is refused. Once 60 s have passed it
                // is allowed again even though the stored count is still 3, because recordLoad
                // resets it.
                boolean allowed = limit <= 0 || jCurrentTimeMillis - windowStart >= intervalMillis || loadCount < limit;
                // The stored flag is the inverse of the answer.
                setLoadLimitFlag(context, optAdInfoInner, !allowed);
                return allowed;
            }
        }
        // No usable history means no load was counted, so the load is allowed and the flag
        // cleared.
        setLoadLimitFlag(context, optAdInfoInner, false);
        return true;
    }

    // Instance setting first, then the ad network's, then the global one.
    public static RequestFrequencyInterval resolveRequestInterval(OptAdInfoInner optAdInfoInner) {
        RequestFrequencyInterval requestFrequencyInterval = optAdInfoInner.getRequestFrequencyInterval();
        if (requestFrequencyInterval == null) {
            AdnData adnData = AdRuleManager.getInstance().getAdnData(optAdInfoInner.getPlatformId());
            if (adnData != null) {
                requestFrequencyInterval = adnData.getRequestFrequencyInterval();
            }
        }
        // A network entry whose own interval is null still falls through to the global one; null
        // is returned only when no level supplies one.
        if (requestFrequencyInterval != null) {
            return requestFrequencyInterval;
        }
        GlobalConfig globalConfig = AdRuleManager.getInstance().getGlobalConfig();
        if (globalConfig != null) {
            return globalConfig.getRequestFrequencyInterval();
        }
        return null;
    }

    /**
     * Key for the "start,count" value shared by canLoad and recordLoad.
     */
    public static String loadCountKey(long j) {
        return "key_ad_load_count_time_info," + j;
    }

    public static String loadLimitKey(long j) {
        return "key_ad_load_last_limit," + j;
    }

    public static void recordLoad(Context context, OptAdInfoInner optAdInfoInner) {
        long windowStart;
        int loadCount;
        long instanceId = optAdInfoInner.getInstanceId();
        String stored = PrefStore.getString(loadCountKey(instanceId));
        String[] strArrSplit;
        if (!TextUtils.isEmpty(stored) && (strArrSplit = stored.split(",")).length == 2) {
            windowStart = Long.parseLong(strArrSplit[0]);
            loadCount = Integer.parseInt(strArrSplit[1]);
            if (AdLog.isShowDLog()) {
                new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.US).format(Long.valueOf(windowStart));
            }
        } else {
            // A start of 0 is always more than one interval before now, so the first recorded load
            // opens a new window.
            windowStart = 0;
            loadCount = 0;
        }
        RequestFrequencyInterval requestInterval = resolveRequestInterval(optAdInfoInner);
        // Without an interval nothing is stored, so canLoad keeps finding no history and allows
        // the load.
        if (requestInterval == null) {
            return;
        }
        long interval = requestInterval.getInterval() * 1000L;
        long jCurrentTimeMillis = System.currentTimeMillis();
        // A new window starts once the previous one has elapsed.
        if (jCurrentTimeMillis - windowStart >= interval) {
            // For example, with a 60 s interval, a load 70 s after the window start resets to
            // count 1 starting now, while a load 30 s after it raises the count by one.
            loadCount = 1;
            windowStart = jCurrentTimeMillis;
        } else {
            loadCount++;
        }
        if (AdLog.isShowDLog()) {
            new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.US).format(Long.valueOf(windowStart));
        }
        PrefStore.putString(loadCountKey(instanceId), windowStart + "," + loadCount);
    }

    public static void setLoadLimitFlag(Context context, OptAdInfoInner optAdInfoInner, boolean limited) {
        if (optAdInfoInner == null) {
            return;
        }
        String limitKey = loadLimitKey(optAdInfoInner.getInstanceId());
        // The flag is written only when it changes, and the write is skipped when the placement
        // has no rule, leaving the old value in place.
        if (PrefStore.getBoolean(limitKey, false) != limited) {
            AdPlacementData.AdPlacementRule placementRule = AdRuleManager.getInstance().getPlacementRule(context, optAdInfoInner.getPlacementId());
            if (placementRule == null) {
                return;
            }
            placementRule.getRuleId();
            String extraValue = placementRule.getAdExtraInfo().info;
            optAdInfoInner.getPlacementId();
            PrefStore.putBoolean(loadLimitKey(optAdInfoInner.getInstanceId()), limited);
        }
    }
}
