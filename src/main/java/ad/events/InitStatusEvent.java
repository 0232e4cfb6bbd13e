/*
 * Ad event of type 1 that adds a single initialize_status key to the base JSON. The value defaults
 * to 0, which is written.
 */
package ad.events;

import com.google.gson.JsonObject;

public final class InitStatusEvent extends AdEvent {
    public int initializeStatus;

    public InitStatusEvent() {
        this.eventType = 1;
    }

    @Override
    public final JsonObject toJson() {
        JsonObject baseObj = this.toBaseJson();
        this.putValue(baseObj, "initialize_status", this.initializeStatus);
        return baseObj;
    }

    @Override
    public final int getEventType() {
        return this.eventType;
    }
}
