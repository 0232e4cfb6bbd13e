/*
 * Gson-mapped data section of the config response: global settings, the placement list and the
 * adns list. Only getters exist, so instances are filled by deserialisation; AdConfigRsp.debugLog
 * walks getPlacements and handles it being null or empty.
 */
package com.jalvator.ads.optBean.net;

import androidx.annotation.Keep;

import com.jalvator.ads.ad.data.AdnData;
import com.jalvator.ads.ad.data.GlobalConfig;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class AdConfigData {

    @SerializedName(value = "global")
    private GlobalConfig globalConfig;

    @SerializedName(value = "placements")
    private List<AdPlacementData> placements;

    @SerializedName(value = "adns")
    private List<AdnData> adns;

    public List<AdnData> getAdns() {
        return adns;
    }

    public GlobalConfig getGlobalConfig() {
        return globalConfig;
    }

    public List<AdPlacementData> getPlacements() {
        return placements;
    }
}
