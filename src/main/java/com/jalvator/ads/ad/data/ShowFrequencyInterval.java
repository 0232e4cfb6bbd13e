package com.jalvator.ads.ad.data;

import androidx.annotation.Keep;

import json.SerializedKey;

@Keep
@SuppressWarnings("all")
public class ShowFrequencyInterval {

    @SerializedKey("limit")
    private int limit; // 展示次数限制

    @SerializedKey("interval")
    private int interval; // 展示间隔时长

    @SerializedKey("block_duration")
    private int blockDuration; // 屏蔽时长

    public int  getBlockDuration() {
        return blockDuration;
    }

    public int  getInterval() {
        return interval;
    }

    public int  getLimit() {
        return limit;
    }

    public void setBlockDuration(int  blockDuration) {
        this.blockDuration = blockDuration;
    }

    public void setInterval(int  interval) {
        this.interval = interval;
    }

    public void setLimit(int  limit) {
        this.limit = limit;
    }
}
