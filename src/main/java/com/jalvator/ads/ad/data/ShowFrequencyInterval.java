/*
 * Gson holder for a source's show cap, read from impression_frequency_interval: a count limit, an
 * interval and a block duration. All three are ints with a default of 0 when the key is absent,
 * and their units are not fixed by this class.
 */
package com.jalvator.ads.ad.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
@SuppressWarnings("all")
public class ShowFrequencyInterval {

    @SerializedName("limit")
    private int limit; // 展示次数限制

    @SerializedName("interval")
    private int interval; // 展示间隔时长

    @SerializedName("block_duration")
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
