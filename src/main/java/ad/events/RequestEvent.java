/*
 * Ad event of type 20 that adds instance, ad source, ad type, bid type, request_time, status and
 * ecpm to the base JSON.
 */
package ad.events;

import com.google.gson.JsonObject;

public final class RequestEvent extends AdEvent {
    public int adnId;//广告源ID
    public int bidType;//竞价类型
    public int adType;//广告类型
    public long instanceId;//广告源实例id
    public long requestTime;
    public int status;//请求状态
    /**
     * A double, so putValue drops it only when it is -1.0 or lower, because the negative check
     * truncates.
     */
    public double ecpm;//eCpm

    public RequestEvent() {
        this.eventType = 20;
    }

    @Override
    public final JsonObject toJson() {
        JsonObject baseObj = this.toBaseJson();
        this.putValue(baseObj, "instance_id", this.instanceId);
        this.putValue(baseObj, "adn_id", this.adnId);
        this.putValue(baseObj, "ad_type", this.adType);
        this.putValue(baseObj, "bid_type", this.bidType);
        this.putValue(baseObj, "request_time", this.requestTime);
        this.putValue(baseObj, "status", this.status);
        this.putValue(baseObj, "ecpm", this.ecpm);
        return baseObj;
    }

    @Override
    public final int getEventType() {
        return this.eventType;
    }
}
