/*
 * Ad event of type 18 that adds instance, ad source, ad type, bid type, scene, award count and
 * sub-source ids to the base JSON.
 */
package ad.events;

import com.google.gson.JsonObject;

public final class RewardEvent extends AdEvent {
    public int adnId;       //广告源ID
    public int bidType;      //竞价类型
    public int adType;       //广告类型
    public long instanceId;        //广告源实例 id
    /**
     * Both start at -1 and are omitted unless set.
     */
    public int subInstanceId = -1;//子广告源实例ID
    public long subAdnId = -1;//子广告源ID
    public String sceneName;    //场景名称
    /**
     * Defaults to 0, which is written as award_num 0.
     */
    public int awardNum;        //奖励数量

    public RewardEvent() {
        this.eventType = 18;
    }

    @Override
    public final JsonObject toJson() {
        JsonObject baseObj = this.toBaseJson();
        this.putValue(baseObj, "instance_id", this.instanceId);
        this.putValue(baseObj, "adn_id", this.adnId);
        this.putValue(baseObj, "ad_type", this.adType);
        this.putValue(baseObj, "bid_type", this.bidType);
        this.putValue(baseObj, "scene_name", this.sceneName);
        this.putValue(baseObj, "award_num", this.awardNum);
        this.putValue(baseObj, "sub_instance_id", this.subInstanceId);
        this.putValue(baseObj, "sub_adn_id", this.subAdnId);
        return baseObj;
    }

    @Override
    public final int getEventType() {
        return this.eventType;
    }
}
