/*
 * Gson-mapped bid request body: a Metadata object describing the app, device and placement, plus a
 * list of BidData entries, each naming an ad instance. @SerializedName fixes the snake_case and
 * short JSON keys, so Java fields can be renamed without changing the wire format, while @Keep
 * keeps the classes from being removed or renamed by code shrinking. The nested classes expose
 * setters only, so they are filled by the caller and read back solely through serialisation.
 */
package com.jalvator.ads.optBean.net;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class AdBidReq {

    /**
     * Sent as the metadata object; stays null, and under Gson's defaults is omitted, until
     * setMetadata is called.
     */
    @SerializedName(value = "metadata")
    private Metadata metadata;

    @SerializedName(value = "bids")
    private List<BidData> bids;

    /**
     * Returns the stored list itself, so changes made through it alter what will be sent.
     */
    public List<BidData> getBids() {
        return bids;
    }

    public void setBids(List<BidData> bids) {
        this.bids = bids;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    /**
     * Request context; its w and h keys do not clash with those of BidData because they sit in
     * separate JSON objects.
     */
    @Keep
    public static class Metadata{
        @SerializedName(value = "abt_id")
        private long abtId;                 // AB 实验对照组 ID
        @SerializedName(value = "rule_id")
        private long ruleId;               // 投放规则 ID
        @SerializedName(value = "placement_id")
        private String placementId;         // placement ID
        /**
         * Like the other numeric fields, sent as 0 when never set, whereas unset Strings are null
         * and omitted under Gson's defaults.
         */
        @SerializedName(value = "test")
        private int test;
        @SerializedName(value = "ifa")
        private String ifa;                  // 广告主 ID
        @SerializedName(value = "coppa")
        private int coppa;             // 13岁年龄限制
        @SerializedName(value = "bundle")
        private String bundle;               // 应用包名
        @SerializedName(value = "appv")
        private String appv;                 // 应用版本号
        @SerializedName(value = "w")
        private int w;                  // 广告位宽
        @SerializedName(value = "h")
        private int h;                  // 广告位高
        @SerializedName(value = "carrier")
        private String carrier;              // 运营商名称
        @SerializedName(value = "mccmnc")
        private String mccmnc;                  // 移动国家/网络码
        @SerializedName(value = "connectiontype")
        private String connectiontype;       // 联网方式
        @SerializedName(value = "make")
        private String make;
        @SerializedName(value = "model")
        private String model;                      // 手机型号
        @SerializedName(value = "osv")
        private String osv;                        // android 系统版本号
        @SerializedName(value = "api_level")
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

    /**
     * Per-bid entry; the Java names width and height map to the JSON keys w and h, so only the
     * annotations decide the wire names.
     */
    @Keep
    public static class BidData{
        @SerializedName(value = "instance_id")
        private long instanceId;
        @SerializedName(value = "placement_key")
        private String placementKey;
        @SerializedName("buyeruid")
        private String buyerUid;
        @SerializedName(value = "w")
        private int width;
        @SerializedName(value = "h")
        private int height;

        /**
         * instanceId is a primitive long, so an entry never given one is serialised with 0.
         */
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
