/*
 * Ad event of type 21 that adds instance, ad source, ad type and bid type to the base JSON. It has
 * no sub-source or scene fields, so those keys never appear.
 */
package ad.events;

import com.google.gson.JsonObject;

public final class FillEvent extends AdEvent {
    public int adType;//广告类型
    public int adnId;//广告源ID
    public int bidType;//竞价类型
    public long instanceId;//实例id

    public FillEvent() {
        this.eventType = 21;
    }

    @Override
    public final JsonObject toJson() {
        JsonObject baseObj = this.toBaseJson();
        this.putValue(baseObj, "instance_id", this.instanceId);
        this.putValue(baseObj, "adn_id", this.adnId);
        this.putValue(baseObj, "ad_type", this.adType);
        this.putValue(baseObj, "bid_type", this.bidType);
        return baseObj;
    }

    @Override
    public final int getEventType() {
        return this.eventType;
    }
}
