/*
 * Holds the server's ad configuration reply as Gson fills it from JSON. Each field is bound to a
 * snake_case key by @SerializedName, so Java names can differ from wire names; for example,
 * placements fills data and global fills globalConfig. Placement, per-network and global settings
 * hang off this root as nested lists and objects. Nothing here validates them, so a key absent
 * from the JSON leaves its field at the Java default of 0, false or null.
 */
package com.jalvator.ads.ad.data;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class AdRequestData {

    @SerializedName("code")
    private int code;
    /**
     * The JSON key placements fills this list, and callers read it through getData.
     */
    @SerializedName("placements")
    private List<ControllerData> data;
    @SerializedName("adns")
    private List<AdnData> adns;
    @SerializedName("is_test")
    private boolean isTest;
    @SerializedName("success")
    private boolean success;
    @SerializedName("country")
    private String country;
    @SerializedName("strategy_id")
    private long strategyId;
    @SerializedName("strategy_version")
    private long strategyVersion;
    @SerializedName("global")
    private GlobalConfig globalConfig;
    @SerializedName("uarx")
    private List<Double> uarx;
    @SerializedName("report_event_ids")
    private List<Integer> reportEventIds;
    @SerializedName("request_id")
    private String requestId;

    /**
     * Builds a debug string from a subset of the fields; strategyVersion, globalConfig,
     * reportEventIds and requestId never appear in it. The data and adns lists print through their
     * elements' toString, which ControllerData and AdnData do not override.
     */
    @Override
    public String toString() {
        return "AdRequestData{" +
                "code=" + code +
                ", data=" + data +
                ", adns=" + adns +
                ", success=" + success +
                ", isTest=" + isTest +
                ", strategyId=" + strategyId +
                ", country='" + country +
                ", uarx=" + uarx
                + '\'' +
                '}';
    }

    public List<AdnData> getAdns() {
        return adns;
    }

    public int getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }

    public List<ControllerData> getData() {
        return data;
    }

    public GlobalConfig getGlobalConfig() {
        return globalConfig;
    }

    public List<Integer> getReportEventIds() {
        return reportEventIds;
    }

    public String getRequestId() {
        return requestId;
    }

    public long getStrategyId() {
        return strategyId;
    }

    public long getStrategyVersion() {
        return strategyVersion;
    }

    public List<Double> getUarx() {
        return uarx;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Getter for is_test; its setter is named setTest, following the boolean bean convention.
     */
    public boolean isTest() {
        return isTest;
    }

    public void setAdns(List<AdnData> adns) {
        this.adns = adns;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setData(List<ControllerData> data) {
        this.data = data;
    }

    public void setGlobalConfig(GlobalConfig globalConfig) {
        this.globalConfig = globalConfig;
    }

    public void setReportEventIds(List<Integer> reportEventIds) {
        this.reportEventIds = reportEventIds;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setStrategyId(long strategyId) {
        this.strategyId = strategyId;
    }

    public void setStrategyVersion(long strategyVersion) {
        this.strategyVersion = strategyVersion;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTest(boolean test) {
        isTest = test;
    }

    public void setUarx(List<Double> uarx) {
        this.uarx = uarx;
    }
}
