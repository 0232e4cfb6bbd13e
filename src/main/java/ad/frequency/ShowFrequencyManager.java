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
    public static ShowFrequencyManager instance;
    public ShowFrequencyInterval instanceInterval;
    public Map<String, ShowFrequencyInterval> adnIntervals;
    public Map<String, ShowFrequencyInterval> globalIntervals;
    public final ArrayList globalShowTimes = new ArrayList();
    public final HashMap typeShowTimes = new HashMap();
    public final HashMap instanceShowTimes = new HashMap();
    public final HashMap adnShowTimes = new HashMap();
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
        long jCurrentTimeMillis = System.currentTimeMillis() / 1000;
        long globalBlockedUntil = PrefStore.getLong("show_frequency_global");
        if (jCurrentTimeMillis < globalBlockedUntil) {
            setShowLimitFlag(optAdInfoInner, true);
            return true;
        }
        if (this.globalIntervals != null && this.globalIntervals.containsKey("global")) {
            ShowFrequencyInterval showFrequencyInterval = this.globalIntervals.get("global");
            if (showFrequencyInterval != null) {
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
            ShowFrequencyInterval showFrequencyInterval2 = this.globalIntervals.get("" + adType);
            if (showFrequencyInterval2 != null) {
                List list = (List) this.typeShowTimes.get(adType);
                if (list != null) {
                    removeExpired(list, jCurrentTimeMillis, showFrequencyInterval2.getInterval());
                    if (list.size() >= showFrequencyInterval2.getLimit()) {
                        long blockDuration2 = jCurrentTimeMillis + showFrequencyInterval2.getBlockDuration();
                        PrefStore.putLong("show_frequency_global_type," + adType, blockDuration2);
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
        if (this.instanceInterval != null) {
            List list2 = (List) this.instanceShowTimes.get(instanceId);
            if (list2 != null) {
                removeExpired(list2, jCurrentTimeMillis, this.instanceInterval.getInterval());
                if (list2.size() >= this.instanceInterval.getLimit()) {
                    long blockDuration3 = jCurrentTimeMillis + this.instanceInterval.getBlockDuration();
                    PrefStore.putLong("show_frequency_instance," + instanceId, blockDuration3);
                    setShowLimitFlag(optAdInfoInner, true);
                    return true;
                }
            }
        }
        long adnBlockedUntil = PrefStore.getLong("show_frequency_adn," + platformId);
        if (jCurrentTimeMillis < adnBlockedUntil) {
            setShowLimitFlag(optAdInfoInner, true);
            return true;
        }
        if (this.adnIntervals != null && this.adnIntervals.containsKey("global")) {
            ShowFrequencyInterval showFrequencyInterval3 = this.adnIntervals.get("global");
            if (showFrequencyInterval3 != null) {
                List list3 = (List) this.adnShowTimes.get(platformId);
                if (list3 != null) {
                    removeExpired(list3, jCurrentTimeMillis, showFrequencyInterval3.getInterval());
                    if (list3.size() >= showFrequencyInterval3.getLimit()) {
                        long blockDuration4 = jCurrentTimeMillis + showFrequencyInterval3.getBlockDuration();
                        PrefStore.putLong("show_frequency_adn," + platformId, blockDuration4);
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
            ShowFrequencyInterval showFrequencyInterval4 = this.adnIntervals.get("" + adType);
            if (showFrequencyInterval4 != null) {
                Map map = (Map) this.adnTypeShowTimes.get(platformId);
                if (map != null) {
                    List list4 = (List) map.get(adType);
                    if (list4 != null) {
                        removeExpired(list4, jCurrentTimeMillis, showFrequencyInterval4.getInterval());
                        if (list4.size() >= showFrequencyInterval4.getLimit()) {
                            long blockDuration5 = jCurrentTimeMillis + showFrequencyInterval4.getBlockDuration();
                            PrefStore.putLong("show_frequency_adn_type," + platformId + "," + adType,
                                    blockDuration5);
                            setShowLimitFlag(optAdInfoInner, true);
                            return true;
                        }
                    }
                }
            }
        }
        setShowLimitFlag(optAdInfoInner, false);
        return false;
    }

    public static void setShowLimitFlag(OptAdInfoInner optAdInfoInner, boolean limited) {
        if (optAdInfoInner == null) {
            return;
        }
        Context context = AppContext.getInstance().getContext();
        String limitKey = "key_ad_show_frequency_last_limit," + optAdInfoInner.getInstanceId();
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
                if (!this.globalShowTimes.isEmpty()) {
                    removeExpired(this.globalShowTimes, jCurrentTimeMillis, showFrequencyInterval.getInterval());
                }
                this.globalShowTimes.add(Long.valueOf(jCurrentTimeMillis));
            }
        }
        if (this.globalIntervals != null && this.globalIntervals.containsKey("" + adType)) {
            ShowFrequencyInterval showFrequencyInterval2 = this.globalIntervals.get("" + adType);
            if (showFrequencyInterval2 != null) {
                List list = (List) this.typeShowTimes.get(adType);
                if (list == null) {
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(Long.valueOf(jCurrentTimeMillis));
                    this.typeShowTimes.put(adType, arrayList);
                } else {
                    removeExpired(list, jCurrentTimeMillis, showFrequencyInterval2.getInterval());
                    list.add(Long.valueOf(jCurrentTimeMillis));
                }
            }
        }
        if (this.instanceInterval != null) {
            List list2 = (List) this.instanceShowTimes.get(instanceId);
            if (list2 == null) {
                ArrayList arrayList2 = new ArrayList();
                arrayList2.add(Long.valueOf(jCurrentTimeMillis));
                this.instanceShowTimes.put(instanceId, arrayList2);
            } else {
                removeExpired(list2, jCurrentTimeMillis, this.instanceInterval.getInterval());
                list2.add(Long.valueOf(jCurrentTimeMillis));
            }
        }
        if (this.adnIntervals != null && this.adnIntervals.containsKey("global")) {
            ShowFrequencyInterval showFrequencyInterval3 = this.adnIntervals.get("global");
            if (showFrequencyInterval3 != null) {
                List list3 = (List) this.adnShowTimes.get(platformId);
                if (list3 == null) {
                    ArrayList arrayList3 = new ArrayList();
                    arrayList3.add(Long.valueOf(jCurrentTimeMillis));
                    this.adnShowTimes.put(platformId, arrayList3);
                } else {
                    removeExpired(list3, jCurrentTimeMillis, showFrequencyInterval3.getInterval());
                    list3.add(Long.valueOf(jCurrentTimeMillis));
                }
            }
        }
        if (this.adnIntervals == null || !this.adnIntervals.containsKey("" + adType)) {
            return;
        }
        ShowFrequencyInterval showFrequencyInterval4 = this.adnIntervals.get("" + adType);
        if (showFrequencyInterval4 != null) {
            Map map = (Map) this.adnTypeShowTimes.get(platformId);
            if (map == null) {
                HashMap map2 = new HashMap();
                ArrayList arrayList4 = new ArrayList();
                arrayList4.add(Long.valueOf(jCurrentTimeMillis));
                map2.put(adType, arrayList4);
                this.adnTypeShowTimes.put(platformId, map2);
                return;
            }
            List list4 = (List) map.get(adType);
            if (list4 == null) {
                ArrayList arrayList5 = new ArrayList();
                arrayList5.add(Long.valueOf(jCurrentTimeMillis));
                map.put(adType, arrayList5);
            } else {
                removeExpired(list4, jCurrentTimeMillis, showFrequencyInterval4.getInterval());
                list4.add(Long.valueOf(jCurrentTimeMillis));
            }
        }
    }

    // Drops leading timestamps that are older than the interval.
    public final void removeExpired(List<Long> list, long j, int i) {
        Iterator<Long> it = list.iterator();
        while (it.hasNext() && (j - it.next().longValue()) / 1 > i) {
            it.remove();
        }
    }
}
