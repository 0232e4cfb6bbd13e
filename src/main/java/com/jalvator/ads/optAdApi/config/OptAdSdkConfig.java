package com.jalvator.ads.optAdApi.config;

import com.jalvator.ads.optAdApi.helper.AssistCallback;
import com.jalvator.ads.optAdApi.helper.IdCallback;

/**
 * Settings the app hands to OptAdSdk.initialize: app id, logging and debug switches, the bundled
 * local ad config, the id source, and the attribution (channel, campaign, media source) and
 * spending facts that the ad config requests carry.
 */
public class OptAdSdkConfig {
    private String appId;
    private boolean debug;
    private boolean enableLog;
    private boolean loadHourlyControl;
    private boolean disableAutoLoadInBackground;
    private String localConfig;
    private IdCallback idCallback;
    private AssistCallback assistCallback;
    private String channel = "";
    private String subChannel = "";
    private String mediaSource;
    private String campaign;
    private int businessLevel;
    private double businessConsumeAmount;
    private java.util.Map<String, String> customDimensions;
    private java.util.List<String> tags;

    public String getAppId() {
        return appId;
    }

    /** The language the SDK reports with: the device's. */
    public String getLanguage() {
        return java.util.Locale.getDefault().getLanguage();
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    /** True when loads are held back in the first minutes of each hour. */
    public boolean isLoadHourlyControl() {
        return loadHourlyControl;
    }

    /** True when auto-refreshing loaders stop while the app is in the background. */
    public boolean isDisableAutoLoadInBackground() {
        return disableAutoLoadInBackground;
    }

    /** Asset file of the ad config used until the remote one has loaded. */
    public String getLocalConfig() {
        return localConfig;
    }

    public IdCallback getIdCallback() {
        return idCallback;
    }

    /** The app's hook to start the SDK again when an ad is asked for before it was started. */
    public AssistCallback getAssistCallback() {
        return assistCallback;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSubChannel() {
        return subChannel;
    }

    public void setSubChannel(String subChannel) {
        this.subChannel = subChannel;
    }

    public void setMediaSource(String mediaSource) {
        this.mediaSource = mediaSource;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public void setBusinessLevel(int businessLevel) {
        this.businessLevel = businessLevel;
    }

    public void setBusinessConsumeAmount(double businessConsumeAmount) {
        this.businessConsumeAmount = businessConsumeAmount;
    }

    public int getBusinessLevel() {
        return businessLevel;
    }

    public double getBusinessConsumeAmount() {
        return businessConsumeAmount;
    }

    /** Custom dimensions for the ad config request; null unless the app's settings carry them. */
    public java.util.Map<String, String> getCustomDimensions() {
        return customDimensions;
    }


    /** Tags for the ad config request; null unless the app's settings carry them. */
    public java.util.List<String> getTags() {
        return tags;
    }

}
