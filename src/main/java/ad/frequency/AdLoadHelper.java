/*
 * Builds the ordered list of ad instances that a placement rule should load, and keeps
 * per-instance preference records in step with the current config. buildLoadList flattens the
 * rule's groups and narrows try-layer groups to one ad per layer using cached CloudSmithV2Bean
 * picks. It drops blocked ads through AdLevelManager.checkBlockReason, sorts the rest by eCPM and
 * hands them to a LoadListCallback. applyBidding takes such a list, filters it again, runs
 * BidManager.requestBids and re-inserts the bidding ads by weighted eCPM before calling back.
 * clearStaleAdRecords prunes preference keys for ids no longer configured, and the report methods
 * forward show and failure outcomes to the limiters and try-layer state.
 */
package ad.frequency;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.LongSparseArray;

import com.jalvator.ads.ad.data.GroupData;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.admanager.wf.CloudSmithV2Bean;
import com.jalvator.ads.optBean.net.AdPlacementData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.AppContext;
import ads.bid.AdEvent;
import ads.bid.BidCollector;
import ads.bid.BidManager;
import ad.platform.AdPlatform;
import app.ads.bootstrap.AdPlatformManager;
import app.ads.bootstrap.ReportFlags;
import app.bus.AdCache;
import placement.PlacementConfig;

public final class AdLoadHelper {



    /**
     * Collects every instance id reachable through placements, rules, groups and ad lists, then
     * deletes stored records for ids outside that set. With a null config or no placements the set
     * is empty, so every well-formed per-instance key with the prefixes below is deleted.
     */
    public static void clearStaleAdRecords(Context context, PlacementConfig config) {
        List<Long> ids = new ArrayList<>();
        if (config != null && config.placements != null) {
            for (AdPlacementData adPlacementData : config.placements.values()) {
                List<AdPlacementData.AdPlacementRule> rules = adPlacementData.getRules();
                if (rules == null) continue;
                for (AdPlacementData.AdPlacementRule rule : rules) {
                    List<GroupData> groups = rule.getGroups();
                    if (groups == null || groups.isEmpty()) continue;
                    for (GroupData group : groups) {
                        List<OptAdInfoInner> ads = group.getAdList();
                        if (ads == null || ads.isEmpty()) continue;
                        for (OptAdInfoInner item : ads) {
                            ids.add(item.getInstanceId());
                        }
                    }
                }
            }
        }
        // All per-instance records live in this one preferences file, opened in private mode (0),
        // with keys shaped "prefix,instanceId".
        SharedPreferences prefs = context == null ? null : context.getSharedPreferences("AD-PREFERENCESNEW-V2", 0);
        Map<String, ?> map = prefs.getAll();
        ArrayList<String> removeList = new ArrayList<>();
        for (String s : map.keySet()) {
            // For load-count and load-fail records a stale id deletes the whole family of keys the
            // limiter builds for that id. A key that does not split into exactly two comma parts
            // is deleted as it stands.
            if (s.startsWith("key_ad_load_count_time_info")) {
                String[] split = s.split(",");
                if (split.length == 2) {
                    long id = Long.parseLong(split[1]);
                    if (!ids.contains(id)) {
                        removeList.add(LoadLimiter.loadCountKey(id));
                        removeList.add(LoadLimiter.loadLimitKey(id));
                    }
                } else {
                    removeList.add(s);
                }
            }
            if (s.startsWith("key_ad_load_fail_count")) {
                String[] split = s.split(",");
                if (split.length == 2) {
                    long id = Long.parseLong(split[1]);
                    if (!ids.contains(id)) {
                        removeList.add(LoadFailLimiter.getFailCountKey(id));
                        removeList.add(LoadFailLimiter.getFailTimeKey(id));
                        removeList.add(LoadFailLimiter.getFailLastLimitKey(id));
                    }
                } else {
                    removeList.add(s);
                }
            }
            // Show-frequency keys are deleted only when well formed with a stale id; keys of any
            // other shape are kept.
            if (s.startsWith("show_frequency_instance")) {
                String[] split = s.split(",");
                if (split.length == 2) {
                    String id = split[1];
                    if (!ids.contains(Long.parseLong(id))) {
                        removeList.add("show_frequency_instance," + id);
                    }
                }
            }
            if (s.startsWith("key_ad_show_frequency_last_limit")) {
                String[] split = s.split(",");
                if (split.length == 2) {
                    String id = split[1];
                    if (!ids.contains(Long.parseLong(id))) {
                        removeList.add("key_ad_show_frequency_last_limit," + id);
                    }
                }
            }

        }
        // Removals are collected first and applied after the scan, so the map returned by getAll
        // is not touched while it is iterated; each key goes through its own editor and apply().
        if (!removeList.isEmpty()) {
            for (String s : removeList) {
                SharedPreferences SharedPreferences = context == null ? null : context.getSharedPreferences("AD-PREFERENCESNEW-V2", 0);
                if (SharedPreferences != null) {
                    SharedPreferences.Editor edit = SharedPreferences.edit();
                    edit.remove(s);
                    edit.apply();
                }
            }
        }
    }


    /**
     * Mutates the given list in place: blocked ads are removed, bidding ads are reordered and
     * failed bidders are dropped, so the list must support remove and add. The result reaches the
     * caller only through callback.onListReady, which runs inside the bid collector once
     * BidManager finishes.
     */
    public static void applyBidding(final Context context, final AdPlacementData.AdPlacementRule rule, final List<OptAdInfoInner> list, final LoadListCallback callback) {
        StringBuilder blockReasonBuilder = new StringBuilder();

        Iterator<OptAdInfoInner> iterator = list.iterator();
        while (iterator.hasNext()) {
            OptAdInfoInner optAdInfoInner = iterator.next();
            // Block reasons accumulate in blockReasonBuilder, but the ad is still marked below
            // even after its removal from the list.
            boolean isBlocked = AdLevelManager.checkBlockReason(context, rule.getAdExtraInfo().placementId, optAdInfoInner, blockReasonBuilder);
            if (isBlocked) {
                iterator.remove();
            }
            // Platform 10 ads get a bid of 0.0001 USD with payload "not init" while that platform
            // is not initialized, so the merge below keeps them as bidders without a real bid.
            // Once it is initialized, a leftover "not init" marker is cleared so a real bid is
            // required.
            if (optAdInfoInner.getPlatformId() == 10) {
                AdPlatform adPlatform = AdPlatformManager.getInstance().getAdPlatform(10);
                if (adPlatform != null && !adPlatform.isInitSucceed()) {
                    optAdInfoInner.setBidInfo(new AdEvent(0.0001, "USD", "not init", null));
                } else {
                    if (optAdInfoInner.getBidInfo() != null) {
                        if (optAdInfoInner.getBidInfo().payload != null && optAdInfoInner.getBidInfo().payload.equals("not init")) {
                            optAdInfoInner.setBidInfo(null);
                        }
                    }
                }

            }
        }
        final String k = rule.getAdExtraInfo().placementId;
        AdLog.d("algorithm", "[" + k + "] 准备开始执行bid逻辑");
        // The anonymous collector captures list, k and callback; the merge runs only when bidding
        // completes.
        BidManager.requestBids(rule, list, new BidCollector() {
            @Override
            public final void onBidComplete(LongSparseArray<AdEvent> map) {
                AdLog.d("algorithm", "[" + k + "] 完成bid逻辑");
                List<OptAdInfoInner> bidAds = new ArrayList<>();
                List<OptAdInfoInner> unbidAds = new ArrayList<>();
                try {
                    for (OptAdInfoInner optAdInfoInner : list) {
                        // Only ads with a nonzero bid type take part. Those with an AdEvent in the
                        // result map, or still carrying the "not init" marker, count as bidders;
                        // the rest are dropped from the list. Ads with bid type 0 stay where they
                        // were.
                        if (optAdInfoInner.getBidType() != 0) {
                            if (map.get(optAdInfoInner.getInstanceId()) != null) {
                                optAdInfoInner.setBidInfo(map.get(optAdInfoInner.getInstanceId()));
                                bidAds.add(optAdInfoInner);
                            }else if(optAdInfoInner.getBidInfo()!=null&&optAdInfoInner.getBidInfo().payload!=null&&optAdInfoInner.getBidInfo().payload.equals("not init")){
                               bidAds.add(optAdInfoInner);
                            }else {
                                unbidAds.add(optAdInfoInner);
                            }
                        }
                    }
                    // Removing both groups leaves only non-bidding ads in their sorted order;
                    // bidders are then inserted back one by one.
                    list.removeAll(bidAds);
                    list.removeAll(unbidAds);
                    // Re-insert the bid ads, ordered by weighted eCPM
                    int size = bidAds.size();
                    // Each bidder goes before the first entry whose weighted eCPM is strictly
                    // lower, or at the end if none is lower. For weights [5,3,1] a bidder at 3
                    // lands at index 2, giving [5,3,3,1], so ties follow existing entries.
                    for (int i = 0; i < size; i++) {
                        OptAdInfoInner optAdInfoInner = bidAds.remove(0);
                        int index = list.size();
                        for (int j = 0; j < list.size(); j++) {
                            if (optAdInfoInner.getWeightEcpm() > list.get(j).getWeightEcpm()) {
                                index = j;
                                break;
                            }
                        }
                        list.add(index, optAdInfoInner);
                    }
                    if (AdLog.isShowDLog()) {
                        AdLog.d("algorithm", "[" + k + "] bid逻辑后的加载列表：" + joinInstanceIds(list));
                    }
                }catch (Exception e){
                    // On a merge error the list is still passed on, in whatever state the merge
                    // reached.
                    AdLog.d("algorithm", "[" + k + "] bid result merge error: " + e);
                }
                if (callback != null) {
                    callback.onListReady(list);
                }
            }
        });

    }


    /**
     * Produces the load list for one rule and delivers it synchronously through listCallback.
     * Groups whose try-layer flag is 1 contribute a chosen subset, other non-empty groups
     * contribute all their ads, and everything then passes the block check and an eCPM sort.
     */
    public static void buildLoadList(Context context, AdPlacementData.AdPlacementRule adPlacementRule, LoadListCallback listCallback) {
        StringBuilder builder = new StringBuilder();
        List<OptAdInfoInner> adsByRequest;
        // A rule without groups yields an immutable empty list.
        if (adPlacementRule.getGroups() == null || adPlacementRule.getGroups().isEmpty()) {
            adPlacementRule.getGroups();
            adsByRequest = Collections.emptyList();
        } else {
            List<OptAdInfoInner> allAdsList = new ArrayList<>();
            List<OptAdInfoInner> adsList = new ArrayList<>();
            if (adPlacementRule.getGroups() != null && !adPlacementRule.getGroups().isEmpty()) {
                for (GroupData groupData : adPlacementRule.getGroups()) {
                    // Only groups with a non-empty ad list, a setting and a try-layer flag of
                    // exactly 1 take the layer path; the inner check repeats these conditions and
                    // adds a non-null context and first ad.
                    if (groupData.getAdList() != null && !groupData.getAdList().isEmpty() && groupData.getAdGroupSetting() != null && groupData.getAdGroupSetting().getTryLayerEnable() == 1) {
                        GroupData.AdGroupSetting adGroupSetting = groupData.getAdGroupSetting();
                        List<OptAdInfoInner> ads = groupData.getAdList();
                        List<OptAdInfoInner> adList = new ArrayList<>();
                        if (context != null && adGroupSetting != null && adGroupSetting.getTryLayerEnable() != 0 && ads != null && !ads.isEmpty() && ads.get(0) != null) {
                            String key = adPlacementRule.getAdExtraInfo().placementId;
                            int platform = ads.get(0).getPlatformId();
                            List<Integer> indices = adGroupSetting.getTryLayerIndices();
                            int dot = indices.size();
                            int startIndex = 0;
                            // Each ad records its own position so the block-skip loop below can
                            // step to the next ad from whichever ad it holds.
                            for (int i = 0; i < ads.size(); i++) {
                                OptAdInfoInner optAdInfoInner = ads.get(i);
                                optAdInfoInner.setCsListIndex(i);
                            }

                            // Pick one ad per try layer, moving on to the next one while the picked ad is blocked
                            for (int i = 0; i < dot; i++) {
                                // The cached pick is keyed by placement id, the platform of the
                                // group's first ad and the layer number; tryLayerIndices sets the
                                // layer count.
                                CloudSmithV2Bean mWEcpmAdIndex = AdCache.getCloudSmithV2Bean(key, platform, i);
                                long instanceId = -1;
                                if (mWEcpmAdIndex != null) {
                                    instanceId = mWEcpmAdIndex.getInstanceId();
                                }
                                OptAdInfoInner matchAd = null;
                                OptAdInfoInner extraAd = null;
                                // A cached id is looked up among the ads; the ad right after a
                                // match becomes extraAd, a protection candidate. startIndex is
                                // reset to 0 at the end of each layer, so every search starts from
                                // the first ad.
                                if (instanceId >= 0) {
                                    for (int j = startIndex; j < ads.size(); j++) {
                                        OptAdInfoInner ad = ads.get(j);
                                        if (ad != null && ad.getInstanceId() == instanceId) {
                                            matchAd = ad;
                                            startIndex = j + 1;
                                            if (startIndex < ads.size()) {
                                                extraAd = ads.get(startIndex);
                                            }
                                            break;
                                        }
                                    }
                                }
                                // Without a usable cached pick the layer falls back to the ad at
                                // tryLayerIndices[i], which must be a valid position, and
                                // saveLayerBean stores that choice with false.
                                if (matchAd == null) {
                                    matchAd = ads.get(indices.get(i));
                                    AdLevelManager.saveLayerBean(key, platform, i, matchAd.getInstanceId(), false);
                                }
                                // While the chosen ad is blocked the loop steps to the next
                                // position. It gives up once that position reaches the last ad,
                                // because the last ad is appended separately. With 5 ads, a
                                // blocked ad 2 moves to 3; if 3 is blocked too, position 4 ends
                                // the layer with no pick.
                                while (AdLevelManager.checkBlockReason(context, key, matchAd, builder)) {
                                    int nextIndex = matchAd.getCsListIndex() + 1;
                                    if (nextIndex >= ads.size() - 1) {
                                        matchAd = null;
                                        break;
                                    }
                                    matchAd = ads.get(nextIndex);
                                }
                                if (matchAd != null) {
                                    if (!adList.contains(matchAd)) {
                                        adList.add(matchAd);
                                    }
                                }
                                // When the cached pick asks for protection, the ad after the match
                                // is added as well, without the duplicate check applied to layer
                                // picks.
                                if (mWEcpmAdIndex != null && mWEcpmAdIndex.isNeedProtect()) {
                                    if (extraAd != null) {
                                        adList.add(extraAd);
                                    }

                                }
                                startIndex = 0;
                            }
                            // The group's last ad is always appended, whatever the layers picked.
                            adList.add(ads.get(ads.size() - 1));
                        }
                        allAdsList.addAll(adList);
                    } else if (groupData.getAdList() != null && !groupData.getAdList().isEmpty()) {
                        allAdsList.addAll(groupData.getAdList());
                    }
                }
            }
            // A second block check covers all ads, including those from groups without layers and
            // extra protection ads; reasons keep accumulating in builder.
            Iterator<OptAdInfoInner> iterator = allAdsList.iterator();
            while (iterator.hasNext()) {
                OptAdInfoInner next = iterator.next();
                boolean checkBlockReason = AdLevelManager.checkBlockReason(context, adPlacementRule.getAdExtraInfo().placementId, next, builder);
                if (!checkBlockReason) {
                    adsList.add(next);
                }
            }
            // Bit 5 of the setting's binary config selects the sort mode: a config of 32 gives 1
            // and so true, while 31 gives 0.
            boolean strategyPrice = adPlacementRule.getSetting() != null && (adPlacementRule.getSetting().getBinaryConfig() >> 5 & 1) == 1;
            adsByRequest = AdLevelManager.sortByEcpm(adsList, strategyPrice);
        }

        String value = joinInstanceIds(adsByRequest);
        String key = adPlacementRule.getAdExtraInfo().placementId;
        AdLog.d("algorithm", "[" + key + "] 完整加载列表：" + value);

        if (builder.length() > 0) {
            String substring = builder.substring(0, builder.length() - 1);

        }
        // Called on the caller's thread; with no groups it receives the empty list from above.
        listCallback.onListReady(adsByRequest);
    }


    public interface LoadListCallback {
        void onListReady(List<OptAdInfoInner> list);
    }


    /**
     * Same format as AdInstanceUtils.toIdString: ids 7 and 12 give "7,12", and null or empty input
     * gives "".
     */
    public static String joinInstanceIds(List<OptAdInfoInner> list) {
        if (list == null || list.isEmpty()) return "";
        StringBuilder bld = new StringBuilder();
        for (OptAdInfoInner ad : list) {
            bld.append(ad.getInstanceId()).append(",");
        }
        return bld.substring(0, bld.length() - 1);
    }

    /**
     * Gated by ReportFlags: it updates the try-layer state with false for this instance, then
     * records a count of 1 in LoadFailLimiter. Any Throwable is swallowed.
     */
    public static void reportAdShow(final OptAdInfoInner optAdInfoInner, final long instanceId, final UUID uuid) {
        try {
            if (ReportFlags.getInstance().enabled) {
                final Context context = AppContext.getInstance().getContext();
                AdLevelManager.updateTryLayer(context, optAdInfoInner, instanceId, uuid, false);
                LoadFailLimiter.recordLoadFail(context, instanceId, 1);
            }
        } catch (Throwable ignored) {

        }
    }

    /**
     * Runs regardless of ReportFlags: it updates the try-layer state with true, calls
     * AdShowLimiter.recordLoadSuccess, then records 0 in LoadFailLimiter; any Throwable is
     * swallowed.
     */
    public static void reportAdFailure(final OptAdInfoInner optAdInfoInner, final long instanceId, final int platformId, final int adType, final UUID uuid) {
        try {
            final Context context = AppContext.getInstance().getContext();
            AdLevelManager.updateTryLayer(context, optAdInfoInner, instanceId, uuid, true);
            AdShowLimiter.recordLoadSuccess(context, platformId, adType, instanceId);
            LoadFailLimiter.recordLoadFail(context, instanceId, 0);
        } catch (Throwable ignored) {
        }
    }


}
