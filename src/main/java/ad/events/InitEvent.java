/*
 * Ad event of type 3 that serializes only the base keys from toBaseJson.
 */
package ad.events;

import com.google.gson.JsonObject;

public final class InitEvent extends AdEvent {
    public InitEvent() {
        this.eventType = 3;
    }

    @Override
    public final int getEventType() {
        return this.eventType;
    }

    @Override
    public final JsonObject toJson() {
        return this.toBaseJson();
    }
}
