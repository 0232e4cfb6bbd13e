/*
 * Ad event of type 12 that reports a scene name and a cached ad count on top of the base keys.
 */
package ad.events;

import com.google.gson.JsonObject;

public final class CacheEvent extends AdEvent {
    public String sceneName;//场景名称
    /**
     * Defaults to 0, which is still written, since putValue drops only negative numbers.
     */
    public int cacheSize;//缓存广告数量

    public CacheEvent() {
        this.eventType = 12;
    }

    @Override
    public final JsonObject toJson() {
        JsonObject baseObj = this.toBaseJson();
        this.putValue(baseObj, "scene_name", this.sceneName);
        this.putValue(baseObj, "cache_size", this.cacheSize);
        return baseObj;
    }

    @Override
    public final int getEventType() {
        return this.eventType;
    }
}
