package com.jalvator.ads.ad.data;

import androidx.annotation.Keep;

import java.util.List;

import xe.b_2;

@Keep
public class GroupData {
    @b_2("group_id")
    private long groupId;
    @b_2("instances")
    private List<OptAdInfoInner> adList;
    @b_2("settings")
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

    @Keep
    public static class AdGroupSetting {
        @b_2("request_threshold")
        private int requestThreshold;
        @b_2("promote_threshold")
        private int promoteThreshold;
        @b_2("demote_threshold")
        private int demoteThreshold;
        @b_2("try_layer_enable")
        private int tryLayerEnable;
        @b_2("try_layer_indices")
        private List<Integer> tryLayerIndices;
        @b_2("enable_detection")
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
