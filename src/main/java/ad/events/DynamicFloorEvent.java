/*
 * Ad event of type 23 that adds instance, ad source, ad type, scene, revenue, request id and
 * dynamic floor price to the base keys.
 */
package ad.events;

import com.google.gson.JsonObject;

public final class DynamicFloorEvent extends AdEvent {
    public int adType;//广告类型
    /**
     * A double; putValue tests its truncated long value, so only revenue of -1.0 or lower is
     * dropped, while -0.5 is written.
     */
    public double revenue;//收益
    public long instanceId;//实例id
    public int subInstanceId = -1;//子广告源实例ID
    public long subAdnId = -1;//子广告源ID
    public int adnId;//广告源ID
    public String sceneName;    //场景名称
    public String requestId;
    /**
     * Starts at 0 rather than -1, so dynamic_floor_price is written as 0 unless set.
     */
    public int dynamicFloorPrice = 0;

    public DynamicFloorEvent() {
        this.eventType = 23;
    }

    @Override
    public final JsonObject toJson() {
        JsonObject baseObj = this.toBaseJson();
        this.putValue(baseObj, "instance_id", this.instanceId);
        this.putValue(baseObj, "adn_id", this.adnId);
        this.putValue(baseObj, "ad_type", this.adType);
        this.putValue(baseObj, "scene_name", this.sceneName);
        this.putValue(baseObj, "revenue", this.revenue);
        this.putValue(baseObj, "request_id", this.requestId);
        this.putValue(baseObj, "sub_instance_id", this.subInstanceId);
        this.putValue(baseObj, "sub_adn_id", this.subAdnId);
        this.putValue(baseObj, "dynamic_floor_price", this.dynamicFloorPrice);
        return baseObj;
    }

    @Override
    public final int getEventType() {
        return this.eventType;
    }
}
