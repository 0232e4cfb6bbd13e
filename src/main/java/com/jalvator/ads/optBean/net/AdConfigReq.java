/*
 * Gson-mapped config request: a Dimensions object of user and install attributes plus a list of
 * tag strings. Dimensions is almost write-only, with getNetwork its only getter; fields never set
 * go out as 0 or 0.0 for numbers, while Strings other than network stay null.
 */
package com.jalvator.ads.optBean.net;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

@Keep
public class AdConfigReq {

    @SerializedName(value = "dimensions")
    private Dimensions dimensions;

    /**
     * Tags serialise as a JSON string array; null leaves the key out under Gson's default
     * settings.
     */
    @SerializedName(value = "tags")
    private List<String> tags;

    public Dimensions getDimensions() {
        return dimensions;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setDimensions(Dimensions dimensions) {
        this.dimensions = dimensions;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    @Keep
    public static class Dimensions{
        @SerializedName(value = "install_interval")
        private int installInterval;
        @SerializedName(value = "lmt")
        private int lmt;
        /**
         * Starts as an empty string rather than null, so the network key is sent unless
         * setNetwork(null) is called, and getNetwork returns non-null by default.
         */
        @SerializedName(value = "network")
        private String network = "";
        @SerializedName(value = "channel")
        private String channel; //渠道号
        @SerializedName(value = "subchannel")
        private String subChannel;  //子渠道号
        @SerializedName(value = "business_level")
        private int businessLevel;  //当前用户等级
        @SerializedName(value = "business_consume_amount")
        private double businessConsumeAmount; //用户内购金额
        /**
         * Free-form key/value pairs sent as a JSON object under custom; the map is stored by
         * reference.
         */
        @SerializedName(value = "custom")
        private Map<String, String> customs;

        public String getNetwork() {
            return network;
        }

        public void setBusinessConsumeAmount(double businessConsumeAmount) {
            this.businessConsumeAmount = businessConsumeAmount;
        }

        public void setBusinessLevel(int businessLevel) {
            this.businessLevel = businessLevel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setCustoms(Map<String, String> customs) {
            this.customs = customs;
        }

        public void setInstallInterval(int installInterval) {
            this.installInterval = installInterval;
        }

        public void setLmt(int lmt) {
            this.lmt = lmt;
        }

        public void setNetwork(String network) {
            this.network = network;
        }

        public void setSubChannel(String subChannel) {
            this.subChannel = subChannel;
        }
    }
}
