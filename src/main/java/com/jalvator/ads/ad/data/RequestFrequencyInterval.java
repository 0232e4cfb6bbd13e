package com.jalvator.ads.ad.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** Request limit of an ad unit, a network or all ads: at most limit requests per interval. */
@Keep
public class RequestFrequencyInterval {

    @SerializedName("limit")
    private int limit;

    @SerializedName("interval")
    private int interval;

    public int getLimit() {
        return limit;
    }

    public int getInterval() {
        return interval;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
