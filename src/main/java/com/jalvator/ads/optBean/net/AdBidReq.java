package com.jalvator.ads.optBean.net;

import androidx.annotation.Keep;

import java.util.List;

import serialization.SerializedKey;

@Keep
public class AdBidReq {

    @SerializedKey(value = "metadata")
    private Metadata metadata;

    @SerializedKey(value = "bids")
    private List<BidData> bids;

    public List<BidData> getBids() {
        return bids;
    }

    public void setBids(List<BidData> bids) {
        this.bids = bids;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    @Keep
    public static class Metadata{
        @SerializedKey(value = "abt_id")
        private long abtId;                 // AB 实验对照组 ID
        @SerializedKey(value = "rule_id")
        private long ruleId;               // 投放规则 ID
        @SerializedKey(value = "placement_id")
        private String placementId;         // placement ID
        @SerializedKey(value = "test")
        private int test;
        @SerializedKey(value = "ifa")
        private String ifa;                  // 广告主 ID
        @SerializedKey(value = "coppa")
        private int coppa;             // 13岁年龄限制
        @SerializedKey(value = "bundle")
        private String bundle;               // 应用包名
        @SerializedKey(value = "appv")
        private String appv;                 // 应用版本号
        @SerializedKey(value = "w")
        private int w;                  // 广告位宽
        @SerializedKey(value = "h")
        private int h;                  // 广告位高
        @SerializedKey(value = "carrier")
        private String carrier;              // 运营商名称
        @SerializedKey(value = "mccmnc")
        private String mccmnc;                  // 移动国家/网络码
        @SerializedKey(value = "connectiontype")
        private String connectiontype;       // 联网方式
        @SerializedKey(value = "make")
        private String make;
        @SerializedKey(value = "model")
        private String model;                      // 手机型号
        @SerializedKey(value = "osv")
        private String osv;                        // android 系统版本号
        @SerializedKey(value = "api_level")
        private int apiLevel;                  // sdk 版本号

        public void setAbtId(long abtId) {
            this.abtId = abtId;
        }

        public void setRuleId(long ruleId) {
            this.ruleId = ruleId;
        }

        public void setPlacementId(String placementId) {
            this.placementId = placementId;
        }

        public void setTest(int test) {
            this.test = test;
        }

        public void setIfa(String ifa) {
            this.ifa = ifa;
        }

        public void setCoppa(int coppa) {
            this.coppa = coppa;
        }

        public void setBundle(String bundle) {
            this.bundle = bundle;
        }

        public void setAppv(String appv) {
            this.appv = appv;
        }

        public void setW(int w) {
            this.w = w;
        }

        public void setH(int h) {
            this.h = h;
        }

        public void setCarrier(String carrier) {
            this.carrier = carrier;
        }

        public void setMccmnc(String mccmnc) {
            this.mccmnc = mccmnc;
        }

        public void setConnectiontype(String connectiontype) {
            this.connectiontype = connectiontype;
        }

        public void setMake(String make) {
            this.make = make;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setOsv(String osv) {
            this.osv = osv;
        }

        public void setApiLevel(int apiLevel) {
            this.apiLevel = apiLevel;
        }
    }

    @Keep
    public static class BidData{
        @SerializedKey(value = "instance_id")
        private long instanceId;
        @SerializedKey(value = "placement_key")
        private String placementKey;
        @SerializedKey("buyeruid")
        private String buyerUid;
        @SerializedKey(value = "w")
        private int width;
        @SerializedKey(value = "h")
        private int height;

        public void setInstanceId(long instanceId) {
            this.instanceId = instanceId;
        }

        public void setPlacementKey(String placementKey) {
            this.placementKey = placementKey;
        }

        public void setBuyerUid(String buyerUid) {
            this.buyerUid = buyerUid;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
