/*
 * Decides whether an ad instance may be requested, and changes which instance each try layer of a
 * placement points at. checkBlockReason runs four limiter checks in turn and stops at the first
 * one that blocks. updateTryLayer records a request outcome on the cached CloudSmithV2Bean of the
 * matching layer. When that bean asks for a level change, the layer's record in AdCache is
 * replaced through moveToPreviousInstance or saveLayerBean with a neighbouring instance from the
 * group's ad list, and levelChanged is set. sortByEcpm orders a candidate list by weighted eCPM,
 * highest first.
 */
package ad.frequency;

import android.content.Context;

import com.jalvator.ads.ad.data.GroupData;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.admanager.wf.CloudSmithV2Bean;
import com.jalvator.ads.optBean.net.AdPlacementData;

import app.ads.bootstrap.AdRuleManager;
import app.bus.AdCache;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * 广告等级管理
 */
public final class AdLevelManager {

    /** 层级是否发生过变化 */
    public static boolean levelChanged = false;

    /**
     * 判断广告是否被限制请求，被限制时把原因追加到 blockAdType。
     *
     * @param targetAd 待检查的广告
     */
    public static boolean checkBlockReason(Context context, String ruleId,
            OptAdInfoInner targetAd, StringBuilder blockAdType){

        // The checks short-circuit in this order, so each call appends at most one
        // "instanceId:reason," entry. isRequestLimited and isLoadFailLimited store their
        // last-limit flags only when they run, so a block by an earlier check leaves the later
        // flags untouched.
        if (AdShowLimiter.isRequestLimited(context, targetAd)) {
            blockAdType.append(targetAd.getInstanceId()).append(":").append("platform_req").append(",");
            return true;
        }

        if (LoadFailLimiter.isLoadFailLimited(context, targetAd)) {
            blockAdType.append(targetAd.getInstanceId()).append(":").append("ins_fail").append(",");
            return true;
        }

        if (!LoadLimiter.canLoad(context, targetAd)) {
            blockAdType.append(targetAd.getInstanceId()).append(":").append("ins_req").append(",");
            return true;
        }

        if (ShowFrequencyManager.getInstance().isBlocked(targetAd)) {
            blockAdType.append(targetAd.getInstanceId()).append(":").append("ins_show_frequency").append(",");
            return true;
        }

        return false;
    }

    public static void updateTryLayer(Context context, OptAdInfoInner adInfo, long targetAdInstanceId, UUID placeUUidKey, boolean isSuccess){
        if (adInfo == null) {
            return;
        }

        AdPlacementData.AdPlacementRule placementRule = AdRuleManager.getInstance()
                .getPlacementRule(context, adInfo.getPlacementId());
        if (placementRule == null) {
            return;
        }

        List<GroupData> groups = placementRule.getGroups();
        if (groups == null || groups.isEmpty()) {
            return;
        }

        for (int i = 0; i < groups.size(); i++) {
            GroupData groupData = groups.get(i);
            if (groupData == null || groupData.getAdList() == null || groupData.getAdList().isEmpty()) {
                continue;
            }

            // Groups are matched by the platform of their first ad. The first match whose
            // try-layer switch is off ends the whole method, while a match with no matching layer
            // lets the search go on to later groups.
            if (groupData.getAdList().get(0) == null
                    || groupData.getAdList().get(0).getPlatformId() != adInfo.getPlatformId()) {
                continue;
            }

            if (groupData.getAdGroupSetting() == null || groupData.getAdGroupSetting().getTryLayerEnable() == 0) {
                // 关闭了该层级尝试开关,不进行降级;
                return;
            }

            List<Integer> tryLayerIndices = groupData.getAdGroupSetting().getTryLayerIndices();
            int tryLayerIndicesCount = tryLayerIndices == null ? 0 : tryLayerIndices.size();

            for (int j = 0; j < tryLayerIndicesCount; j++) {
                // Layers are looked up by 0-based position j under placement and platform; the
                // loop acts only on the layer whose stored instance is the one just requested.
                CloudSmithV2Bean tryLayerBean = AdCache.getCloudSmithV2Bean(adInfo.getPlacementId(), adInfo.getPlatformId(), j);
                if (tryLayerBean == null) {
                    continue;
                }
                long cloudsmithAdInstanceId = tryLayerBean.getInstanceId();
                if (cloudsmithAdInstanceId != targetAdInstanceId) {
                    continue;
                }

                // This is the position of the requested ad in the group list; if the ad is absent
                // it stays 0.
                int loadPosition = 0;
                int instanceSize = groupData.getAdList().size();
                for (int k = 0; k < instanceSize; k++) {
                    if (groupData.getAdList().get(k) == null) {
                        continue;
                    }
                    if (groupData.getAdList().get(k).getInstanceId() == adInfo.getInstanceId()) {
                        loadPosition = k;
                        break;
                    }
                }

                tryLayerIndices = groupData.getAdGroupSetting().getTryLayerIndices();
                tryLayerIndicesCount = tryLayerIndices == null ? 0 : tryLayerIndices.size();
                int minThreshold = groupData.getAdGroupSetting().getRequestThreshold();
                int upgradeThreshold = groupData.getAdGroupSetting().getPromoteThreshold();
                int downgradeThreshold = groupData.getAdGroupSetting().getDemoteThreshold();
                // Promote and demote thresholds become fractions of the request threshold, so 10,
                // 7 and 3 give 0.7 and 0.3; a non-positive fraction falls back to those same
                // defaults.
                double upgradeRate = (double) upgradeThreshold / minThreshold;
                double downgradeRate = (double) downgradeThreshold / minThreshold;
                tryLayerBean.setLevelInfo(minThreshold,
                        upgradeRate <= 0 ? 0.7 : upgradeRate,
                        downgradeRate <= 0 ? 0.3 : downgradeRate);
                String placementId = adInfo.getPlacementId();
                // Layer numbers in the log lines are 1-based.
                int layerNumber = j + 1;
                if (isSuccess) {
                    tryLayerBean.onRequestSuccess();
                    AdLog.d("algorithm", "[CS][" + placementId + "] 第" + layerNumber
                            + "档 请求成功，当前请求次数：" + tryLayerBean.getRequestCount());

                } else {
                    tryLayerBean.onRequestFailed();
                    AdLog.d("algorithm", "[CS][" + placementId + "] 第" + layerNumber
                            + "档请求失败，当前请求次数：" + tryLayerBean.getRequestCount());

                }

                // A level-up first moves layer j one place earlier in the list and marks it
                // protected. It then walks each later layer k and moves it up one place too, if
                // its instance is found after the previous layer's new position, so the layers
                // keep their order. The last list entry is not searched. Example: list [A,B,C,D,E]
                // with layers 0, 1, 2 on A, C, D, where layer 1 promotes: layer 1 becomes B, then
                // D is found at index 3 and layer 2 becomes C.
                if (tryLayerBean.needLevelUp()) {
                    AdLog.d("algorithm", "[CS][" + placementId + "] 第" + layerNumber + "档 发生升级");
                    // upgrade
                    List<OptAdInfoInner> adInfos = groupData.getAdList();
                    adInfo.getInstanceId();
                    int lastLevelPosition = moveToPreviousInstance(context, placementRule, adInfos,
                            loadPosition, placementId, adInfo.getPlatformId(), j, true);
                    List<OptAdInfoInner> adList = groupData.getAdList();
                    adInfo.getInstanceId();

                    int lastLevelIndex = lastLevelPosition + 1;
                    for (int k = j + 1; k < tryLayerIndicesCount; k++) {
                        // 获取之前cloudsmith里的记录
                        CloudSmithV2Bean tempBean = AdCache.getCloudSmithV2Bean(placementId, adInfo.getPlatformId(), k);
                        long tempInstance = tempBean != null ? tempBean.getInstanceId() : -1;
                        for (int m = lastLevelIndex; m < adList.size() - 1; m++) {
                            if (tempInstance == adList.get(m).getInstanceId()) {
                                moveToPreviousInstance(context, placementRule, adList, m, placementId,
                                        adInfo.getPlatformId(), k, false);
                                lastLevelIndex = m + 1;
                                break;
                            }
                        }
                    }
                    break;
                }

                // A level-down moves layer j one place later in the list.
                if (tryLayerBean.needLevelDown()) {
                    AdLog.d("algorithm", "[CS][" + placementId + "] 第" + layerNumber + "档 发生降级");
                    // downgrade
                    List<OptAdInfoInner> adInfos = groupData.getAdList();
                    List<Integer> tryLayerIndicesList = groupData.getAdGroupSetting().getTryLayerIndices();
                    adInfo.getInstanceId();
                    // At the last or second-to-last position there is no later slot to take.
                    // Instead, layer 0 is reset to the ad at a try-layer index: the second-to-last
                    // index when there are three or more, else the last. For example, indices
                    // [0,2,4] pick the ad at list position 2.
                    if (loadPosition >= adInfos.size() - 2) {
                        // 已到最后一层，把末尾的试验层广告重新存为第一档
                        if (tryLayerIndicesList != null) {
                            int infoSize = tryLayerIndicesList.size();
                            if (infoSize > 0) {
                                int lastInfoIndex = infoSize >= 3 ? infoSize - 2 : infoSize - 1;
                                OptAdInfoInner lastInfoAdInfo = adInfos.get(tryLayerIndicesList.get(lastInfoIndex));
                                if (lastInfoAdInfo != null) {
                                    saveLayerBean(placementId, adInfo.getPlatformId(), 0,
                                            lastInfoAdInfo.getInstanceId(), false);
                                }
                            }
                        }
                        break;
                    }

                    // save next position data to current position
                    // get layer j+1
                    CloudSmithV2Bean tempBean = AdCache.getCloudSmithV2Bean(placementId, adInfo.getPlatformId(), j + 1);
                    long tempInstance = tempBean != null ? tempBean.getInstanceId() : -1;
                    // The next ad is taken only if it is not already layer j+1's instance, so this
                    // step does not make two adjacent layers share one ad.
                    OptAdInfoInner nextConfigAdInfo = adInfos.get(loadPosition + 1);
                    if (nextConfigAdInfo == null || nextConfigAdInfo.getInstanceId() == tempInstance) {
                        break;
                    }

                    OptAdInfoInner currConfigAdInfo = adInfos.get(loadPosition);
                    if (currConfigAdInfo != null) {
                        placementRule.getRuleId();
                        String extraInfo = placementRule.getAdExtraInfo().info;
                    }

                    // Layer j now points at the next ad through a newly built bean, not the one
                    // that was just tried.
                    saveLayerBean(placementId, adInfo.getPlatformId(), j,
                            nextConfigAdInfo.getInstanceId(), false);
                    levelChanged = true;
                    break;
                }
                // This line is reached only when no level change was asked for; it stores the
                // updated counters and thresholds back under layer j. Both level branches break
                // before it, leaving any new record to saveLayerBean.
                AdCache.saveCloudSmithV2Bean(adInfo.getPlacementId(), adInfo.getPlatformId(), j, tryLayerBean);
                break;
            }
        }
    }

    /**
     * Builds a new CloudSmithV2Bean that carries only placement, platform and instance, plus the
     * protect flag when asked, and saves it under the layer key instead of editing the layer's
     * current bean.
     */
    public static void saveLayerBean(String placementId, Integer platformId, Integer layerIndex, long cacheInstanceId, boolean withProtect) {
        CloudSmithV2Bean copyBean = new CloudSmithV2Bean();
        copyBean.setInfo(placementId, platformId, cacheInstanceId);
        if (withProtect) {
            copyBean.setNeedProtect(true);
        }
        AdCache.saveCloudSmithV2Bean(placementId, platformId, layerIndex, copyBean);
    }

    /**
     * Points layer layerIndex at the ad just before index and returns that new index. The index
     * comes back unchanged at the list head, when that ad is null, or when it is already layer
     * layerIndex-1's instance. Example: list [A,B,C], index 2, layer 0 on A: layer 1 is saved as B
     * and 1 is returned.
     */
    public static int moveToPreviousInstance(Context context, AdPlacementData.AdPlacementRule placementRule,
            List<OptAdInfoInner> adInfos, int index, String placementId, Integer platformId,
            Integer layerIndex, boolean withProtect) {
        if (index == 0) {
            return index;
        }

        CloudSmithV2Bean tempBean = AdCache.getCloudSmithV2Bean(placementId, platformId, layerIndex - 1);
        long tempInstance = tempBean != null ? tempBean.getInstanceId() : -1;
        OptAdInfoInner prevAdInfo = adInfos.get(index - 1);
        if (prevAdInfo == null || prevAdInfo.getInstanceId() == tempInstance) {
            return index;
        }

        OptAdInfoInner curAdInfo = adInfos.get(index);
        if (curAdInfo != null) {
            placementRule.getRuleId();
            String extraInfo = placementRule.getAdExtraInfo().info;
        }
        saveLayerBean(placementId, platformId, layerIndex, prevAdInfo.getInstanceId(), withProtect);
        levelChanged = true;
        return index - 1;
    }

    /**
     * Sorts the given list in place and returns the same list, highest price first; null entries
     * are priced 0 and a null list returns null.
     */
    public static List<OptAdInfoInner> sortByEcpm(List<OptAdInfoInner> adInfoList, boolean isGoogleMediation) {

        if (adInfoList == null) {
            return null;
        }

        // Under Google mediation, every platform-4 ad is priced at the highest weighted eCPM among
        // them, so they sort as one block. Example: platform-4 ads at 1.0 and 3.0 and another ad
        // at 2.0 give both platform-4 ads a price of 3.0, so they come first.
        double maxMediationEcpm = Double.NEGATIVE_INFINITY;
        for (OptAdInfoInner adInfo : adInfoList) {
            if (isGoogleMediation && adInfo != null && adInfo.getPlatformId() == 4) {
                maxMediationEcpm = Math.max(maxMediationEcpm, adInfo.getWeightEcpm());
            }
        }
        final double mediationEcpm = maxMediationEcpm;

        Collections.sort(adInfoList, new Comparator<OptAdInfoInner>() {
            @Override
            public int compare(OptAdInfoInner adInfo1, OptAdInfoInner adInfo2) {

                // Collections.sort is stable, so returning 0 keeps platform-4 ads in their
                // incoming order.
                if (isGoogleMediation
                        && adInfo1 != null && adInfo1.getPlatformId() == 4
                        && adInfo2 != null && adInfo2.getPlatformId() == 4) {
                    // 两个均为平台 4 的广告时视为相等，不按价格排序
                    return 0;
                }

                double priceLeft  = adInfo1 == null ? 0 : (isGoogleMediation && adInfo1.getPlatformId() == 4
                        ? mediationEcpm : adInfo1.getWeightEcpm());
                double priceRight = adInfo2 == null ? 0 : (isGoogleMediation && adInfo2.getPlatformId() == 4
                        ? mediationEcpm : adInfo2.getWeightEcpm());
                // Right minus left gives descending order, and the sign is mapped to -1, 0 or 1
                // rather than cast from the double.
                double subPrice   = priceRight - priceLeft;
                int    subRet     = 0;

                if (subPrice > 0) {
                    subRet = 1;
                } else if (subPrice < 0) {
                    subRet = -1;
                }

                return subRet;
            }
        });

        return adInfoList;
    }
}
