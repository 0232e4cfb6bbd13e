/*
 * Holds back requests for an ad instance for a while after load failures. recordLoadFail keeps a
 * per-instance failure count and the time of the latest failure in PrefStore. isLoadFailLimited
 * picks a retry delay from that count and blocks while the latest failure is younger than the
 * delay. Delays come from the ad, its platform, the global config or a shared default, in that
 * order.
 */
package ad.frequency;

import android.content.Context;

import com.jalvator.ads.ad.data.AdnData;
import com.jalvator.ads.ad.data.GlobalConfig;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optBean.net.AdPlacementData;

import app.storage.PrefStore;
import app.ads.bootstrap.AdRuleManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * 广告加载失败间隔限制
 */
public final class LoadFailLimiter {

    /**
     * 加载失败时间的存储 key
     *
     * @param adInstanceId 广告实例ID
     * @return  加载失败时间的 key
     */
    public static String getFailTimeKey(long adInstanceId) {
        return "key_ad_load_fail_time," + adInstanceId;
    }

    /**
     * 加载失败次数的存储 key
     *
     * @param adInstanceId 广告实例ID
     * @return  加载失败次数的 key
     */
    public static String getFailCountKey(long adInstanceId) {
        return "key_ad_load_fail_count," + adInstanceId;
    }

    /**
     * 上次是否被加载失败限制的存储 key
     *
     * @param adInstanceId 广告实例ID
     * @return  上次限制状态的 key
     */
    public static String getFailLastLimitKey(long adInstanceId) {
        return "key_ad_load_fail_last_limit," + adInstanceId;
    }

    /** RequestRetryInterval */
    public static TreeMap<String, Integer> retryIntervals;

    /**
     * Maps fail-count thresholds, held as strings, to delays in seconds. The fallback is the
     * shared static map, filled on first use with thresholds 2, 5, 8 and 10, each with delay 0,
     * which does not limit since only a delay above zero is applied. That map is returned itself.
     */
    public static TreeMap<String, Integer> getRetryIntervals(OptAdInfoInner adInfo) {
        if (adInfo.getRequestRetryInterval()!= null && !adInfo.getRequestRetryInterval().isEmpty()) {
            return toSortedTreeMap(adInfo.getRequestRetryInterval());
        }

        AdnData adn = AdRuleManager.getInstance().getAdnData(adInfo.getPlatformId());
        if (adn != null){
            if (adn.getRequestRetryInterval() != null && !adn.getRequestRetryInterval().isEmpty()) {
                return toSortedTreeMap(adn.getRequestRetryInterval());
            }
        }

        GlobalConfig globalConfig = AdRuleManager.getInstance().getGlobalConfig();
        if (globalConfig != null) {
            if (globalConfig.getRequestRetryInterval() != null && !globalConfig.getRequestRetryInterval().isEmpty()) {
                return toSortedTreeMap(globalConfig.getRequestRetryInterval());
            }
        }

        if (retryIntervals == null || retryIntervals.isEmpty()) {
            if (retryIntervals == null) {
                retryIntervals = new TreeMap<>();
            }
            retryIntervals.put("2", 0);
            retryIntervals.put("5", 0);
            retryIntervals.put("8", 0);
            retryIntervals.put("10", 0);
        }

        return retryIntervals;
    }

    /**
     * Builds a new TreeMap, so keys keep string order, where "10" sorts before "2". A null value
     * throws NullPointerException, which the catch in isLoadFailLimited absorbs.
     */
    public static TreeMap<String, Integer> toSortedTreeMap(Map<String, Integer> unsortMap) {
        // 通过TreeMap 默认排序（自然顺序）
        TreeMap<String, Integer> treeMap = new TreeMap<>();
        if (unsortMap != null) {
            ArrayList<String> stringList = new ArrayList<>(unsortMap.keySet());
            Collections.sort(stringList);
            for (String key : stringList) {
                Integer value = unsortMap.get(key);
                Objects.requireNonNull(value);
                treeMap.put(key, value);
            }
        }
        return treeMap;
    }

    /**
     * Check need filter or not.
     * @return true filter, ignore this info.<br/>
     *         false unfilter, keep do request.
     */
    public static boolean isLoadFailLimited(Context context, OptAdInfoInner adInfo) {
        boolean isLimited = false;
        long adInstanceId = adInfo.getInstanceId();

        int failCount = PrefStore.getInt(getFailCountKey(adInstanceId));
        AdLog.isShowDLog();

        if (failCount != 0) {

            // Retry interval chosen by fail count
            long delayTime = -1;
            try {
                TreeMap<String, Integer> retryIntervals = getRetryIntervals(adInfo);
                // Sorted fail count thresholds
                TreeSet<Integer> temp = new TreeSet<>();
                // Keys are parsed to integers so the thresholds sort numerically. A key that is
                // not a number throws before delayTime is set, leaving -1, which means no limit.
                for(Map.Entry<String,Integer> entry:retryIntervals.entrySet()){
                    temp.add(Integer.parseInt(entry.getKey()));
                }
                Integer[] mapKeys = temp.toArray(new Integer[0]);
                Integer targetKey = mapKeys[mapKeys.length - 1];

                // The delay used is that of the largest threshold not above failCount; below the
                // smallest threshold none applies. With thresholds 2, 5 and 10, failCount 6 takes
                // the delay of 5, and failCount 1 leaves -1.
                if (failCount >= targetKey) {
                    // Use the interval of the largest threshold
                    delayTime = retryIntervals.get(String.valueOf(targetKey));
                } else {
                    for (Integer mKey :temp) {
                        if (failCount >= mKey) {
                            // Get the delayTime of the last one
                            delayTime = retryIntervals.get(String.valueOf(mKey));
                        }
                    }
                }
            }catch (Throwable e){
                e.printStackTrace();
            }

            AdLog.isShowDLog();
            // The window runs from the latest recorded failure: with a 300-second delay, a request
            // within 300000 ms of it is limited.
            if (delayTime > 0L) {
                // In milliseconds
                long delayTimeLong = delayTime * 1000;

                long failTime = PrefStore.getLong(getFailTimeKey(adInstanceId));
                if(AdLog.isShowDLog()){
                    long failTimeMillisecond = failTime;
                    long failTimeMillisecondEnd = failTime + delayTimeLong;
                    SimpleDateFormat sdfMillisecondFailTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.US);
                    SimpleDateFormat sdfMillisecondFailEndTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.US);
                    String failTimeFormat = sdfMillisecondFailTime.format(failTimeMillisecond);
                    String failTimeEndFormat = sdfMillisecondFailEndTime.format(failTimeMillisecondEnd);
                }

                long timeDelta = System.currentTimeMillis() - failTime;
                AdLog.isShowDLog();
                if (timeDelta <= delayTimeLong) {// Should filter.
                    AdLog.isShowDLog();
                    isLimited = true;
                }
            }
        }

        updateLoadFailLimit(context, adInfo, isLimited);

        return isLimited;
    }

    /**
     * Persists the last-limit flag only on a change and only when the ad's placement rule exists.
     */
    public static void updateLoadFailLimit(Context context, OptAdInfoInner adInfo, boolean isLimited) {
        if (adInfo == null) {
            return;
        }

        long adInstanceId = adInfo.getInstanceId();
        boolean oldLimited = PrefStore.getBoolean(getFailLastLimitKey(adInstanceId));
        if (oldLimited == isLimited) {
            return;
        }

        AdPlacementData.AdPlacementRule placementRule = AdRuleManager.getInstance().getPlacementRule(context, adInfo.getPlacementId());
        if (placementRule == null) {
            return;
        }
        placementRule.getRuleId();
        String extraInfo = placementRule.getAdExtraInfo().info;
        adInfo.getPlacementId();
        PrefStore.putBoolean(getFailLastLimitKey(adInfo.getInstanceId()), isLimited);
    }

    /**
     * Update last fetch fail time with current time in milliseconds and record fail count.
     */
    public static void recordLoadFail(Context context, long instanceId, int failCount) {
        // failCount is added to the stored count and the failure time is set to now. Passing 0
        // zeroes both instead, which lifts the limit because isLoadFailLimited skips a zero count.
        long failTime = System.currentTimeMillis();
        // Zero resets the fail time
        if (failCount == 0) {
            failTime = 0L;
        }
        PrefStore.putLong(getFailTimeKey(instanceId), failTime);

        int count = PrefStore.getInt(getFailCountKey(instanceId));
        if (failCount != 0) {
            count = count + failCount;
        } else {
            // Zero resets the count
            count = 0;
        }
        AdLog.isShowDLog();
        PrefStore.putInt(getFailCountKey(instanceId), count);
    }
}
