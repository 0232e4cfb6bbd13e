/*
 * Ad event of type 22 that adds a session type, session id and duration to the base keys. A null
 * or empty session id is omitted.
 */
package ad.events;

import com.google.gson.JsonObject;

public final class SessionEvent extends AdEvent {
    public int type;
    public String sessionId;
    public long sessionDuration;

    public SessionEvent() {
        this.eventType = 22;
    }

    @Override
    public final JsonObject toJson() {
        JsonObject baseObj = this.toBaseJson();
        // Written under the plain key "type", separate from the base eventType.
        this.putValue(baseObj, "type", this.type);
        this.putValue(baseObj, "session_id", this.sessionId);
        this.putValue(baseObj, "session_duration", this.sessionDuration);
        return baseObj;
    }

    @Override
    public final int getEventType() {
        return this.eventType;
    }
}
