/*
 * Pairs a fractional rate with an integer count, filled by Gson from scene_impr_rate and
 * success_threshold; AdnData and GlobalConfig both hold these in string-keyed maps.
 */
package com.jalvator.ads.ad.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ConsumptionConfig {
    @SerializedName("scene_impr_rate")
    private double sceneImprRate;
    @SerializedName("success_threshold")
    private int successThreshold;

    public double getSceneImprRate() {
        return sceneImprRate;
    }

    public int getSuccessThreshold() {
        return successThreshold;
    }

    public void setSceneImprRate(double sceneImprRate) {
        this.sceneImprRate = sceneImprRate;
    }

    public void setSuccessThreshold(int successThreshold) {
        this.successThreshold = successThreshold;
    }
}
