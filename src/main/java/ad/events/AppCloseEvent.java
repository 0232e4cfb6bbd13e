/*
 * Ad event of type 7 with no fields of its own; its JSON holds only the shared base keys from
 * toBaseJson.
 */
package ad.events;

import com.google.gson.JsonObject;

public final class AppCloseEvent extends AdEvent {
    public AppCloseEvent() {
        this.eventType = 7;
    }

    @Override
    public final int getEventType() {
        return this.eventType;
    }

    @Override
    public final JsonObject toJson() {
        JsonObject baseObj = this.toBaseJson();
        return baseObj;
    }
}
