/*
 * Ad event of type 9 that adds instance, ad source, ad type, bid type, request_time and status to
 * the base keys, plus the optional sub-source ids.
 */
package ad.events;

import com.google.gson.JsonObject;

public final class LoadEvent extends AdEvent {
    public int adType;//广告类型
    public long instanceId;//实例id
    /**
     * Both start at -1 and are omitted unless set.
     */
    public int subInstanceId = -1;//子广告源实例ID
    public long subAdnId = -1;//子广告源ID
    public int bidType;//竞价类型
    public int adnId;//广告源ID
    /**
     * Defaults to 0 and is written as 0; only a negative value is left out.
     */
    public int status;//广告源请求状态
    public long requestTime;//广告源加载时间

    public LoadEvent() {
        this.eventType = 9;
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
        this.putValue(baseObj, "sub_instance_id", this.subInstanceId);
        this.putValue(baseObj, "sub_adn_id", this.subAdnId);
        return baseObj;
    }

    @Override
    public final int getEventType() {
        return this.eventType;
    }
}
