package com.jalvator.ads.ad.data;

import androidx.annotation.Keep;

import xe.b_2;

@Keep
public class ConsumptionConfig {
    @b_2("scene_impr_rate")
    private double sceneImprRate;
    @b_2("success_threshold")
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
