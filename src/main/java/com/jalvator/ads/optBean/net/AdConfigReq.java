package com.jalvator.ads.optBean.net;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Map;

import serialization.SerializedKey;

@Keep
public class AdConfigReq {

    @SerializedKey(value = "dimensions")
    private Dimensions dimensions;

    @SerializedKey(value = "tags")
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
        @SerializedKey(value = "install_interval")
        private int installInterval;
        @SerializedKey(value = "lmt")
        private int lmt;
        @SerializedKey(value = "network")
        private String network = "";
        @SerializedKey(value = "channel")
        private String channel; //渠道号
        @SerializedKey(value = "subchannel")
        private String subChannel;  //子渠道号
        @SerializedKey(value = "business_level")
        private int businessLevel;  //当前用户等级
        @SerializedKey(value = "business_consume_amount")
        private double businessConsumeAmount; //用户内购金额
        @SerializedKey(value = "custom")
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
