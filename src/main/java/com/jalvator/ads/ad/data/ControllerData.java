/*
 * Describes one ad placement. Gson fills the serialized fields from one entry of the placements
 * array, but it skips the transient fields, which calling code must set afterwards through the
 * setters. Each placement owns a list of groups, and each group holds its own instances and
 * settings. The STRATEGY_MODE constants name three values for strategy_mode.
 */
package com.jalvator.ads.ad.data;

import androidx.annotation.Keep;

import extra.AdInfo;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class ControllerData {

    /**
     * These are public static but not final, so any code can reassign them at runtime; they are
     * not compile-time constants and cannot serve as switch case labels.
     */
    public static int STRATEGY_MODE_WATERFALL = 1;
    public static int STRATEGY_MODE_MIX = 2;
    public static int STRATEGY_MODE_MIX_LITE = 3;

    @SerializedName("placement_id")
    private String placementId;
    /**
     * The JSON key placement_type lands in cacheType, and concurrency_limit and inventory_limit
     * below land in countInGroup and cacheCount, so search by JSON key rather than by field name.
     */
    @SerializedName("placement_type")
    private int cacheType;
    @SerializedName("ad_type")
    private int adType;
    @SerializedName("concurrency_limit")
    private int countInGroup;
    @SerializedName("inventory_limit")
    private int cacheCount;
    @SerializedName("groups")
    private List<GroupData> groups;
    @SerializedName("binary_config")
    private int binaryConfig;
    @SerializedName("strategy_mode")
    private int strategyMode;
    /**
     * Parsed as an int, so the JSON must carry a number here; a JSON boolean would make Gson throw
     * while parsing.
     */
    @SerializedName("cloudsmith_enable")
    private int cloudSmithEnable;
    /**
     * Gson ignores transient fields both when parsing and when serializing, so these stay null or
     * 0 after parsing until calling code sets them.
     */
    private transient AdInfo adExtraInfo;
    private transient long strategyId;
    private transient int poolTest;
    private transient String instanceIds;
    private transient String country;

    public AdInfo getAdExtraInfo() {
        return adExtraInfo;
    }

    public int getAdType() {
        return adType;
    }

    public int getBinaryConfig() {
        return binaryConfig;
    }

    public int getCacheCount() {
        return cacheCount;
    }

    public int getCacheType() {
        return cacheType;
    }

    public int getCloudSmithEnable() {
        return cloudSmithEnable;
    }

    public int getCountInGroup() {
        return countInGroup;
    }

    public List<GroupData> getGroups() {
        return groups;
    }

    public String getCountry() {
        return country;
    }

    public String getInstanceIds() {
        return instanceIds;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getPoolTest() {
        return poolTest;
    }

    public long getStrategyId() {
        return strategyId;
    }

    public int getStrategyMode() {
        return strategyMode;
    }

    public void setAdExtraInfo(AdInfo adExtraInfo) {
        this.adExtraInfo = adExtraInfo;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setBinaryConfig(int binaryConfig) {
        this.binaryConfig = binaryConfig;
    }

    public void setCacheCount(int cacheCount) {
        this.cacheCount = cacheCount;
    }

    public void setCacheType(int cacheType) {
        this.cacheType = cacheType;
    }

    public void setCloudSmithEnable(int cloudSmithEnable) {
        this.cloudSmithEnable = cloudSmithEnable;
    }

    public void setCountInGroup(int countInGroup) {
        this.countInGroup = countInGroup;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setGroups(List<GroupData> groups) {
        this.groups = groups;
    }

    public void setInstanceIds(String instanceIds) {
        this.instanceIds = instanceIds;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setPoolTest(int poolTest) {
        this.poolTest = poolTest;
    }

    public void setStrategyId(long strategyId) {
        this.strategyId = strategyId;
    }

    public void setStrategyMode(int strategyMode) {
        this.strategyMode = strategyMode;
    }
}
