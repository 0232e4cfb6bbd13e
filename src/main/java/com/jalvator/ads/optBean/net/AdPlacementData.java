/*
 * Gson-mapped placement config: an id, an ad type and a list of AdPlacementRule entries. Each rule
 * carries its ids and version, a list of AdPlacementMatcher conditions, one AdPlacementSetting and
 * the GroupData groups that AdConfigRsp.debugLog walks for instance ids. Two rule fields are
 * transient, so Gson neither reads nor writes them; they are filled at runtime through their
 * setters. Parsed fields have getters only.
 */
package com.jalvator.ads.optBean.net;

import androidx.annotation.Keep;

import com.jalvator.ads.ad.data.GroupData;

import extra.AdInfo;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class AdPlacementData {

    @SerializedName(value = "placement_id")
    private String placementId;

    @SerializedName(value = "ad_type")
    private int adType;

    @SerializedName(value = "rules")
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
        @SerializedName(value = "rule_id")
        private long ruleId;
        @SerializedName(value = "abt_id")
        private long abtId;
        @SerializedName(value = "version")
        private long version;
        @SerializedName(value = "matcher")
        private List<AdPlacementMatcher> matchers;
        @SerializedName(value = "settings")
        private AdPlacementSetting setting;
        @SerializedName(value = "groups")
        private List<GroupData> groups;

        /**
         * Transient, so null right after parsing until setAdExtraInfo is called, and never written
         * back to JSON.
         */
        private transient AdInfo adExtraInfo;

        /**
         * Also transient and unset after parsing; it holds whatever string setInstanceIds was last
         * given.
         */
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
        @SerializedName(value = "op")
        private String op;
        @SerializedName(value = "dimension")
        private String dimension;
        /**
         * A matcher can hold one value and a list of values; either is null when its key is absent
         * from the JSON.
         */
        @SerializedName(value = "value")
        private String value;
        @SerializedName(value = "values")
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
        /**
         * Named values for mode, 1 and 2; Gson stores whatever integer arrives, so a mode outside
         * these two is kept as is.
         */
        public static int STRATEGY_MODE_WATERFALL = 1;
        public static int STRATEGY_MODE_MIX = 2;

        @SerializedName(value = "mode")
        private int strategyMode;
        @SerializedName(value = "concurrency_limit")
        private int countInGroup;  //一个group最多加载的广告实例数
        /**
         * Java names here differ from the JSON keys, for example cacheCount reads inventory_limit,
         * so renaming a field leaves the wire format intact.
         */
        @SerializedName(value = "inventory_limit")
        private int cacheCount;
        @SerializedName(value = "binary_config")
        private int binaryConfig;
        /**
         * Like the other settings, 0 when the key is missing from the JSON.
         */
        @SerializedName(value = "floor_preload")
        private int floorPreload;
        @SerializedName(value = "floor_preload_interval")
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
