/*
 * Start event, type 5, serialized with only the shared keys that toBaseJson writes.
 */
package ad.events;

import com.google.gson.JsonObject;

public final class StartEvent extends AdEvent {
    public StartEvent() {
        this.eventType = 5;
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
