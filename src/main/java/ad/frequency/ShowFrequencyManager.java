/*
 * Enforces show frequency caps at five levels: all ads, each ad type, each instance, each network,
 * and each network and ad type pair. recordShow appends the current time in seconds to the
 * in-memory history of every level that has a configured interval. isBlocked trims each history to
 * its interval and, when it reaches the limit, stores a block end time for that level through
 * PrefStore. A stored block end time blocks that level by itself, while the histories live only in
 * this singleton's maps. Both methods reload the interval settings into the shared fields on each
 * call before using them.
 */
package ad.frequency;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvator.ads.ad.data.AdnData;
import com.jalvator.ads.ad.data.GlobalConfig;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.ad.data.ShowFrequencyInterval;
import com.jalvator.ads.optBean.net.AdPlacementData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.AppContext;
import app.storage.PrefStore;
import app.ads.bootstrap.AdRuleManager;

public final class ShowFrequencyManager {
    /**
     * Created on the first getInstance call and reused afterwards, so all histories below are
     * shared by every caller.
     */
    public static ShowFrequencyManager instance;
    public ShowFrequencyInterval instanceInterval;
    /**
     * Network settings keyed by "global" for the network as a whole or by the ad type as a decimal
     * string; reset to null when the network has no data.
     */
    public Map<String, ShowFrequencyInterval> adnIntervals;
    /**
     * Same key scheme for all networks; overwritten only when a global config exists, so otherwise
     * the map read on an earlier call stays in use.
     */
    public Map<String, ShowFrequencyInterval> globalIntervals;
    /**
     * Show times in seconds in append order, so the oldest is first, which removeExpired depends
     * on.
     */
    public final ArrayList globalShowTimes = new ArrayList();
    /**
     * Keyed by ad type boxed as Integer; lookups must use the same boxed type, since an Integer
     * key never equals a Long one.
     */
    public final HashMap typeShowTimes = new HashMap();
    /**
     * Keyed by instance id boxed as Long.
     */
    public final HashMap instanceShowTimes = new HashMap();
    public final HashMap adnShowTimes = new HashMap();
    /**
     * Network id to a map of ad type to show times, for the combined network and type limit.
     */
    public final HashMap adnTypeShowTimes = new HashMap();

    public static ShowFrequencyManager getInstance() {
        if (instance == null) {
            synchronized (ShowFrequencyManager.class) {
                if (instance == null) {
                    instance = new ShowFrequencyManager();
                }
            }
        }
        return instance;
    }

    // Checks, in order, the global, global per type, instance, network and network per type limits.
    public final boolean isBlocked(OptAdInfoInner optAdInfoInner) {
        // Missing ad info counts as blocked, and no flag is written.
        if (optAdInfoInner == null) {
            return true;
        }
        Context context = AppContext.getInstance().getContext();
        int platformId = optAdInfoInner.getPlatformId();
        int adType = optAdInfoInner.getAdType();
        long instanceId = optAdInfoInner.getInstanceId();
        this.instanceInterval = optAdInfoInner.getShowFrequencyInterval();
        AdnData adnData = AdRuleManager.getInstance().getAdnData(platformId);
        GlobalConfig globalConfig = AdRuleManager.getInstance().getGlobalConfig();
        this.adnIntervals = adnData != null ? adnData.getShowFrequencyIntervalMap() : null;
        if (globalConfig != null) {
            this.globalIntervals = globalConfig.getShowFrequencyIntervalMap();
        }
        // Seconds, matching the recorded times, the intervals and the block durations.
        long jCurrentTimeMillis = System.currentTimeMillis() / 1000;
        long globalBlockedUntil = PrefStore.getLong("show_frequency_global");
        // An unexpired block end time blocks at once, without looking at the history.
        if (jCurrentTimeMillis < globalBlockedUntil) {
            setShowLimitFlag(optAdInfoInner, true);
            return true;
        }
        if (this.globalIntervals != null && this.globalIntervals.containsKey("global")) {
            ShowFrequencyInterval showFrequencyInterval = this.globalIntervals.get("global");
            if (showFrequencyInterval != null) {
                // For example, with interval 3600, limit 5 and five shows in the last hour, the
                // size is 5 >= 5, so everything is blocked until now plus the block duration.
                // Because this list always exists, a limit of 0 or less blocks as soon as this
                // level is configured.
                removeExpired(this.globalShowTimes, jCurrentTimeMillis, showFrequencyInterval.getInterval());
                if (this.globalShowTimes.size() >= showFrequencyInterval.getLimit()) {
                    long blockDuration = jCurrentTimeMillis + showFrequencyInterval.getBlockDuration();
                    PrefStore.putLong("show_frequency_global", blockDuration);
                    setShowLimitFlag(optAdInfoInner, true);
                    return true;
                }
            }
        }
        long typeBlockedUntil = PrefStore.getLong("show_frequency_global_type," + adType);
        if (jCurrentTimeMillis < typeBlockedUntil) {
            setShowLimitFlag(optAdInfoInner, true);
            return true;
        }
        if (this.globalIntervals != null && this.globalIntervals.containsKey("" + adType)) {
            ShowFrequencyInterval typeInterval = this.globalIntervals.get("" + adType);
            if (typeInterval != null) {
                List list = (List) this.typeShowTimes.get(adType);
                // Without a history for this type no show was recorded for it, so this level
                // cannot block whatever its limit.
                if (list != null) {
                    removeExpired(list, jCurrentTimeMillis, typeInterval.getInterval());
                    if (list.size() >= typeInterval.getLimit()) {
                        long typeBlockEnd = jCurrentTimeMillis + typeInterval.getBlockDuration();
                        PrefStore.putLong("show_frequency_global_type," + adType, typeBlockEnd);
                        setShowLimitFlag(optAdInfoInner, true);
                        return true;
                    }
                }
            }
        }
        long instanceBlockedUntil = PrefStore.getLong("show_frequency_instance," + instanceId);
        if (jCurrentTimeMillis < instanceBlockedUntil) {
            setShowLimitFlag(optAdInfoInner, true);
            return true;
        }
        // The instance limit comes from the ad info itself rather than from the network or global
        // maps.
        if (this.instanceInterval != null) {
            List instanceTimes = (List) this.instanceShowTimes.get(instanceId);
            if (instanceTimes != null) {
                removeExpired(instanceTimes, jCurrentTimeMillis, this.instanceInterval.getInterval());
                if (instanceTimes.size() >= this.instanceInterval.getLimit()) {
                    long instanceBlockEnd = jCurrentTimeMillis + this.instanceInterval.getBlockDuration();
                    PrefStore.putLong("show_frequency_instance," + instanceId, instanceBlockEnd);
                    setShowLimitFlag(optAdInfoInner, true);
                    return true;
                }
            }
        }
        // Each earlier check returns on its first block, so later levels are neither checked nor
        // trimmed in that call.
        long adnBlockedUntil = PrefStore.getLong("show_frequency_adn," + platformId);
        if (jCurrentTimeMillis < adnBlockedUntil) {
            setShowLimitFlag(optAdInfoInner, true);
            return true;
        }
        if (this.adnIntervals != null && this.adnIntervals.containsKey("global")) {
            ShowFrequencyInterval adnGlobalInterval = this.adnIntervals.get("global");
            if (adnGlobalInterval != null) {
                List adnTimes = (List) this.adnShowTimes.get(platformId);
                if (adnTimes != null) {
                    removeExpired(adnTimes, jCurrentTimeMillis, adnGlobalInterval.getInterval());
                    if (adnTimes.size() >= adnGlobalInterval.getLimit()) {
                        long adnBlockEnd = jCurrentTimeMillis + adnGlobalInterval.getBlockDuration();
                        PrefStore.putLong("show_frequency_adn," + platformId, adnBlockEnd);
                        setShowLimitFlag(optAdInfoInner, true);
                        return true;
                    }
                }
            }
        }
        long adnTypeBlockedUntil = PrefStore.getLong("show_frequency_adn_type," + platformId + "," + adType);
        if (jCurrentTimeMillis < adnTypeBlockedUntil) {
            setShowLimitFlag(optAdInfoInner, true);
            return true;
        }
        if (this.adnIntervals != null && this.adnIntervals.containsKey("" + adType)) {
            ShowFrequencyInterval adnTypeInterval = this.adnIntervals.get("" + adType);
            if (adnTypeInterval != null) {
                // Both the network's type map and the type's list must exist before this level can
                // block.
                Map map = (Map) this.adnTypeShowTimes.get(platformId);
                if (map != null) {
                    List adnTypeTimes = (List) map.get(adType);
                    if (adnTypeTimes != null) {
                        removeExpired(adnTypeTimes, jCurrentTimeMillis, adnTypeInterval.getInterval());
                        if (adnTypeTimes.size() >= adnTypeInterval.getLimit()) {
                            long adnTypeBlockEnd = jCurrentTimeMillis + adnTypeInterval.getBlockDuration();
                            PrefStore.putLong("show_frequency_adn_type," + platformId + "," + adType,
                                    adnTypeBlockEnd);
                            setShowLimitFlag(optAdInfoInner, true);
                            return true;
                        }
                    }
                }
            }
        }
        // Reached only after all five levels pass, which clears the flag.
        setShowLimitFlag(optAdInfoInner, false);
        return false;
    }

    public static void setShowLimitFlag(OptAdInfoInner optAdInfoInner, boolean limited) {
        if (optAdInfoInner == null) {
            return;
        }
        Context context = AppContext.getInstance().getContext();
        String limitKey = "key_ad_show_frequency_last_limit," + optAdInfoInner.getInstanceId();
        // Written only when the value changes and a placement rule exists; without a rule the old
        // flag stays.
        if (PrefStore.getBoolean(limitKey, false) != limited) {
            AdPlacementData.AdPlacementRule placementRule = AdRuleManager.getInstance().getPlacementRule(context, optAdInfoInner.getPlacementId());
            if (placementRule == null) {
                return;
            }
            placementRule.getRuleId();
            String extraValue = placementRule.getAdExtraInfo().info;
            String extraDetail = placementRule.getAdExtraInfo().placementId;
            PrefStore.putBoolean("key_ad_show_frequency_last_limit," + optAdInfoInner.getInstanceId(), limited);
        }
    }

    // Adds the current time (in seconds) to every show history that has a configured limit.
    public final void recordShow(OptAdInfoInner optAdInfoInner) {
        if (optAdInfoInner == null) {
            return;
        }
        int platformId = optAdInfoInner.getPlatformId();
        int adType = optAdInfoInner.getAdType();
        long instanceId = optAdInfoInner.getInstanceId();
        // Settings are reloaded the same way as in isBlocked, so recording and checking agree on
        // which levels are active.
        this.instanceInterval = optAdInfoInner.getShowFrequencyInterval();
        AdnData adnData = AdRuleManager.getInstance().getAdnData(platformId);
        GlobalConfig globalConfig = AdRuleManager.getInstance().getGlobalConfig();
        this.adnIntervals = adnData != null ? adnData.getShowFrequencyIntervalMap() : null;
        if (globalConfig != null) {
            this.globalIntervals = globalConfig.getShowFrequencyIntervalMap();
        }
        long jCurrentTimeMillis = System.currentTimeMillis() / 1000;
        if (this.globalIntervals != null && this.globalIntervals.containsKey("global")) {
            ShowFrequencyInterval showFrequencyInterval = this.globalIntervals.get("global");
            if (showFrequencyInterval != null) {
                // Trimming before each append keeps the history no longer than one interval's
                // worth of shows plus the new one.
                if (!this.globalShowTimes.isEmpty()) {
                    removeExpired(this.globalShowTimes, jCurrentTimeMillis, showFrequencyInterval.getInterval());
                }
                this.globalShowTimes.add(Long.valueOf(jCurrentTimeMillis));
            }
        }
        if (this.globalIntervals != null && this.globalIntervals.containsKey("" + adType)) {
            ShowFrequencyInterval typeInterval = this.globalIntervals.get("" + adType);
            if (typeInterval != null) {
                List list = (List) this.typeShowTimes.get(adType);
                // The first show for this type starts its history with this one time.
                if (list == null) {
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(Long.valueOf(jCurrentTimeMillis));
                    this.typeShowTimes.put(adType, arrayList);
                } else {
                    removeExpired(list, jCurrentTimeMillis, typeInterval.getInterval());
                    list.add(Long.valueOf(jCurrentTimeMillis));
                }
            }
        }
        if (this.instanceInterval != null) {
            List instanceTimes = (List) this.instanceShowTimes.get(instanceId);
            if (instanceTimes == null) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(Long.valueOf(jCurrentTimeMillis));
                this.instanceShowTimes.put(instanceId, arrayList);
            } else {
                removeExpired(instanceTimes, jCurrentTimeMillis, this.instanceInterval.getInterval());
                instanceTimes.add(Long.valueOf(jCurrentTimeMillis));
            }
        }
        if (this.adnIntervals != null && this.adnIntervals.containsKey("global")) {
            ShowFrequencyInterval adnGlobalInterval = this.adnIntervals.get("global");
            if (adnGlobalInterval != null) {
                List adnTimes = (List) this.adnShowTimes.get(platformId);
                if (adnTimes == null) {
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(Long.valueOf(jCurrentTimeMillis));
                    this.adnShowTimes.put(platformId, arrayList);
                } else {
                    removeExpired(adnTimes, jCurrentTimeMillis, adnGlobalInterval.getInterval());
                    adnTimes.add(Long.valueOf(jCurrentTimeMillis));
                }
            }
        }
        // Without a per-type setting for this network there is nothing more to record.
        if (this.adnIntervals == null || !this.adnIntervals.containsKey("" + adType)) {
            return;
        }
        ShowFrequencyInterval adnTypeInterval = this.adnIntervals.get("" + adType);
        if (adnTypeInterval != null) {
            Map map = (Map) this.adnTypeShowTimes.get(platformId);
            // The first show for this network creates both the nested type map and its list, and
            // nothing is left to trim.
            if (map == null) {
                HashMap typeTimesMap = new HashMap();
                ArrayList arrayList = new ArrayList();
                arrayList.add(Long.valueOf(jCurrentTimeMillis));
                typeTimesMap.put(adType, arrayList);
                this.adnTypeShowTimes.put(platformId, typeTimesMap);
                return;
            }
            List adnTypeTimes = (List) map.get(adType);
            if (adnTypeTimes == null) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(Long.valueOf(jCurrentTimeMillis));
                map.put(adType, arrayList);
            } else {
                removeExpired(adnTypeTimes, jCurrentTimeMillis, adnTypeInterval.getInterval());
                adnTypeTimes.add(Long.valueOf(jCurrentTimeMillis));
            }
        }
    }

    // Drops leading timestamps that are older than the interval.
    public final void removeExpired(List<Long> list, long j, int i) {
        Iterator<Long> it = list.iterator();
        // Only leading entries are removed, and the loop stops at the first one within the
        // interval. For example, with now 1000, interval 300 and times 600, 650 and 800, the first
        // two are 400 and 350 old and go, and 800 (200 old) stops the loop. A time exactly one
        // interval old is kept, since the test is strictly greater.
        while (it.hasNext() && (j - it.next().longValue()) / 1 > i) {
            it.remove();
        }
    }
}
