/*
 * Ad event of type 13 that adds instance, ad source, ad type, bid type and scene_name to the base
 * JSON. It has no sub-source ids, so those keys never appear.
 */
package ad.events;

import com.google.gson.JsonObject;

public final class ShowEvent extends AdEvent {
    public int adnId;//广告源ID
    public int bidType;//竞价类型
    public int adType;//广告类型
    public long instanceId;// 广告实例id
    public String sceneName;    //场景名称

    public ShowEvent() {
        this.eventType = 13;
    }

    @Override
    public final JsonObject toJson() {
        JsonObject baseObj = this.toBaseJson();
        this.putValue(baseObj, "instance_id", this.instanceId);
        this.putValue(baseObj, "adn_id", this.adnId);
        this.putValue(baseObj, "ad_type", this.adType);
        this.putValue(baseObj, "bid_type", this.bidType);
        this.putValue(baseObj, "scene_name", this.sceneName);
        return baseObj;
    }

    @Override
    public final int getEventType() {
        return this.eventType;
    }
}
