/*
 * Ad event of type 24 that adds instance, ad source, ad type, scene, revenue, currency, precision
 * and sub-source ids to the base JSON.
 */
package ad.events;

import com.google.gson.JsonObject;

public final class RevenueEvent extends AdEvent {
    public int adType;//广告类型
    public int adnId;//广告源ID
    public long instanceId;//广告源实例id
    /**
     * Both start at -1 and are omitted until set.
     */
    public int subInstanceId = -1;//子广告源实例ID
    public long subAdnId = -1;//子广告源ID
    public double revenue;//收益
    public String currency;//收益币种
    public int precision;//收益精度
    public String sceneName;    //场景名称

    public RevenueEvent() {
        this.eventType = 24;
    }

    @Override
    public final JsonObject toJson() {
        JsonObject baseObj = this.toBaseJson();
        this.putValue(baseObj, "instance_id", this.instanceId);
        this.putValue(baseObj, "adn_id", this.adnId);
        this.putValue(baseObj, "ad_type", this.adType);
        // The class has no bid type field, so bid_type is written as the constant 0 on every
        // event.
        this.putValue(baseObj, "bid_type", 0);
        this.putValue(baseObj, "scene_name", this.sceneName);
        // Because the negative check truncates, revenue is dropped only at -1.0 or below.
        this.putValue(baseObj, "revenue", this.revenue);
        this.putValue(baseObj, "currency", this.currency);
        this.putValue(baseObj, "precision", this.precision);
        this.putValue(baseObj, "sub_instance_id", this.subInstanceId);
        this.putValue(baseObj, "sub_adn_id", this.subAdnId);
        return baseObj;
    }

    @Override
    public final int getEventType() {
        return this.eventType;
    }
}
