/*
 * Ad event of type 6 that adds media_source and a return value to the base keys. Null or empty
 * strings are left out.
 */
package ad.events;

import com.google.gson.JsonObject;

public final class ReturnEvent extends AdEvent {
    public String mediaSource;
    public String returnUrl;

    public ReturnEvent() {
        this.eventType = 6;
    }

    @Override
    public final JsonObject toJson() {
        JsonObject baseObj = this.toBaseJson();
        this.putValue(baseObj, "media_source", this.mediaSource);
        // The URL field is written under the key "return", not "return_url".
        this.putValue(baseObj, "return", this.returnUrl);
        return baseObj;
    }

    @Override
    public final int getEventType() {
        return this.eventType;
    }
}
