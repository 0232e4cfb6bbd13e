package com.jalvator.ads.optBean.net;

import androidx.annotation.Keep;

import com.jalvator.ads.ad.data.AdnData;
import com.jalvator.ads.ad.data.GlobalConfig;

import java.util.List;

import serialization.SerializedKey;

@Keep
public class AdConfigData {

    @SerializedKey(value = "global")
    private GlobalConfig globalConfig;

    @SerializedKey(value = "placements")
    private List<AdPlacementData> placements;

    @SerializedKey(value = "adns")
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
