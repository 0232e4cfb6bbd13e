package com.jalvator.ads.optBean.net;

import androidx.annotation.Keep;

import com.jalvator.ads.ad.data.GroupData;

import adinfo.AdInfo;

import java.util.List;

import serialization.SerializedKey;

@Keep
public class AdPlacementData {

    @SerializedKey(value = "placement_id")
    private String placementId;

    @SerializedKey(value = "ad_type")
    private int adType;

    @SerializedKey(value = "rules")
    private List<AdPlacementRule> rules;

    public int getAdType() {
        return adType;
    }

    public String getPlacementId() {
        return placementId;
    }

    public List<AdPlacementRule> getRules() {
        return rules;
    }

    @Keep
    public static class AdPlacementRule{
        @SerializedKey(value = "rule_id")
        private long ruleId;
        @SerializedKey(value = "abt_id")
        private long abtId;
        @SerializedKey(value = "version")
        private long version;
        @SerializedKey(value = "matcher")
        private List<AdPlacementMatcher> matchers;
        @SerializedKey(value = "settings")
        private AdPlacementSetting setting;
        @SerializedKey(value = "groups")
        private List<GroupData> groups;

        private transient AdInfo adExtraInfo;

        private transient String instanceIds;

        public void setAdExtraInfo(AdInfo adExtraInfo) {
            this.adExtraInfo = adExtraInfo;
        }

        public void setInstanceIds(String instanceIds) {
            this.instanceIds = instanceIds;
        }

        public long getAbtId() {
            return abtId;
        }

        public AdInfo getAdExtraInfo() {
            return adExtraInfo;
        }

        public List<GroupData> getGroups() {
            return groups;
        }

        public String getInstanceIds() {
            return instanceIds;
        }

        public List<AdPlacementMatcher> getMatchers() {
            return matchers;
        }

        public long getRuleId() {
            return ruleId;
        }

        public AdPlacementSetting getSetting() {
            return setting;
        }

        public long getVersion() {
            return version;
        }
    }

    @Keep
    public static class AdPlacementMatcher{
        @SerializedKey(value = "op")
        private String op;
        @SerializedKey(value = "dimension")
        private String dimension;
        @SerializedKey(value = "value")
        private String value;
        @SerializedKey(value = "values")
        private List<String> values;

        public String getDimension() {
            return dimension;
        }

        public String getOp() {
            return op;
        }

        public String getValue() {
            return value;
        }

        public List<String> getValues() {
            return values;
        }
    }

    @Keep
    public static class AdPlacementSetting{
        public static int STRATEGY_MODE_WATERFALL = 1;
        public static int STRATEGY_MODE_MIX = 2;

        @SerializedKey(value = "mode")
        private int strategyMode;
        @SerializedKey(value = "concurrency_limit")
        private int countInGroup;  //一个group最多加载的广告实例数
        @SerializedKey(value = "inventory_limit")
        private int cacheCount;
        @SerializedKey(value = "binary_config")
        private int binaryConfig;
        @SerializedKey(value = "floor_preload")
        private int floorPreload;
        @SerializedKey(value = "floor_preload_interval")
        private int floorPreloadInterval;

        public int getBinaryConfig() {
            return binaryConfig;
        }

        public int getCacheCount() {
            return cacheCount;
        }

        public int getCountInGroup() {
            return countInGroup;
        }

        public int getFloorPreload() {
            return floorPreload;
        }

        public int getFloorPreloadInterval() {
            return floorPreloadInterval;
        }

        public int getStrategyMode() {
            return strategyMode;
        }
    }
}
