/*
 * Holds settings from the global object of the config reply. It has the same pacing, retry,
 * impression-interval and consumption tables as AdnData, plus a list of blocked event names and a
 * list of network ids for test mode. The blockEvents, testModeAdnId and showFrequencyIntervalMap
 * fields have getters only, so parsing is the only thing in this class that sets them.
 */
package com.jalvator.ads.ad.data;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

@Keep
public class GlobalConfig {
    @SerializedName("request_frequency_interval")
    private RequestFrequencyInterval requestFrequencyInterval;
    @SerializedName("request_retry_interval")
    private Map<String, Integer> requestRetryInterval;
    /**
     * A missing or null block_events leaves this null rather than empty, so callers must check it
     * before iterating.
     */
    @SerializedName("block_events")
    private List<String> blockEvents;
    @SerializedName("consumption_config")
    private Map<String, ConsumptionConfig> consumptionConfig;

    /**
     * Holds network ids as Integer, the same id that AdnData exposes as an int through getAdnId.
     */
    @SerializedName("testmode_adn_id")
    private List<Integer> testModeAdnId;
    @SerializedName("impression_frequency_interval")
    private Map<String, ShowFrequencyInterval> showFrequencyIntervalMap;

    public List<String> getBlockEvents() {
        return blockEvents;
    }

    public Map<String, ConsumptionConfig> getConsumptionConfig() {
        return consumptionConfig;
    }

    public RequestFrequencyInterval getRequestFrequencyInterval() {
        return requestFrequencyInterval;
    }

    public Map<String, Integer> getRequestRetryInterval() {
        return requestRetryInterval;
    }

    public Map<String, ShowFrequencyInterval> getShowFrequencyIntervalMap() {
        return showFrequencyIntervalMap;
    }

    public List<Integer> getTestModeAdnId() {
        return testModeAdnId;
    }

    public void setConsumptionConfig(Map<String, ConsumptionConfig> consumptionConfig) {
        this.consumptionConfig = consumptionConfig;
    }

    public void setRequestFrequencyInterval(RequestFrequencyInterval requestFrequencyInterval) {
        this.requestFrequencyInterval = requestFrequencyInterval;
    }

    public void setRequestRetryInterval(Map<String, Integer> requestRetryInterval) {
        this.requestRetryInterval = requestRetryInterval;
    }
}
