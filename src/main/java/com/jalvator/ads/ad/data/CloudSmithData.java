/*
 * Holds four tuning numbers filled by Gson from default_level, demote_threshold, promote_threshold
 * and request_base_threshold. The two thresholds are doubles, while the level and the base
 * threshold are ints, and any absent key leaves 0 or 0.0.
 */
package com.jalvator.ads.ad.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class CloudSmithData {
    @SerializedName("default_level")
    private int defaultLevel;
    /**
     * A double here, whereas GroupData.AdGroupSetting reads its own promote and demote thresholds
     * as ints.
     */
    @SerializedName("demote_threshold")
    private double demoteThreshold;
    @SerializedName("promote_threshold")
    private double promoteThreshold;
    @SerializedName("request_base_threshold")
    private int requestBaseThreshold;

    public int getDefaultLevel() {
        return defaultLevel;
    }

    public double getDemoteThreshold() {
        return demoteThreshold;
    }

    public double getPromoteThreshold() {
        return promoteThreshold;
    }

    public int getRequestBaseThreshold() {
        return requestBaseThreshold;
    }

    public void setDefaultLevel(int defaultLevel) {
        this.defaultLevel = defaultLevel;
    }

    public void setDemoteThreshold(double demoteThreshold) {
        this.demoteThreshold = demoteThreshold;
    }

    public void setPromoteThreshold(double promoteThreshold) {
        this.promoteThreshold = promoteThreshold;
    }

    public void setRequestBaseThreshold(int requestBaseThreshold) {
        this.requestBaseThreshold = requestBaseThreshold;
    }
}
