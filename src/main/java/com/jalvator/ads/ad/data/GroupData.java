/*
 * Describes one group within a placement: its id, the instances it contains and a nested settings
 * object. Gson fills all three from group_id, instances and settings. AdGroupSetting has getters
 * only, so its values come solely from parsing.
 */
package com.jalvator.ads.ad.data;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class GroupData {
    @SerializedName("group_id")
    private long groupId;
    /**
     * Elements are OptAdInfoInner objects deserialized from the instances array; a missing array
     * leaves this null.
     */
    @SerializedName("instances")
    private List<OptAdInfoInner> adList;
    @SerializedName("settings")
    private AdGroupSetting adGroupSetting;

    public AdGroupSetting getAdGroupSetting() {
        return adGroupSetting;
    }

    public List<OptAdInfoInner> getAdList() {
        return adList;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setAdList(List<OptAdInfoInner> adList) {
        this.adList = adList;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    /**
     * A missing settings object leaves adGroupSetting null, so callers must check it before
     * reading any threshold or flag.
     */
    @Keep
    public static class AdGroupSetting {
        @SerializedName("request_threshold")
        private int requestThreshold;
        @SerializedName("promote_threshold")
        private int promoteThreshold;
        @SerializedName("demote_threshold")
        private int demoteThreshold;
        /**
         * An int flag that goes with try_layer_indices below; a missing indices array leaves that
         * list null, while an absent flag reads as 0.
         */
        @SerializedName("try_layer_enable")
        private int tryLayerEnable;
        @SerializedName("try_layer_indices")
        private List<Integer> tryLayerIndices;
        @SerializedName("enable_detection")
        private int enableDetection;

        public int getDemoteThreshold() {
            return demoteThreshold;
        }

        public int getEnableDetection() {
            return enableDetection;
        }

        public int getPromoteThreshold() {
            return promoteThreshold;
        }

        public int getRequestThreshold() {
            return requestThreshold;
        }

        public int getTryLayerEnable() {
            return tryLayerEnable;
        }

        public List<Integer> getTryLayerIndices() {
            return tryLayerIndices;
        }
    }
}
