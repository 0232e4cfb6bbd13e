/*
 * Builds the ordered ad request list for a placement and keeps two per-platform tier slots (index
 * 0 and 1, stored as CloudSmithBean objects in AdCache) pointing at chosen ad units. buildAdList
 * merges a placement's groups by platform and passes detection-enabled platforms to arrangeTiers,
 * then sorts the whole pool by weighted eCPM. arrangeTiers treats the first three units of such a
 * platform as high, medium and floor reference units. It reads their last cached prices and picks
 * or reuses tier units from the remaining candidates. After each load, notifyLoadResult passes the
 * outcome to handleLoadResult and tryLevelUp, which move a tier one step along the weight-sorted
 * candidate list. A static per-placement map holds the last prices pushed to the dynamic floor
 * unit, plus a changed flag.
 */
package ad.frequency;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import app.bus.AdCache;
import com.jalvator.ads.ad.data.GroupData;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.admanager.wf.CloudSmithBean;
import com.jalvator.ads.optBean.net.AdPlacementData;
import app.AppContext;
import errors.ErrorReporter;
import app.ads.EcpmReporter;
import app.ads.bootstrap.AdRuleManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 新CS算法：按第一档、第二档及admob高中低整理广告列表，并按广告位记录admob高中低价格
 */
public final class EcpmStrategy {

    /**
     * Mutable per-placement record. The three prices start at 0.0, and the dynamic branch of
     * arrangeTiers compares them with fresh cached prices to decide whether to push a new floor.
     */
    public static final class EcpmRecord {
        /**
         * 是否有变化
         */
        public boolean changed = false;

        /**
         * 记录的高中低价格
         */
        public double highEcpm = 0.0;
        public double mediumEcpm = 0.0;
        public double lowEcpm = 0.0;
    }

    /**
     * Shared static map from placement id to its record. Every accessor below recreates the map if
     * it is null and inserts a record for a missing or null entry, so callers never get a null
     * record back.
     */
    public static HashMap<String, EcpmRecord> recordsByPlacement = new HashMap<>();


    /**
     * Puts a fresh EcpmRecord under placementId when there is no entry or the entry is null. An
     * existing record is left untouched, so repeated calls are harmless.
     */
    public static void ensureRecord(String placementId) {

        if (recordsByPlacement == null) {
            recordsByPlacement = new HashMap<>();
        }
        if (recordsByPlacement.containsKey(placementId)) {
            EcpmRecord records = recordsByPlacement.get(placementId);
            if (records == null) {
                records = new EcpmRecord();
                recordsByPlacement.put(placementId, records);
            }
        } else {
            EcpmRecord records = new EcpmRecord();
            recordsByPlacement.put(placementId, records);
        }
    }

    /**
     * Same effect as ensureRecord: a missing or null entry gets a new empty record, and an
     * existing one is kept.
     */
    public static void ensureRecordEntry(String placementId) {
        if (recordsByPlacement == null) {
            recordsByPlacement = new HashMap<>();
        }
        if (recordsByPlacement.containsKey(placementId)) {
            EcpmRecord records = recordsByPlacement.get(placementId);
            if (records == null) {
                records = new EcpmRecord();
                recordsByPlacement.put(placementId, records);
            }
        } else {
            EcpmRecord records = new EcpmRecord();
            recordsByPlacement.put(placementId, records);
        }
    }

    /**
     * Same effect as ensureRecord. arrangeTiers calls all three in a row, and only the first call
     * can create anything.
     */
    public static void ensureRecordSlot(String placementId) {
        if (recordsByPlacement == null) {
            recordsByPlacement = new HashMap<>();
        }
        if (recordsByPlacement.containsKey(placementId)) {
            EcpmRecord records = recordsByPlacement.get(placementId);
            if (records == null) {
                records = new EcpmRecord();
                recordsByPlacement.put(placementId, records);
            }
        } else {
            EcpmRecord records = new EcpmRecord();
            recordsByPlacement.put(placementId, records);
        }
    }

    /**
     * Returns the stored floor price, or 0.0 when the placement had no usable record. In that case
     * an empty record is inserted as a side effect, so a later setter updates it in place.
     */
    public static double getLowEcpm(String placementId) {
        if (recordsByPlacement == null) {
            recordsByPlacement = new HashMap<>();
        }
        if (recordsByPlacement.containsKey(placementId)) {
            EcpmRecord records = recordsByPlacement.get(placementId);
            if (records != null) {
                return records.lowEcpm;
            } else {
                records = new EcpmRecord();
                recordsByPlacement.put(placementId, records);
            }
        } else {
            EcpmRecord records = new EcpmRecord();
            recordsByPlacement.put(placementId, records);
        }
        return 0.0;
    }

    /**
     * Same lookup as getLowEcpm, for the high price: returns 0.0 and inserts a new empty record
     * when none exists.
     */
    public static double getHighEcpm(String placementId) {
        if (recordsByPlacement == null) {
            recordsByPlacement = new HashMap<>();
        }
        if (recordsByPlacement.containsKey(placementId)) {
            EcpmRecord records = recordsByPlacement.get(placementId);
            if (records != null) {
                return records.highEcpm;
            } else {
                records = new EcpmRecord();
                recordsByPlacement.put(placementId, records);
            }
        } else {
            EcpmRecord records = new EcpmRecord();
            recordsByPlacement.put(placementId, records);
        }
        return 0.0;
    }

    /**
     * Same lookup as getLowEcpm, for the medium price.
     */
    public static double getMediumEcpm(String placementId) {
        if (recordsByPlacement == null) {
            recordsByPlacement = new HashMap<>();
        }
        if (recordsByPlacement.containsKey(placementId)) {
            EcpmRecord records = recordsByPlacement.get(placementId);
            if (records != null) {
                return records.mediumEcpm;
            } else {
                records = new EcpmRecord();
                recordsByPlacement.put(placementId, records);
            }
        } else {
            EcpmRecord records = new EcpmRecord();
            recordsByPlacement.put(placementId, records);
        }

        return 0.0;
    }

    /**
     * Stores the floor price, creating the record first if it is missing or null. The other prices
     * and the changed flag keep their values, which are 0.0 and false for a new record.
     */
    public static void setLowEcpm(double ecpm, String placementId) {
        if (recordsByPlacement == null) {
            recordsByPlacement = new HashMap<>();
        }
        if (recordsByPlacement.containsKey(placementId)) {
            EcpmRecord records = recordsByPlacement.get(placementId);
            if (records != null) {
                records.lowEcpm = ecpm;
            } else {
                records = new EcpmRecord();
                records.lowEcpm = ecpm;
                recordsByPlacement.put(placementId, records);
            }
        } else {
            EcpmRecord records = new EcpmRecord();
            records.lowEcpm = ecpm;
            recordsByPlacement.put(placementId, records);
        }
    }

    /**
     * Stores the high price the same way setLowEcpm stores the floor price.
     */
    public static void setHighEcpm(double ecpm, String placementId) {
        if (recordsByPlacement == null) {
            recordsByPlacement = new HashMap<>();
        }
        if (recordsByPlacement.containsKey(placementId)) {
            EcpmRecord records = recordsByPlacement.get(placementId);
            if (records != null) {
                records.highEcpm = ecpm;
            } else {
                records = new EcpmRecord();
                records.highEcpm = ecpm;
                recordsByPlacement.put(placementId, records);
            }
        } else {
            EcpmRecord records = new EcpmRecord();
            records.highEcpm = ecpm;
            recordsByPlacement.put(placementId, records);
        }
    }

    /**
     * Stores the medium price the same way setLowEcpm stores the floor price.
     */
    public static void setMediumEcpm(double ecpm, String placementId) {
        if (recordsByPlacement == null) {
            recordsByPlacement = new HashMap<>();
        }
        if (recordsByPlacement.containsKey(placementId)) {
            EcpmRecord records = recordsByPlacement.get(placementId);
            if (records != null) {
                records.mediumEcpm = ecpm;
            } else {
                records = new EcpmRecord();
                records.mediumEcpm = ecpm;
                recordsByPlacement.put(placementId, records);
            }
        } else {
            EcpmRecord records = new EcpmRecord();
            records.mediumEcpm = ecpm;
            recordsByPlacement.put(placementId, records);
        }
    }

    /**
     * Sets changed to true, creating the record if needed. It is called whenever tier slots or
     * reference prices are reset or moved.
     */
    public static void markChanged(String placementId) {
        if (recordsByPlacement == null) {
            recordsByPlacement = new HashMap<>();
        }
        if (recordsByPlacement.containsKey(placementId)) {
            EcpmRecord records = recordsByPlacement.get(placementId);
            if (records != null) {
                records.changed = true;
            } else {
                records = new EcpmRecord();
                records.changed = true;
                recordsByPlacement.put(placementId, records);
            }
        } else {
            EcpmRecord records = new EcpmRecord();
            records.changed = true;
            recordsByPlacement.put(placementId, records);
        }
    }

    /**
     * 广告请求结果通知，用于更新第一档、第二档的档位信息
     */
    public static void notifyLoadResult(Context context, OptAdInfoInner info, UUID sessionId, boolean isSucceeded) {
        if (info == null) {
            return;
        }
        long instanceId = info.getInstanceId();
        int platformId = info.getPlatformId();
        String placementId = info.getPlacementId();
        AdLog.d("cnotifyLoadResult instanceId : " + instanceId + " | isSucceeded : " + isSucceeded);
        // Platform-4 units flagged HIGH, MEDIUM or FLOOR only record their outcome as their cached
        // instance eCPM: -2 after a success, -1 after a failure. arrangeTiers reads these values
        // later; for example, a high unit stored at -1.0 with medium still at 0.0 makes the
        // dynamic branch request medium and low.
        if (platformId == 4 && (info.getAdmobDynamicFlag() == OptAdInfoInner.AdmobDynamicFlag.HIGH ||
                info.getAdmobDynamicFlag() == OptAdInfoInner.AdmobDynamicFlag.MEDIUM ||
                info.getAdmobDynamicFlag() == OptAdInfoInner.AdmobDynamicFlag.FLOOR)) {
            //admob 高中低不走档位管理器处理
            if (isSucceeded) {
                AdCache.saveInstanceEcpm(info.getInstanceId(), -2);
            } else {
                AdCache.saveInstanceEcpm(info.getInstanceId(), -1);
            }
            EcpmStrategy.markChanged(placementId);
            return;
        }
        // DYNAMIC and DYNAMIC_TEST units are not tracked by the tier logic, so their results
        // change nothing here.
        if (platformId == 4 && (info.getAdmobDynamicFlag() == OptAdInfoInner.AdmobDynamicFlag.DYNAMIC ||
                info.getAdmobDynamicFlag() == OptAdInfoInner.AdmobDynamicFlag.DYNAMIC_TEST)) {
            //admob 动态底价不走档位管理器处理
            return;
        }

        // Slot 0 is checked before slot 1. If neither slot holds this instance id the result is
        // ignored, so only units currently assigned to a tier update the up/down counters.
        CloudSmithBean tierOneBean = AdCache.getCloudSmithBean(placementId, platformId, 0);
        CloudSmithBean tierTwoBean = AdCache.getCloudSmithBean(placementId, platformId, 1);
        if (tierOneBean != null && tierOneBean.getInstanceId() == instanceId) {
            AdLog.d("algorithm", "[新CS][" + placementId + "] -----------------");
            AdLog.d("algorithm", "[新CS][" + placementId + "] 第一档加载结束，检查升降级情况");
            handleLoadResult(isSucceeded, sessionId, info, tierOneBean, 0);
        } else if (tierTwoBean != null && tierTwoBean.getInstanceId() == instanceId) {
            AdLog.d("algorithm", "[新CS][" + placementId + "] -----------------");
            AdLog.d("algorithm", "[新CS][" + placementId + "] 第二档加载结束，检查升降级情况");
            handleLoadResult(isSucceeded, sessionId, info, tierTwoBean, 1);
        }
    }

    /**
     * Updates the bean's request counters, then asks the bean whether the tier should move. Moving
     * down shifts this tier to the next entry in the weight-sorted candidate list (the platform's
     * units after the first three). It does not move when that entry is the other tier's unit or
     * when this unit is already last.
     */
    public static void handleLoadResult(boolean isSucceeded, UUID sessionId, OptAdInfoInner info, CloudSmithBean bean, int tier) {
        if (info == null) {
            return;
        }
        // One-based tier number, used only in log text.
        int tierI = tier + 1;
        String placementId = info.getPlacementId();
        if (isSucceeded) {
            bean.onRequestSuccess();
            AdLog.d("algorithm", "[新CS][" + placementId + "] 第" + tierI + "档 请求成功，当前请求次数：" + bean.getRequestCount() + " 最近4次成功率：" + bean.getCurrentRate());
        } else {
            bean.onRequestFailed();
            AdLog.d("algorithm", "[新CS][" + placementId + "] 第" + tierI + "档请求失败，当前请求次数：" + bean.getRequestCount() + " 最近4次成功率：" + bean.getCurrentRate());
        }

        // needLevelUp is checked first, so when both checks would hold, only the level-up happens.
        if (bean.needLevelUp()) {
            AdLog.d("algorithm", "[新CS][" + placementId + "] 第" + tierI + "档 发生升级");
            tryLevelUp(sessionId, info, tier);
        } else if (bean.needLevelDown()) {
            AdLog.d("algorithm", "[新CS][" + placementId + "] 第" + tierI + "档 发生降级");
            int platformId = info.getPlatformId();
            Context context = AppContext.getInstance().getContext();
            AdPlacementData.AdPlacementRule mergedPlacementInfo = AdRuleManager.getInstance().getPlacementRule(context, placementId);
            if (mergedPlacementInfo != null) {
                // The candidate list is rebuilt from the current placement rule every time. A unit
                // removed from the configuration is therefore not found, and the tier is cleared
                // below.
                List<OptAdInfoInner> list = EcpmStrategy.collectAdsByPlatform(mergedPlacementInfo, platformId);
                //取前三后，按照加权重排序的列表
                if (list.size() > 3) {
                    // subList is a view of list, so sorting it reorders the tail of list in place.
                    // This is the same candidate ordering arrangeTiers uses.
                    List<OptAdInfoInner> candidates = list.subList(3, list.size());
                    candidates = sortByWeightEcpm(candidates);
                    AdLog.d("algorithm", "[新CS][升降级][" + placementId + "] 待选择列表：" + AdInstanceUtils.toIdString(candidates));
                    //在待选择列表中找到当前上报广告单元
                    int findIndex = -1;
                    for (int i = 0; i < candidates.size(); i++) {
                        if (candidates.get(i) != null && candidates.get(i).getInstanceId() == info.getInstanceId()) {
                            findIndex = i;
                            break;
                        }
                    }

                    //如果不在，则清空数据，不支持降级
                    if (findIndex == -1) {
                        AdLog.d("algorithm", "[新CS][升降级][" + placementId + "] 待选择列表中未找到广告单元，清空数据，返回");
                        AdCache.saveCloudSmithBean(placementId, platformId, tier, null);
                        return;
                    }

                    //如果是最后一级，则直接返回
                    if (findIndex >= candidates.size() - 1) {
                        AdLog.d("algorithm", "[新CS][升降级][" + placementId + "] 是最后级，降无可降，返回");
                        return;
                    }
                    //当前上报为非最后一级，找到他的下一级，如果没有被另一档占用，则降到下一级
                    OptAdInfoInner nextInfoBean = candidates.get(findIndex + 1);
                    if (nextInfoBean == null) {
                        AdLog.d("algorithm", "[新CS][升降级][" + placementId + "] 下一级为空，返回");
                        return;
                    }
                    // A tier may not move onto the unit held by the other tier, so this move never
                    // makes both slots name the same unit.
                    if (tier == 0) {
                        CloudSmithBean tierTwoBean = AdCache.getCloudSmithBean(placementId, platformId, 1);
                        if (tierTwoBean != null && nextInfoBean.getInstanceId() == tierTwoBean.getInstanceId()) {
                            AdLog.d("algorithm", "[新CS][升降级][" + placementId + "] 下一级被占，返回");
                            return;
                        }
                    } else if (tier == 1) {
                        CloudSmithBean tierOneBean = AdCache.getCloudSmithBean(placementId, platformId, 0);
                        if (tierOneBean != null && nextInfoBean.getInstanceId() == tierOneBean.getInstanceId()) {
                            AdLog.d("algorithm", "[新CS][升降级][" + placementId + "] 下一级被占，返回");
                            return;
                        }
                    }

                    // A new bean is saved instead of editing the old one, so the moved tier starts
                    // from the state of a fresh CloudSmithBean.
                    CloudSmithBean nextBean = new CloudSmithBean();
                    AdLog.d("algorithm", "[新CS][升降级][" + placementId + "] 降到下一级：" + nextInfoBean.getInstanceId());

                    nextBean.setInfo(placementId, platformId, nextInfoBean.getInstanceId());
                    AdCache.saveCloudSmithBean(placementId, platformId, tier, nextBean);

                    mergedPlacementInfo.getRuleId();
                    String ecpmLogId = mergedPlacementInfo.getAdExtraInfo().ecpmLogId;

                    EcpmStrategy.markChanged(placementId);
                }
            }
        } else {
            // Neither move applies, so the bean with its updated counters is saved back under the
            // same tier.
            AdCache.saveCloudSmithBean(info.getPlacementId(), info.getPlatformId(), tier, bean);
        }
    }

    /**
     * Moves a tier one step toward the front of the weight-sorted candidate list. It gives up when
     * the unit is first or when the slot above is held by the other tier. If the unit is gone from
     * the configuration, the tier is cleared. Example: with candidates [A, B, C], tier 0 on C and
     * tier 1 on A, tier 0 moves to B; if tier 1 were on B, nothing would change.
     */
    public static void tryLevelUp(UUID sessionId, OptAdInfoInner info, int tier) {
        if (info == null) {
            return;
        }
        String placementId = info.getPlacementId();
        int platformId = info.getPlatformId();
        Context context = AppContext.getInstance().getContext();
        AdPlacementData.AdPlacementRule mergedPlacementInfo = AdRuleManager.getInstance().getPlacementRule(context, placementId);
        if (mergedPlacementInfo == null) {
            return;
        }
        List<OptAdInfoInner> list = EcpmStrategy.collectAdsByPlatform(mergedPlacementInfo, platformId);
        //取前三后，按照加权重排序的列表
        if (list.size() > 3) {
            List<OptAdInfoInner> candidates = list.subList(3, list.size());
            candidates = sortByWeightEcpm(candidates);
            AdLog.d("algorithm", "[新CS][升降级][" + placementId + "] 待选择列表：" + AdInstanceUtils.toIdString(candidates));
            //在待选择列表中找到当前上报广告单元
            int findIndex = -1;
            for (int i = 0; i < candidates.size(); i++) {
                if (candidates.get(i) != null && candidates.get(i).getInstanceId() == info.getInstanceId()) {
                    findIndex = i;
                    break;
                }
            }

            //如果不在，则清空数据，不支持升级
            if (findIndex == -1) {
                AdLog.d("algorithm", "[新CS][升降级][" + placementId + "] 待选择列表中未找到广告单元，清空数据，返回");
                AdCache.saveCloudSmithBean(placementId, platformId, tier, null);
                return;
            }

            //如果是第一级，升无可升，返回
            if (findIndex == 0) {
                AdLog.d("algorithm", "[新CS][升降级][" + placementId + "] 是第一级，升无可升，返回");
                return;
            }
            //当前上报为非第一级，找到他的上一级，如果没有被另一档占用，则升到上一级
            OptAdInfoInner nextInfoBean = candidates.get(findIndex - 1);
            if (nextInfoBean == null) {
                AdLog.d("algorithm", "[新CS][升降级][" + placementId + "] 上一级为空，返回");
                return;
            }
            // Filled only for tier 0, where it is also used after the move to decide whether tier
            // two follows.
            CloudSmithBean tierTwoBean = null;
            if (tier == 1) {
                CloudSmithBean tierOneBean = AdCache.getCloudSmithBean(placementId, platformId, 0);
                if (tierOneBean != null && nextInfoBean.getInstanceId() == tierOneBean.getInstanceId()) {
                    AdLog.d("algorithm", "[新CS][升降级][" + placementId + "] 上一级被占，返回");
                    return;
                }
            } else if (tier == 0) {
                tierTwoBean = AdCache.getCloudSmithBean(placementId, platformId, 1);
                if (tierTwoBean != null && nextInfoBean.getInstanceId() == tierTwoBean.getInstanceId()) {
                    AdLog.d("algorithm", "[新CS][升降级][" + placementId + "] 上一级被占，返回");
                    return;
                }
            }

            CloudSmithBean bean = new CloudSmithBean();
            AdLog.d("algorithm", "[新CS][升降级][" + placementId + "] 升到上一级：" + nextInfoBean.getInstanceId());

            bean.setInfo(placementId, platformId, nextInfoBean.getInstanceId());
            //第一档升级时，标记需要保护
            if (tier == 0) {
                bean.setNeedProtect(true);
            }
            AdCache.saveCloudSmithBean(placementId, platformId, tier, bean);
            mergedPlacementInfo.getRuleId();
            String ecpmLogId = mergedPlacementInfo.getAdExtraInfo().ecpmLogId;

            EcpmStrategy.markChanged(placementId);

            //第一档升级后，若当前单元价格高于第二档，第二档也直接升级
            if (tier == 0 && tierTwoBean != null) {
                OptAdInfoInner tierTwoData = findByInstanceId(tierTwoBean, candidates);
                if (tierTwoData != null && info.getRealEcpm() > tierTwoData.getRealEcpm()) {
                    AdLog.d("algorithm", "[新CS][升降级][" + placementId + "] 是第一档，第二档直接升");
                    tryLevelUp(sessionId, tierTwoData, 1);
                }
            }
        }
    }

    /**
     * 在按价格降序排列的列表中，返回价格不低于ecpm的最后一个广告单元；第一个就低于ecpm时返回第一个
     */
    public static OptAdInfoInner findFallbackByEcpm(double ecpm, List<OptAdInfoInner> infoList) {
        // Only a null or empty list gives null, so any non-empty list yields a unit. Example with
        // real prices [10, 8, 5, 3]: ecpm 6 returns the 8 unit, and ecpm 12 returns the 10 unit
        // because the loop breaks on the first element.
        if (infoList == null || infoList.isEmpty()) {
            return null;
        }

        OptAdInfoInner candidateBean = infoList.get(0);
        for (OptAdInfoInner adInfo : infoList) {
            if (adInfo.getRealEcpm() < ecpm) {
                break;
            }
            candidateBean = adInfo;
        }
        return candidateBean;
    }

    /**
     * Linear search for the unit whose instance id matches the bean. Returns the first match, or
     * null.
     */
    public static OptAdInfoInner findByInstanceId(CloudSmithBean info, List<OptAdInfoInner> infoList) {
        if (infoList == null || infoList.isEmpty()) {
            return null;
        }
        long instanceId = info.getInstanceId();
        for (OptAdInfoInner adInfo : infoList) {
            if (instanceId == adInfo.getInstanceId()) {
                return adInfo;
            }
        }

        return null;
    }

    /**
     * Returns the matching unit and the unit right after it in list order (null when the match is
     * last), or null when nothing matches. arrangeTiers uses the second element as tier one's
     * protect unit. Null entries are skipped.
     */
    public static Pair<OptAdInfoInner, OptAdInfoInner> findPairByInstanceId(CloudSmithBean info, List<OptAdInfoInner> infoList) {
        if (infoList == null || infoList.isEmpty()) {
            return null;
        }
        long instanceId = info.getInstanceId();
        for (int i = 0; i < infoList.size(); i++) {
            if (infoList.get(i) != null && infoList.get(i).getInstanceId() == instanceId) {
                OptAdInfoInner first = infoList.get(i);
                OptAdInfoInner second = null;
                if (i + 1 < infoList.size()) {
                    second = infoList.get(i + 1);
                }
                return new Pair<>(first, second);
            }
        }
        return null;
    }


    /**
     * Merges every group whose first ad is on platformId into one list. Detection-enabled groups
     * are prepended and others are appended, except that the first matching group just seeds the
     * list. The result stays empty unless at least one matching group has detection on. Example:
     * G1 without detection, then G2 with detection, gives [G2 ads, G1 ads].
     */
    public static List<OptAdInfoInner> collectAdsByPlatform(AdPlacementData.AdPlacementRule mergedPlacementInfo, int platformId) {
        List<OptAdInfoInner> result = new ArrayList<>();
        List<Integer> detectionList = new ArrayList<>();  //保存开启检测广告组的平台
        Map<Integer, List<OptAdInfoInner>> groupMap = new HashMap<>();

        if (mergedPlacementInfo.getGroups() != null && !mergedPlacementInfo.getGroups().isEmpty()) {
            for (GroupData adGroup : mergedPlacementInfo.getGroups()) {
                if (adGroup.getAdList() != null && !adGroup.getAdList().isEmpty() && platformId == adGroup.getAdList().get(0).getPlatformId()) {
                    int platform = adGroup.getAdList().get(0).getPlatformId();
                    boolean isCheck = isDetectionEnabled(adGroup);
                    if (isCheck) {
                        detectionList.add(platform);
                    }
                    if (groupMap.containsKey(platform) && groupMap.get(platform) != null) {
                        if (isCheck) {
                            groupMap.get(platform).addAll(0, adGroup.getAdList());
                        } else {
                            groupMap.get(platform).addAll(adGroup.getAdList());
                        }
                    } else {
                        List<OptAdInfoInner> adBeanList = new ArrayList<>(adGroup.getAdList());
                        groupMap.put(platform, adBeanList);
                    }
                }
            }
        }

        if (!detectionList.isEmpty() && groupMap.get(platformId) != null) {
            result.addAll(groupMap.get(platformId));
        }
        return result;
    }

    /**
     * Produces the full request order for a placement. Groups are merged per platform as in
     * collectAdsByPlatform, each platform list is rearranged by arrangeTiers when needed, and the
     * combined pool is sorted in place.
     */
    public static List<OptAdInfoInner> buildAdList(AdPlacementData.AdPlacementRule mergedPlacementInfo) {
        if (mergedPlacementInfo.getGroups() == null || mergedPlacementInfo.getGroups().isEmpty()) {
            mergedPlacementInfo.getGroups();
            return Collections.emptyList();
        }
        //客户端接收的所有广告源单元,也即广告池
        List<OptAdInfoInner> allAdBean = new ArrayList<>();

        boolean dynamicFloorSwitch = false;
        if (mergedPlacementInfo.getSetting() != null) {
            // Bit 5 of the setting's binary config turns the dynamic floor switch on; with no
            // setting it stays off. Example: config 32 (binary 100000) gives true, and 31 gives
            // false.
            dynamicFloorSwitch = ((mergedPlacementInfo.getSetting().getBinaryConfig() >> 5) & 1) == 1;
        }

        List<Integer> detectionList = new ArrayList<>();  //保存开启检测广告组的平台
        Map<Integer, List<OptAdInfoInner>> groupMap = new HashMap<>();

        //取广告池，按平台合并，开启检测的广告组放在前面
        if (mergedPlacementInfo.getGroups() != null && !mergedPlacementInfo.getGroups().isEmpty()) {
            for (GroupData adGroup : mergedPlacementInfo.getGroups()) {
                if (adGroup.getAdList() != null && !adGroup.getAdList().isEmpty()) {
                    int platform = adGroup.getAdList().get(0).getPlatformId();
                    boolean isCheck = isDetectionEnabled(adGroup);
                    if (isCheck) {
                        detectionList.add(platform);
                    }
                    if (groupMap.containsKey(platform) && groupMap.get(platform) != null) {
                        if (isCheck) {
                            groupMap.get(platform).addAll(0, adGroup.getAdList());
                        } else {
                            groupMap.get(platform).addAll(adGroup.getAdList());
                        }
                    } else {
                        List<OptAdInfoInner> adBeanList = new ArrayList<>(adGroup.getAdList());
                        groupMap.put(platform, adBeanList);
                    }
                }
            }
            //开启检测的平台按档位整理
            for (Map.Entry<Integer, List<OptAdInfoInner>> entry : groupMap.entrySet()) {
                int platform = entry.getKey();
                List<OptAdInfoInner> adList = entry.getValue();
                // Detection platforms get the full tier arrangement with priority true. A
                // platform-4 list of exactly two units with dynamic floor on goes through
                // arrangeTiers with priority false, which reaches its two-unit dynamic branch. All
                // other lists are added unchanged.
                if (detectionList.contains(platform)) {
                    adList = arrangeTiers(adList, true, dynamicFloorSwitch);
                    allAdBean.addAll(adList);
                } else if (dynamicFloorSwitch && platform == 4 && 2 == adList.size()) {
                    //admob动态底价开启且只有两条广告的情况
                    adList = arrangeTiers(adList, false, dynamicFloorSwitch);
                    allAdBean.addAll(adList);
                } else {
                    allAdBean.addAll(adList);
                }
            }
        }

        //对广告池进行综合加权排序
        List<OptAdInfoInner> returnList = sortByWeightEcpmWithPriority(allAdBean, dynamicFloorSwitch);

        AdLog.d("algorithm", "[新CS][" + (returnList != null && !returnList.isEmpty() ? returnList.get(0).getPlacementId() : "") + "] 最终返回列表：" + AdInstanceUtils.toIdString(returnList));
        return returnList;
    }

    /**
     * 按第一档、第二档及admob高中低整理同一平台的广告单元列表
     *
     * @param sourceList    待整理的广告单元列表
     * @param priority      该平台是否开启检测
     * @param dynamicresult 动态底价开关
     */
    public static List<OptAdInfoInner> arrangeTiers(List<OptAdInfoInner> sourceList, boolean priority, boolean dynamicresult) {
        // The result is built in request order. With priority on and more than four units, units
        // 0, 1 and 2 are the high, medium and floor references and the rest are candidates.
        // Otherwise the dynamic-floor branches or a plain copy apply.
        List<OptAdInfoInner> result = new ArrayList<>();
        //开启检测且超过4条时，前三条为admob高中低，其余为待选择列表
        if (priority && sourceList.size() > 4) {
            OptAdInfoInner adLastAdHigh = sourceList.get(0);
            OptAdInfoInner adLastAdMedium = sourceList.get(1);
            OptAdInfoInner adLastAdFloor = sourceList.get(2);
            int firstTierTag = 0;
            int secondTierTag = 1;
            String placementId = "";
            int platformId = 0;
            try {
                // Prices come from AdCache per instance. notifyLoadResult stores -2 or -1 there
                // for these reference units, and any value at or below 1e-12 counts as no price in
                // the checks below.
                double adLastAdHighECPM = AdCache.getInstanceEcpm(adLastAdHigh.getInstanceId());
                double adLastAdMediumECPM = AdCache.getInstanceEcpm(adLastAdMedium.getInstanceId());
                double adLastAdFloorECPM = AdCache.getInstanceEcpm(adLastAdFloor.getInstanceId());
                placementId = adLastAdHigh.getPlacementId();
                platformId = adLastAdHigh.getPlatformId();
                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] =====================");
                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob高：" + adLastAdHigh.getInstanceId() + " Admob高价格：" + adLastAdHighECPM);
                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob中：" + adLastAdMedium.getInstanceId() + " Admob中价格：" + adLastAdMediumECPM);
                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob低：" + adLastAdFloor.getInstanceId() + " Admob低价格：" + adLastAdFloorECPM);

                // listItems is a view of sourceList, so the sort and every remove below also
                // reorder and shrink sourceList.
                List<OptAdInfoInner> listItems = sourceList.subList(3, sourceList.size());
                listItems = sortByWeightEcpm(listItems); //按照加权ecpm降序排列所有的广告单元
                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 待选择列表：" + AdInstanceUtils.toIdString(listItems));
                //获取本次的档位信息
                CloudSmithBean tierOneBean = AdCache.getCloudSmithBean(placementId, platformId, firstTierTag);
                CloudSmithBean tierTwoBean = AdCache.getCloudSmithBean(placementId, platformId, secondTierTag);

                //参与比较的价格
                double adUpperLimit = 0;
                double adUpperLimit_second = 0;

                //有低价时，为未确定的档位寻找广告单元
                if (adLastAdFloorECPM > 1e-12) {
                    //无中价且第二档未确定，按低价*2寻找第二档
                    if (adLastAdMediumECPM <= 1e-12 && tierTwoBean == null) {
                        adUpperLimit_second = adLastAdFloorECPM * 2;
                        OptAdInfoInner adLastbean_second = findFallbackByEcpm(adUpperLimit_second, listItems);
                        if (adLastbean_second != null) {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 通过floor找到第二档，找到：" + adLastbean_second.getInstanceId());
                            tierTwoBean = new CloudSmithBean();
                            tierTwoBean.setInfo(placementId, platformId, adLastbean_second.getInstanceId());
                            AdCache.saveCloudSmithBean(placementId, platformId, secondTierTag, tierTwoBean);
                        }
                    }
                    //无高价且第一档未确定，有中价按中价*2，否则按低价*4寻找第一档
                    if (adLastAdHighECPM <= 1e-12 && tierOneBean == null) {
                        if (adLastAdMediumECPM > 1e-12) {
                            adUpperLimit = adLastAdMediumECPM * 2;
                        } else {
                            adUpperLimit = adLastAdFloorECPM * 4;
                        }
                        OptAdInfoInner adLastbean_first = findFallbackByEcpm(adUpperLimit, listItems);
                        if (adLastbean_first != null) {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 通过medium or floor找到第一档，找到：" + adLastbean_first.getInstanceId());
                            tierOneBean = new CloudSmithBean();
                            tierOneBean.setInfo(placementId, platformId, adLastbean_first.getInstanceId());
                            AdCache.saveCloudSmithBean(placementId, platformId, firstTierTag, tierOneBean);
                        }
                    }
                }

                //admob高的预估价格：有高价按高价，否则按 中+（中/3），无中价按 低*2
                if (adLastAdHighECPM <= 1e-12) {
                    // Example: medium 3.0 with no high gives a predicted high of 3.0 / 3 + 3.0 =
                    // 4.0, and floor 1.5 alone gives 3.0. With no price at all, the high unit is
                    // left as it is.
                    if (adLastAdMediumECPM > 1e-12) {
                        double centerECPM = adLastAdMediumECPM / 3 + adLastAdMediumECPM;
                        adLastAdHigh.setAndRestorePredictEcpm(centerECPM);
                    } else if (adLastAdFloorECPM > 1e-12) {
                        double centerECPM = adLastAdFloorECPM * 2;
                        adLastAdHigh.setAndRestorePredictEcpm(centerECPM);
                    }
                } else {
                    adLastAdHigh.setAndRestorePredictEcpm(adLastAdHighECPM);
                }

                //admob中的预估价格：有中价按中价，否则按 高-（高/3），无高价按 低+（低/3）
                if (adLastAdMediumECPM <= 1e-12) {
                    // Example: high 6.0 gives medium 6.0 − 2.0 = 4.0, and floor 1.5 alone gives
                    // medium 2.0.
                    if (adLastAdHighECPM > 1e-12) {
                        double centerECPM = adLastAdHighECPM - adLastAdHighECPM / 3;
                        adLastAdMedium.setAndRestorePredictEcpm(centerECPM);
                    } else if (adLastAdFloorECPM > 1e-12) {
                        double floorECPM = adLastAdFloorECPM / 3 + adLastAdFloorECPM;
                        adLastAdMedium.setAndRestorePredictEcpm(floorECPM);
                    }
                } else {
                    adLastAdMedium.setAndRestorePredictEcpm(adLastAdMediumECPM);
                }

                //admob低的预估价格：有低价按低价，否则按 中-（中/3），无中价按 高/2
                if (adLastAdFloorECPM > 1e-12) {
                    // The floor price is used as is when present. Otherwise, medium 3.0 gives
                    // floor 2.0, high 6.0 alone gives floor 3.0, and no price leaves it unset.
                    adLastAdFloor.setAndRestorePredictEcpm(adLastAdFloorECPM);
                } else if (adLastAdMediumECPM > 1e-12) {
                    double floorECPM = adLastAdMediumECPM - adLastAdMediumECPM / 3;
                    adLastAdFloor.setAndRestorePredictEcpm(floorECPM);
                } else if (adLastAdHighECPM > 1e-12) {
                    double floorECPM = adLastAdHighECPM / 2;
                    adLastAdFloor.setAndRestorePredictEcpm(floorECPM);
                }

                // Both tiers known. The list becomes: tier one (or high if its unit is gone), the
                // protect unit if tier one needs it, then tier two plus medium when tier two
                // outprices medium (or just medium if tier two is gone), and finally floor.
                if (tierOneBean != null && tierTwoBean != null) {
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 已经确定第一档第二档");
                    Pair<OptAdInfoInner, OptAdInfoInner> tierOne = findPairByInstanceId(tierOneBean, listItems);
                    if (tierOne != null) {
                        if (tierOne.first != null) {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加第一档：" + tierOne.first.getInstanceId());
                            listItems.remove(tierOne.first);
                            result.add(tierOne.first);
                            //第一档价格比admob低还低时，还原所有档位
                            if (tierOne.first.getRealEcpm() < adLastAdFloorECPM) {
                                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 第一档价格比floor还低，还原，从高中低开始请求");
                                AdCache.saveInstanceEcpm(adLastAdHigh.getInstanceId(), 0);
                                AdCache.saveInstanceEcpm(adLastAdMedium.getInstanceId(), 0);
                                AdCache.saveInstanceEcpm(adLastAdFloor.getInstanceId(), 0);
                                AdCache.saveCloudSmithBean(placementId, platformId, firstTierTag, null);
                                AdCache.saveCloudSmithBean(placementId, platformId, secondTierTag, null);
                                markChanged(placementId);
                            }
                        } else {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 未找到第一档，添加Admob高，还原第一档");
                            AdCache.saveCloudSmithBean(placementId, platformId, firstTierTag, null);
                            result.add(adLastAdHigh);
                            markChanged(placementId);
                        }
                        // Tier two is looked up before the protect unit is removed, so the overlap
                        // check below compares against the same unit.
                        OptAdInfoInner tierTwo = findByInstanceId(tierTwoBean, listItems);
                        //第一档需要保护时，添加紧随其后的保护档
                        if (tierOneBean.isNeedProtect()) {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 第一档需要保护");
                            if (tierOne.second != null) {
                                // The protect unit is skipped when it is tier two's unit, so that
                                // unit is added only once, as tier two.
                                if (tierTwo == null || tierTwo.getInstanceId() != tierOne.second.getInstanceId()) {
                                    //保护档与第二档不重合
                                    listItems.remove(tierOne.second);
                                    result.add(tierOne.second);
                                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加保护档：" + tierOne.second.getInstanceId());
                                } else {
                                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 保护档与第二档重合，不添加");
                                }
                            } else {
                                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 未找到保护档");
                            }
                        }
                        if (tierTwo != null) {
                            listItems.remove(tierTwo);
                            result.add(tierTwo);
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加第二档：" + tierTwo.getInstanceId());
                            // With no high price, the high reference is repriced at 4/3 of tier
                            // two; for example, tier two at 3.0 gives 4.0.
                            if (adLastAdHighECPM <= 1e-12) {
                                double highECPM = tierTwo.getRealEcpm();
                                highECPM = highECPM / 3 + highECPM;
                                adLastAdHigh.setAndRestorePredictEcpm(highECPM);
                            }
                            //第二档的价格高于admob中价格时也添加admob中
                            if (tierTwo.getRealEcpm() > adLastAdMediumECPM) {
                                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 第二档价格比Admob中高，添加Admob中");
                                result.add(adLastAdMedium);
                            }
                            if (tierTwo.getRealEcpm() < adLastAdFloorECPM) {
                                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 第二档价格比floor还低，还原，从高中低开始请求");
                                AdCache.saveInstanceEcpm(adLastAdHigh.getInstanceId(), 0);
                                AdCache.saveInstanceEcpm(adLastAdMedium.getInstanceId(), 0);
                                AdCache.saveInstanceEcpm(adLastAdFloor.getInstanceId(), 0);
                                AdCache.saveCloudSmithBean(placementId, platformId, firstTierTag, null);
                                AdCache.saveCloudSmithBean(placementId, platformId, secondTierTag, null);
                                markChanged(placementId);
                            }

                        } else {
                            //第二档不存在，重置第二档，添加Admob中
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 未找到第二档，添加Admob中，还原第二档");
                            AdCache.saveCloudSmithBean(placementId, platformId, secondTierTag, null);
                            result.add(adLastAdMedium);
                            markChanged(placementId);
                        }
                    } else {
                        //第一档已不在待选择列表中，还原第一档，添加Admob高
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 未找到第一档与保护档组合，添加Admob高，还原第一档");
                        AdCache.saveCloudSmithBean(placementId, platformId, firstTierTag, null);
                        result.add(adLastAdHigh);
                        markChanged(placementId);
                    }
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加Admob低兜底");
                    // Floor is always the last entry in this branch.
                    result.add(adLastAdFloor);
                    return result;
                } else if (tierOneBean != null) {
                    // Only tier one known. The list becomes tier one (or high), an optional
                    // protect unit, a tier two chosen from the remaining candidates at the medium
                    // price and saved to slot 1, then medium and floor.
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 已经确定第一档，第二档未确定");
                    Pair<OptAdInfoInner, OptAdInfoInner> tierOne = findPairByInstanceId(tierOneBean, listItems);
                    if (tierOne != null) {
                        if (tierOne.first != null) {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加第一档：" + tierOne.first.getInstanceId());
                            listItems.remove(tierOne.first);
                            result.add(tierOne.first);
                            if (tierOne.first.getRealEcpm() < adLastAdFloorECPM) {
                                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 第一档价格比floor还低，还原，从高中低开始请求");
                                AdCache.saveInstanceEcpm(adLastAdHigh.getInstanceId(), 0);
                                AdCache.saveInstanceEcpm(adLastAdMedium.getInstanceId(), 0);
                                AdCache.saveInstanceEcpm(adLastAdFloor.getInstanceId(), 0);
                                AdCache.saveCloudSmithBean(placementId, platformId, firstTierTag, null);
                                AdCache.saveCloudSmithBean(placementId, platformId, secondTierTag, null);

                                markChanged(placementId);
                            }
                        } else {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 未找到第一档，添加Admob高，还原第一档");
                            AdCache.saveCloudSmithBean(placementId, platformId, firstTierTag, null);
                            result.add(adLastAdHigh);
                            markChanged(placementId);
                        }
                        // No overlap check is needed here because no tier two exists yet. The
                        // protect unit is removed from listItems, so the tier-two search below
                        // cannot pick it.
                        if (tierOneBean.isNeedProtect()) {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 第一档需要保护");
                            if (tierOne.second != null) {
                                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "]] 添加保护档：" + tierOne.second.getInstanceId());
                                listItems.remove(tierOne.second);
                                result.add(tierOne.second);


                            } else {
                                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 未找到保护档");
                            }
                        }
                    } else {
                        //第一档已不在待选择列表中，还原第一档，添加Admob高
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 未找到第一档与保护档组合，添加Admob高，还原第一档");
                        AdCache.saveCloudSmithBean(placementId, platformId, firstTierTag, null);
                        result.add(adLastAdHigh);
                        markChanged(placementId);
                    }
                    //有中价时，按中价寻找第二档
                    if (adLastAdMediumECPM > 1e-12) {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob有中价，开始寻找第二档");
                        adUpperLimit = adLastAdMediumECPM;
                        OptAdInfoInner adLastbean_second = findFallbackByEcpm(adUpperLimit, listItems);
                        if (adLastbean_second != null) {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 找到第二档，添加：" + adLastbean_second.getInstanceId());
                            listItems.remove(adLastbean_second);
                            result.add(adLastbean_second);
                            if (adLastAdHighECPM <= 1e-12) {
                                double highECPM = adLastbean_second.getRealEcpm();
                                highECPM = highECPM / 3 + highECPM;
                                adLastAdHigh.setAndRestorePredictEcpm(highECPM);
                            }
                            //更新第二档
                            CloudSmithBean data = new CloudSmithBean();
                            data.setInfo(placementId, platformId, adLastbean_second.getInstanceId());
                            AdCache.saveCloudSmithBean(placementId, platformId, secondTierTag, data);
                            markChanged(placementId);
                        } else {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob有中价，未找到第二档");
                        }
                    }
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加Admob中兜底");
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加Admob低兜底");
                    result.add(adLastAdMedium);
                    result.add(adLastAdFloor);
                    return result;
                } else if (tierTwoBean != null) {
                    // Only tier two known. With a high price, a tier one is searched at that price
                    // and saved; otherwise high leads. Then comes tier two (plus medium when tier
                    // two outprices medium) or just medium, and floor last.
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 已经确定第二档，第一档未确定");
                    if (adLastAdHighECPM <= 1e-12) {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob无高价，添加Admob高");
                        result.add(adLastAdHigh);
                    } else {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob有高价，开始寻找第一档");
                        OptAdInfoInner adLastbean_first = findFallbackByEcpm(adLastAdHighECPM, listItems);
                        if (adLastbean_first != null) {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 找到第一档，添加：" + adLastbean_first.getInstanceId());
                            listItems.remove(adLastbean_first);
                            result.add(adLastbean_first);

                            //更新第一档
                            CloudSmithBean first = new CloudSmithBean();
                            first.setInfo(placementId, platformId, adLastbean_first.getInstanceId());

                            AdCache.saveCloudSmithBean(placementId, platformId, firstTierTag, first);
                            markChanged(placementId);
                        } else {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob有高价，未寻找第一档，添加Admob高");
                            result.add(adLastAdHigh);
                        }
                    }
                    OptAdInfoInner tierTwo = findByInstanceId(tierTwoBean, listItems);
                    if (tierTwo == null) {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 未找到第二档，添加Admob中，还原第二档");
                        AdCache.saveCloudSmithBean(placementId, platformId, secondTierTag, null);
                        result.add(adLastAdMedium);
                        markChanged(placementId);
                    } else {
                        listItems.remove(tierTwo);
                        result.add(tierTwo);
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加第二档：" + tierTwo.getInstanceId());
                        if (adLastAdHighECPM <= 1e-12) {
                            double highECPM = tierTwo.getRealEcpm();
                            highECPM = highECPM / 3 + highECPM;
                            adLastAdHigh.setAndRestorePredictEcpm(highECPM);
                        }
                        if (tierTwo.getRealEcpm() > adLastAdMediumECPM) {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 第二档价格高于Admob中，添加Admob中");
                            result.add(adLastAdMedium);
                        }
                        if (tierTwo.getRealEcpm() < adLastAdFloorECPM) {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 第二档价格比floor还低，还原，从高中低开始请求");
                            AdCache.saveInstanceEcpm(adLastAdHigh.getInstanceId(), 0);
                            AdCache.saveInstanceEcpm(adLastAdMedium.getInstanceId(), 0);
                            AdCache.saveInstanceEcpm(adLastAdFloor.getInstanceId(), 0);
                            AdCache.saveCloudSmithBean(placementId, platformId, firstTierTag, null);
                            AdCache.saveCloudSmithBean(placementId, platformId, secondTierTag, null);
                            markChanged(placementId);
                        }
                    }
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加Admob低兜底");
                    result.add(adLastAdFloor);
                    return result;
                } else {
                    //两个档都未确定，按admob高中价格寻找第一档和第二档
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 第一档，第二档都未确定");
                    // Neither tier known. Tier one is searched at the high price and tier two at
                    // the medium price, each only when that price exists, with high, medium and
                    // floor as fallbacks.
                    markChanged(placementId);
                    if (adLastAdHighECPM > 1e-12) {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob有高价，开始寻找第一档");
                        OptAdInfoInner adLastbean_first = findFallbackByEcpm(adLastAdHighECPM, listItems);
                        if (adLastbean_first == null) {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob有高价，未寻找第一档，添加Admob高");
                            result.add(adLastAdHigh);
                        } else {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 找到第一档，添加：" + adLastbean_first.getInstanceId());
                            listItems.remove(adLastbean_first);
                            result.add(adLastbean_first);
                            CloudSmithBean first = new CloudSmithBean();
                            first.setInfo(placementId, platformId, adLastbean_first.getInstanceId());
                            AdCache.saveCloudSmithBean(placementId, platformId, firstTierTag, first);
                        }
                    } else {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob无高价，添加Admob高");
                        result.add(adLastAdHigh);
                    }

                    // Tier one's unit has already been removed from listItems, so the same entry
                    // cannot be picked for both tiers.
                    if (adLastAdMediumECPM > 1e-12) {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob有中价，开始寻找第二档");
                        OptAdInfoInner adLastbean_second = findFallbackByEcpm(adLastAdMediumECPM, listItems);
                        if (adLastbean_second != null) {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 找到第二档，添加：" + adLastbean_second.getInstanceId());
                            listItems.remove(adLastbean_second);
                            result.add(adLastbean_second);
                            if (adLastAdHighECPM <= 1e-12) {
                                double highECPM = adLastbean_second.getRealEcpm();
                                highECPM = highECPM / 3 + highECPM;
                                adLastAdHigh.setAndRestorePredictEcpm(highECPM);
                            }
                            CloudSmithBean data = new CloudSmithBean();
                            data.setInfo(placementId, platformId, adLastbean_second.getInstanceId());
                            AdCache.saveCloudSmithBean(placementId, platformId, secondTierTag, data);
                        } else {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob有中价，未找到第二档");
                        }
                    }
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加Admob中兜底");
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加Admob低兜底");
                    result.add(adLastAdMedium);
                    result.add(adLastAdFloor);
                    return result;
                }
            } catch (Throwable e) {
                //任何异常直接还原并添加高中低
                result.add(adLastAdHigh);
                result.add(adLastAdMedium);
                result.add(adLastAdFloor);
                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 出现异常，还原，并添加高中低");
                // After building the high, medium, floor fallback list, the three cached reference
                // prices and both slots are reset, so the next run starts from scratch.
                AdCache.saveInstanceEcpm(adLastAdHigh.getInstanceId(), 0);
                AdCache.saveInstanceEcpm(adLastAdMedium.getInstanceId(), 0);
                AdCache.saveInstanceEcpm(adLastAdFloor.getInstanceId(), 0);
                AdCache.saveCloudSmithBean(placementId, platformId, firstTierTag, null);
                AdCache.saveCloudSmithBean(placementId, platformId, secondTierTag, null);

                markChanged(placementId);
                // The error listener is notified only when one is registered.
                if (ErrorReporter.getInstance().getListener() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("errorMsg", e.getMessage());
                    ErrorReporter.getInstance().getListener().onError();
                }
            }

        } else {
            // Placement and platform come from the first unit. For an empty list they stay empty
            // and 0, which falls through to the plain copy.
            String placementId = "";
            int platformId = 0;
            if (sourceList.size() > 0) {
                placementId = sourceList.get(0).getPlacementId();
                platformId = sourceList.get(0).getPlatformId();
            }
            // Dynamic-floor layout for exactly four platform-4 units with detection on. Units 0 to
            // 2 are flagged HIGH, MEDIUM and FLOOR, unit 3 is flagged DYNAMIC, and two of them are
            // chosen from the cached high and medium results.
            if (priority && dynamicresult && platformId == 4 && 4 == sourceList.size()) {
                OptAdInfoInner high = sourceList.get(0);
                OptAdInfoInner medium = sourceList.get(1);
                OptAdInfoInner low = sourceList.get(2);
                OptAdInfoInner dynamic = sourceList.get(3);
                //给高中低三档和动态底价单元设置分档标志
                high.setAdmobDynamicFloor(false);
                high.setAdmobDynamicFlag(OptAdInfoInner.AdmobDynamicFlag.HIGH);
                medium.setAdmobDynamicFloor(false);
                medium.setAdmobDynamicFlag(OptAdInfoInner.AdmobDynamicFlag.MEDIUM);
                low.setAdmobDynamicFloor(false);
                low.setAdmobDynamicFlag(OptAdInfoInner.AdmobDynamicFlag.FLOOR);
                dynamic.setAdmobDynamicFloor(true);
                dynamic.setAdmobDynamicFlag(OptAdInfoInner.AdmobDynamicFlag.DYNAMIC);


                long highInstanceId = high.getInstanceId();
                long mediumInstanceId = medium.getInstanceId();
                long floorInstanceId = low.getInstanceId();
                // Each of these calls only creates the record if it is missing, so after the first
                // call the others change nothing.
                EcpmStrategy.ensureRecordEntry(placementId);
                EcpmStrategy.ensureRecordSlot(placementId);
                EcpmStrategy.ensureRecord(placementId);
                double recordHigh = EcpmStrategy.getHighEcpm(placementId);
                double recordMedium = EcpmStrategy.getMediumEcpm(placementId);
                double recordFloor = EcpmStrategy.getLowEcpm(placementId);
                double highECPM = AdCache.getInstanceEcpm(highInstanceId);
                double mediumECPM = AdCache.getInstanceEcpm(mediumInstanceId);
                double floorECPM = AdCache.getInstanceEcpm(floorInstanceId);
                // A cached high of 0.0 requests high and low. A high of -1.0 (stored after a
                // failed load) with medium still 0.0 requests medium and low. Any other state
                // requests dynamic and low.
                if(highECPM == 0.0){
                    result.add(high);
                    result.add(low);
                    AdLog.d("admob动态底价", "新算法 添加高和低");
                }else if(highECPM == -1.0 && mediumECPM == 0.0){
                    result.add(medium);
                    result.add(low);
                    AdLog.d("admob动态底价", "新算法 添加中和低");
                }else {
                    result.add(dynamic);
                    result.add(low);
                    AdLog.d("admob动态底价", "新算法 添加动态和低");
                    //价格有变化时，更新动态单元的底价并记录
                    if (highECPM > 0.0 && recordHigh != highECPM) {
                        EcpmReporter.getInstance().updateDynamicFloor(dynamic.getAdId(), highECPM);
                        EcpmStrategy.setHighEcpm(highECPM, placementId);
                        AdCache.saveLastAdmobHighEcpm(placementId, highECPM);
                        AdLog.d("admob动态底价", "新算法 动态设置高的价格：" + highECPM);
                    } else if (mediumECPM > 0.0 && recordMedium != mediumECPM) {
                        EcpmReporter.getInstance().updateDynamicFloor(dynamic.getAdId(), mediumECPM);
                        EcpmStrategy.setMediumEcpm(mediumECPM, placementId);
                        AdCache.saveLastAdmobMediumEcpm(placementId, mediumECPM);
                        AdLog.d("admob动态底价", "新算法 动态设置中的价格：" + mediumECPM);
                    } else if (floorECPM > 0.0 && recordFloor != floorECPM) {
                        EcpmReporter.getInstance().updateDynamicFloor(dynamic.getAdId(), floorECPM);
                        EcpmStrategy.setLowEcpm(floorECPM, placementId);
                        AdCache.saveLastAdmobFloorEcpm(placementId, floorECPM);
                        AdLog.d("admob动态底价", "新算法 动态设置低的价格：" + floorECPM);
                    }

                }
            } else if (dynamicresult && platformId == 4 && 2 == sourceList.size()) {
                //两条admob广告，按分组决定哪条作为动态单元
                OptAdInfoInner high = sourceList.get(0);
                // getDynamicFloorGroup decides which of the two units is DYNAMIC and placed first;
                // the other is DYNAMIC_TEST and placed second. updateSeed gets the DYNAMIC_TEST id
                // first, the DYNAMIC id second, and group flag 1 or 0.
                OptAdInfoInner medium = sourceList.get(1);
                if (AppContext.getInstance().getDynamicFloorGroup() == 1) {
                    high.setAdmobDynamicFlag(OptAdInfoInner.AdmobDynamicFlag.DYNAMIC);
                    medium.setAdmobDynamicFlag(OptAdInfoInner.AdmobDynamicFlag.DYNAMIC_TEST);
                    EcpmReporter.getInstance().updateSeed(medium.getAdId(), high.getAdId(), 1);
                    result.add(high);
                    result.add(medium);
                } else {
                    high.setAdmobDynamicFlag(OptAdInfoInner.AdmobDynamicFlag.DYNAMIC_TEST);
                    medium.setAdmobDynamicFlag(OptAdInfoInner.AdmobDynamicFlag.DYNAMIC);
                    EcpmReporter.getInstance().updateSeed(high.getAdId(), medium.getAdId(), 0);
                    result.add(medium);
                    result.add(high);
                }
            } else {
                result.addAll(sourceList);
            }
            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] =====================");
            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 配置小于三个，拉全配置");
        }
        return result;
    }

    /**
     * True only when the group has a setting whose enable-detection value is 1. A group without a
     * setting counts as off.
     */
    public static boolean isDetectionEnabled(GroupData adGroup) {
        return adGroup.getAdGroupSetting() != null && adGroup.getAdGroupSetting().getEnableDetection() == 1;
    }

    /**
     * 按加权ecpm从大到小排序，priority为true时两条admob之间视为相等
     */
    public static List<OptAdInfoInner> sortByWeightEcpmWithPriority(List<OptAdInfoInner> adBeans, boolean priority) {
        // Sorts adBeans in place and returns the same list; null input returns null. With priority
        // on, every platform-4 unit ranks at the weight of the first platform-4 unit, and two such
        // units compare equal. Since Collections.sort is stable, they keep their existing order.
        // Example: admob [H 9, M 5, L 2] plus another unit at 6 gives [H, M, L, other].
        if (adBeans == null) {
            return null;
        }
        final double admobEcpm = priority ? firstAdmobWeightEcpm(adBeans) : 0;
        Collections.sort(adBeans, new Comparator<OptAdInfoInner>() {
            @Override
            public int compare(OptAdInfoInner o1, OptAdInfoInner o2) {
                if (priority) {
                    if (o1 != null && o1.getPlatformId() == 4 && o2 != null && o2.getPlatformId() == 4) {
                        //admob不参与综合排序，直接返回相等
                        return 0;
                    }
                }

                double ecpmA = o1 != null ? (priority && o1.getPlatformId() == 4 ? admobEcpm : o1.getWeightEcpm()) : 0;
                double ecpmB = o2 != null ? (priority && o2.getPlatformId() == 4 ? admobEcpm : o2.getWeightEcpm()) : 0;
                // r = B − A gives descending order: a positive r means o2 is worth more and comes
                // first. Null entries rank at 0.
                double r = ecpmB - ecpmA * 1;
                //从大到小
                return r > 0 ? 1 : r < 0 ? -1 : 0;

            }
        });
        return adBeans;
    }

    /**
     * 返回列表中第一条admob的加权ecpm，作为admob整体参与排序的价格
     */
    private static double firstAdmobWeightEcpm(List<OptAdInfoInner> adBeans) {
        // Returns 0 when there is no platform-4 unit. The comparator uses this value only for
        // platform-4 units.
        for (OptAdInfoInner info : adBeans) {
            if (info != null && info.getPlatformId() == 4) {
                return info.getWeightEcpm();
            }
        }
        return 0;
    }

    /**
     * 按加权ecpm从大到小排序
     */
    public static List<OptAdInfoInner> sortByWeightEcpm(List<OptAdInfoInner> adBeans) {
        // Sorts in place, descending by weighted eCPM, with null entries at 0. When given a
        // subList view, the matching range of the backing list is reordered too.
        if (adBeans == null) {
            return null;
        }
        Collections.sort(adBeans, new Comparator<OptAdInfoInner>() {
            @Override
            public int compare(OptAdInfoInner o1, OptAdInfoInner o2) {

                double ecpmA = o1 != null ? o1.getWeightEcpm() : 0;
                double ecpmB = o2 != null ? o2.getWeightEcpm() : 0;
                double r = ecpmB - ecpmA;
                return r > 0 ? 1 : r < 0 ? -1 : 0;

            }
        });
        return adBeans;
    }
}
