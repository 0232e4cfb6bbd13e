/*
 * Holds one ad source entry of a placement. Gson fills it from server JSON through the
 * @SerializedName fields, and runtime code fills the transient fields through setters, since Gson
 * skips transient fields. Price questions go through a short chain: getRealEcpm prefers the live
 * bid in bidInfo over the configured ecpm, the weighted getters scale that result by
 * cpmValueWeights, and getReportEcpm prefers the value stashed in predictEcpm.
 * setAndRestorePredictEcpm is the only code that writes predictEcpm, so whether it has run decides
 * which price getReportEcpm returns.
 */
package com.jalvator.ads.ad.data;

import androidx.annotation.Keep;

import ads.bid.AdEvent;

import extra.AdExtraPlatformInfo;
import extra.AdInfo;

import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

@Keep
@SuppressWarnings("all")
public class OptAdInfoInner {

    // instance id
    @SerializedName("id")
    private long instanceId;
    // 平台id
    @SerializedName("adn_id")
    private int platformId;
    // 聚合ID
    @SerializedName("instance_key")
    private String adId;
    // 广告类型:表示广告展示出来后的类型
    @SerializedName("ad_type")
    private int adType;
    // 广告样式: 渲染需要的样式类型
    @SerializedName("ad_style")
    private int adStyle;

    //标注此类型是属于哪种大的广告类型
    private transient int placementAdType;
    // 广告位id
    private transient String placementId;
    // 广告位模式
    private transient int placementStrategyMode;

    // 数据预测显示层级
    @SerializedName("forecast_level")
    private int forecastLevel;
    // 聚合索引
    private transient int index;

    // 缓存类型
    private transient int cacheType;

    /**
     * Configured price; getRealEcpm falls back to it when no bid is attached, and
     * setAndRestorePredictEcpm overwrites it.
     */
    @SerializedName("ecpm")
    private double ecpm;

    // 原始价格
    @SerializedName("pure_ecpm")
    private double pureEcpm;

    /**
     * Configured precision, returned by getRealPrecision only while bidInfo is null.
     */
    @SerializedName("precision")
    private int precision;
    @SerializedName("bid_type")
    private int bidType;
    /**
     * Runtime-only extra data attached after parsing; being transient, it is never read from or
     * written to JSON.
     */
    private transient AdInfo adExtraInfo;
    private transient AdExtraPlatformInfo adExtraPlatformInfo;

    /**
     * Live bid result; while non-null, its price and currency take precedence in getRealBidEcpm,
     * getRealEcpm, getRealCurrency and getRealPrecision.
     */
    private transient AdEvent bidInfo;

    // cs请求的层级数
    private transient int csListIndex;

    // cs请求的分组数
    private transient int csGroupIndex;

    // 三方广告提前过期的时间
    @SerializedName("expire_time")
    private long adExpiredTime;
    // ADN拉取频控
    @SerializedName("request_frequency_interval")
    private RequestFrequencyInterval requestFrequencyInterval;
    // ADN控广频控
    @SerializedName("impression_frequency_interval")
    private ShowFrequencyInterval showFrequencyInterval;
    // ADN请求失败重试间隔
    @SerializedName("request_retry_interval")
    @SuppressWarnings("all")
    private Map<String, Integer> requestRetryInterval;
    // Bidding上报数据的权重
    private transient double cpmValueWeights;
    // Bidding上报预测的权重
    private transient double cpmValueForFloor;
    // 动态标记
    private AdmobDynamicFlag admobDynamicFlag = AdmobDynamicFlag.UNDEFINE;
    // admob设置权重值
    @SerializedName("weight")
    private double admobDynamicWeight;
    // admob头程是否设置动态底价
    private boolean isAdmobDynamicFloor = false;

    private transient int bannerSize;

    // 预测的广告价值
    private double predictEcpm = -1;

    // WrappedInstance 列表
    @SerializedName("wrapped_instances")
    private List<WrappedInstance> wrappedInstances;

    /**
     * -1 marks that no bid is attached; unlike getRealEcpm, this never falls back to the
     * configured ecpm.
     */
    public double getRealBidEcpm() {
        if (null != bidInfo) {
            return bidInfo.price;
        }
        return -1;
    }

    /**
     * Without a bid, the literal "USD" is returned.
     */
    public String getRealCurrency() {
        return bidInfo != null ? bidInfo.currency : "USD";
    }

    /**
     * 获取真实的三方广告竞价获取的ecpm
     */
    public double getRealEcpm() {
        // A missing bid falls back to the configured ecpm rather than to -1.
        if (bidInfo != null) {
            return bidInfo.price;
        }

        return ecpm;
    }

    /**
     * 获取数据精度
     */
    public int getRealPrecision() {
        // A live bid forces the fixed value 1, whatever precision was configured.
        if (bidInfo != null) {
            return 1;
        }

        return precision;
    }

    /**
     * 获取上报的转换ecpm
     */
    public double getReportEcpm() {
        // predictEcpm starts at -1 and is filled only by setAndRestorePredictEcpm with the ecpm
        // held before the first override. For example, with ecpm 2.0,
        // setAndRestorePredictEcpm(3.5) leaves predictEcpm 2.0 and ecpm 3.5, so this returns 2.0
        // even if a bid is attached. A stashed value of zero or less is skipped, and getRealEcpm
        // answers instead.
        if (predictEcpm > 0) {
            return predictEcpm;
        }

        return getRealEcpm();
    }

    public double getWeightBidEcpm() {
        // A weight of zero or less, including the unset default of 0, means unweighted; otherwise
        // a bid of 2.0 with weight 0.8 gives 1.6.
        if (this.cpmValueWeights <= 0) {
            return getRealBidEcpm();
        }

        return getRealBidEcpm() * cpmValueWeights;
    }

    public double getWeightEcpm() {
        // Same weighting applied to getRealEcpm, so without a bid the configured ecpm is scaled;
        // for example, ecpm 1.5 at weight 2 gives 3.0.
        if (this.cpmValueWeights <= 0) {
            return getRealEcpm();
        }

        return getRealEcpm() * cpmValueWeights;
    }

    /**
     * 设置预测的价值与填充真实的价值
     */
    public void setAndRestorePredictEcpm(double predictEcpm) {
        // Only the first call stashes the current ecpm, because afterwards predictEcpm is no
        // longer negative. For example, calls with 3.5 and then 4.0 on ecpm 2.0 leave predictEcpm
        // at 2.0 and ecpm at 4.0. If ecpm was 0 at the first call, the stash stays 0 and
        // getReportEcpm ignores it.
        if (this.predictEcpm < 0) {
            this.predictEcpm = ecpm;
        }

        // The argument always replaces the configured price, so from now on getEcpm, and
        // getRealEcpm without a bid, return it.
        ecpm = predictEcpm;
    }

    @Override
    public String toString() {
        // Prints under the label AdDataInfo and leaves out bidInfo, the weights and
        // showFrequencyInterval, so the ecpm shown is the raw field, not a bid price.
        return "AdDataInfo{" +
                "instanceId=" + instanceId +
                ", platformId=" + platformId +
                ", adId='" + adId + '\'' +
                ", adType=" + adType +
                ", ecpm=" + ecpm +
                ", adExpiredTime=" + adExpiredTime +
                ", requestFrequencyInterval=" + requestFrequencyInterval +
                ", requestRetryInterval=" + requestRetryInterval +
                ", placementId='" + placementId + '\'' +
                ", index=" + index +
                ", cacheType=" + cacheType +
                ", bannerSize=" + bannerSize +
                '}';
    }

    /**
     * 简单输出字符串
     */
    public String toEasyString() {
        // Only instanceId, platformId and adType, under the same AdDataInfo label.
        return "AdDataInfo{" +
                "instanceId=" + instanceId +
                ", platformId=" + platformId +
                ", adType=" + adType +
                '}';
    }

    /**
     * Nested entry read from the wrapped_instances array; ecpm is its only field with a setter, so
     * it can be repriced after parsing while the ids stay as parsed.
     */
    @Keep
    public static class WrappedInstance {
        @SerializedName("adn_id")
        private int adnId;
        @SerializedName("instance_id")
        private int instanceId;
        @SerializedName("ecpm")
        private double ecpm;

        public int getAdnId() {
            return adnId;
        }

        public double getEcpm() {
            return ecpm;
        }

        public int getInstanceId() {
            return instanceId;
        }

        public void setEcpm(double ecpm) {
            this.ecpm = ecpm;
        }
    }

    public long getAdExpiredTime() {
        return adExpiredTime;
    }

    public AdInfo getAdExtraInfo() {
        return adExtraInfo;
    }

    public AdExtraPlatformInfo getAdExtraPlatformInfo() {
        return adExtraPlatformInfo;
    }

    public String getAdId() {
        return adId;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public int getAdType() {
        return adType;
    }

    public AdmobDynamicFlag getAdmobDynamicFlag(){
        return admobDynamicFlag;
    }

    public double getAdmobDynamicWeight() {
        return admobDynamicWeight;
    }

    public int getBannerSize() {
        return bannerSize;
    }

    public AdEvent getBidInfo() {
        return bidInfo;
    }

    public int getBidType() {
        return bidType;
    }

    public int getCacheType() {
        return cacheType;
    }

    public double getCpmValueForFloor() {
        return cpmValueForFloor;
    }

    public double getCpmValueWeights() {
        return cpmValueWeights;
    }

    public int getCsGroupIndex() {
        return csGroupIndex;
    }

    public int getCsListIndex() {
        return csListIndex;
    }

    public double getEcpm() {
        return ecpm;
    }

    public int getForecastLevel() {
        return forecastLevel;
    }

    public int getIndex() {
        return index;
    }

    public long getInstanceId() {
        return instanceId;
    }

    public int getPlacementAdType() {
        return placementAdType;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getPlacementStrategyMode() {
        return placementStrategyMode;
    }

    public int getPlatformId() {
        return platformId;
    }

    public int getPrecision() {
        return precision;
    }

    public double getPureEcpm() {
        return pureEcpm;
    }

    public RequestFrequencyInterval getRequestFrequencyInterval() {
        return requestFrequencyInterval;
    }

    public Map<String, Integer> getRequestRetryInterval() {
        return requestRetryInterval;
    }

    public ShowFrequencyInterval getShowFrequencyInterval() {
        return showFrequencyInterval;
    }

    public List<WrappedInstance> getWrappedInstances() {
        return wrappedInstances;
    }

    public boolean isAdmobDynamicFloor() {
        return isAdmobDynamicFloor;
    }

    public void setAdExpiredTime(long adExpiredTime) {
        this.adExpiredTime = adExpiredTime;
    }

    public void setAdExtraInfo(AdInfo adExtraInfo) {
        this.adExtraInfo = adExtraInfo;
    }

    public void setAdExtraPlatformInfo(AdExtraPlatformInfo adExtraPlatformInfo) {
        this.adExtraPlatformInfo = adExtraPlatformInfo;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setAdmobDynamicFlag(AdmobDynamicFlag admobDynamicFlag) {
        this.admobDynamicFlag = admobDynamicFlag;
    }

    /**
     * The flag starts as false until this is called.
     */
    public void setAdmobDynamicFloor(boolean admobDynamicFloor) {
        isAdmobDynamicFloor = admobDynamicFloor;
    }

    public void setAdmobDynamicWeight(double admobDynamicWeight) {
        this.admobDynamicWeight = admobDynamicWeight;
    }

    public void setBannerSize(int bannerSize) {
        this.bannerSize = bannerSize;
    }

    /**
     * Setting or clearing the bid switches every getReal getter between the bid values and the
     * configured ones.
     */
    public void setBidInfo(AdEvent bidInfo) {
        this.bidInfo = bidInfo;
    }

    public void setBidType(int bidType) {
        this.bidType = bidType;
    }

    public void setCacheType(int cacheType) {
        this.cacheType = cacheType;
    }

    public void setCpmValueForFloor(double cpmValueForFloor) {
        this.cpmValueForFloor = cpmValueForFloor;
    }

    /**
     * A value of zero or less turns weighting off in getWeightEcpm and getWeightBidEcpm.
     */
    public void setCpmValueWeights(double cpmValueWeights) {
        this.cpmValueWeights = cpmValueWeights;
    }

    public void setCsGroupIndex(int csGroupIndex) {
        this.csGroupIndex = csGroupIndex;
    }

    public void setCsListIndex(int csListIndex) {
        this.csListIndex = csListIndex;
    }

    /**
     * Writes the same field that setAndRestorePredictEcpm replaces, but stashes nothing into
     * predictEcpm.
     */
    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public void setForecastLevel(int forecastLevel) {
        this.forecastLevel = forecastLevel;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setInstanceId(long instanceId) {
        this.instanceId = instanceId;
    }

    public void setPlacementAdType(int placementAdType) {
        this.placementAdType = placementAdType;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setPlacementStrategyMode(int placementStrategyMode) {
        this.placementStrategyMode = placementStrategyMode;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public void setPureEcpm(double pureEcpm) {
        this.pureEcpm = pureEcpm;
    }

    public void setRequestFrequencyInterval(RequestFrequencyInterval requestFrequencyInterval) {
        this.requestFrequencyInterval = requestFrequencyInterval;
    }

    public void setRequestRetryInterval(Map<String, Integer> requestRetryInterval) {
        this.requestRetryInterval = requestRetryInterval;
    }

    /**
     * No code here branches on these constants; the entry's flag starts at UNDEFINE until
     * setAdmobDynamicFlag is called.
     */
    @Keep
    public enum AdmobDynamicFlag {
        UNDEFINE(),
        HIGH(),
        MEDIUM(),
        FLOOR(),
        DYNAMIC(),
        DYNAMIC_TEST();
    }
}
