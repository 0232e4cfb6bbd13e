/*
 * Ad event of type 4 that serializes only the base keys built by toBaseJson.
 */
package ad.events;

import com.google.gson.JsonObject;

public final class AppOpenEvent extends AdEvent {
    public AppOpenEvent() {
        this.eventType = 4;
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
