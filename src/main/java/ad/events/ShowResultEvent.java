package ad.events;

import com.google.gson.JsonObject;

/**
 * Ad event of type 14 with the widest payload. It adds instance, source, type, bid, scene, show
 * time, status, revenue, currency, precision, request id and sub-source ids to the base JSON.
 */
public final class ShowResultEvent extends AdEvent {
    public long showTime;//广告展示时间
    public int adType;//广告类型
    public int adnId;//广告源ID
    public long instanceId;//广告源实例id
    /**
     * Both start at -1 and stay out of the JSON until set.
     */
    public int subInstanceId = -1;//子广告源实例ID
    public long subAdnId = -1;//子广告源ID
    public int bidType;//竞价类型
    public String sceneName;    //场景名称
    /**
     * Defaults to 0 and is written; only negatives are dropped.
     */
    public int status;//展示状态
    /**
     * The negative check truncates to long, so revenue is omitted only at -1.0 or below.
     */
    public double revenue;//收益
    public String currency;//收益币种
    public int precision;//收益精度
    /**
     * A null or empty request id leaves request_id out.
     */
    public String requestId;

    public ShowResultEvent() {
        this.eventType = 14;
    }

    @Override
    public final JsonObject toJson() {
        JsonObject baseObj = this.toBaseJson();
        this.putValue(baseObj, "instance_id", this.instanceId);
        this.putValue(baseObj, "adn_id", this.adnId);
        this.putValue(baseObj, "ad_type", this.adType);
        this.putValue(baseObj, "bid_type", this.bidType);
        this.putValue(baseObj, "scene_name", this.sceneName);
        this.putValue(baseObj, "show_time", this.showTime);
        this.putValue(baseObj, "status", this.status);
        this.putValue(baseObj, "revenue", this.revenue);
        this.putValue(baseObj, "currency", this.currency);
        this.putValue(baseObj, "precision", this.precision);
        this.putValue(baseObj, "request_id", this.requestId);
        this.putValue(baseObj, "sub_instance_id", this.subInstanceId);
        this.putValue(baseObj, "sub_adn_id", this.subAdnId);
        return baseObj;
    }

    @Override
    public final int getEventType() {
        return this.eventType;
    }
}
