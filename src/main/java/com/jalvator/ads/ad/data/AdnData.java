/*
 * Describes one ad network's settings from the config reply, bound by Gson from snake_case keys.
 * Besides its id and keys, it carries pacing, retry, impression-interval, consumption and
 * weighting tables keyed by strings whose format this class does not define. GlobalConfig has
 * fields under the same request_frequency_interval, request_retry_interval,
 * impression_frequency_interval and consumption_config keys.
 */
package com.jalvator.ads.ad.data;

import androidx.annotation.Keep;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

@Keep
public class AdnData {
    @SerializedName("adn_id")
    private int adnId;
    @SerializedName("app_key")
    private String appKey;
    @SerializedName("sdk_key")
    private String sdkKey;
    @SerializedName("request_frequency_interval")
    private RequestFrequencyInterval requestFrequencyInterval;
    /**
     * Values are boxed Integers, so a lookup of a missing key returns null, and unboxing that null
     * into an int throws NullPointerException.
     */
    @SerializedName("request_retry_interval")
    private Map<String, Integer> requestRetryInterval;
    /**
     * Read through getShowFrequencyIntervalMap; the JSON key is impression_frequency_interval.
     */
    @SerializedName("impression_frequency_interval")
    private Map<String, ShowFrequencyInterval> showFrequencyIntervalMap;
    @SerializedName("consumption_config")
    private Map<String, ConsumptionConfig> consumptionConfig;
    /**
     * Boxed Double values: a lookup of a missing key yields null rather than 0.0.
     */
    @SerializedName("cpm_value_weights")
    private Map<String, Double> cpmValueWeights;

    public int getAdnId() {
        return adnId;
    }

    public String getAppKey() {
        return appKey;
    }

    public Map<String, ConsumptionConfig> getConsumptionConfig() {
        return consumptionConfig;
    }

    public Map<String, Double> getCpmValueWeights() {
        return cpmValueWeights;
    }

    public RequestFrequencyInterval getRequestFrequencyInterval() {
        return requestFrequencyInterval;
    }

    public Map<String, Integer> getRequestRetryInterval() {
        return requestRetryInterval;
    }

    public String getSdkKey() {
        return sdkKey;
    }

    public Map<String, ShowFrequencyInterval> getShowFrequencyIntervalMap() {
        return showFrequencyIntervalMap;
    }

    public void setAdnId(int adnId) {
        this.adnId = adnId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setConsumptionConfig(Map<String, ConsumptionConfig> consumptionConfig) {
        this.consumptionConfig = consumptionConfig;
    }

    public void setCpmValueWeights(Map<String, Double> cpmValueWeights) {
        this.cpmValueWeights = cpmValueWeights;
    }

    public void setRequestFrequencyInterval(RequestFrequencyInterval requestFrequencyInterval) {
        this.requestFrequencyInterval = requestFrequencyInterval;
    }

    public void setRequestRetryInterval(Map<String, Integer> requestRetryInterval) {
        this.requestRetryInterval = requestRetryInterval;
    }
}
