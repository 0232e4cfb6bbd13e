/*
 * Gson-mapped payload holding block_instances, a list of Long ids; it is null if absent from the
 * JSON, and the accessors share it rather than copy it.
 */
package com.jalvator.ads.optBean.net;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class AdBlockData {

    @SerializedName("block_instances")
    private List<Long> blockInstances;

    public List<Long> getBlockInstances() {
        return blockInstances;
    }

    public void setBlockInstances(List<Long> blockInstances) {
        this.blockInstances = blockInstances;
    }
}
