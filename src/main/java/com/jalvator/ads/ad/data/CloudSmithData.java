package com.jalvator.ads.ad.data;

import androidx.annotation.Keep;

import xe.b_2;

@Keep
public class CloudSmithData {
    @b_2("default_level")
    private int defaultLevel;
    @b_2("demote_threshold")
    private double demoteThreshold;
    @b_2("promote_threshold")
    private double promoteThreshold;
    @b_2("request_base_threshold")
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
