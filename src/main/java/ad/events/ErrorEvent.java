/*
 * Ad event of type 11 that adds request_time and status to the base keys. Both default to 0 and
 * are written unless set negative.
 */
package ad.events;

import com.google.gson.JsonObject;

public final class ErrorEvent extends AdEvent {
    public long requestTime;
    public int status;

    public ErrorEvent() {
        this.eventType = 11;
    }

    @Override
    public final JsonObject toJson() {
        JsonObject baseObj = this.toBaseJson();
        this.putValue(baseObj, "request_time", this.requestTime);
        this.putValue(baseObj, "status", this.status);
        return baseObj;
    }

    @Override
    public final int getEventType() {
        return this.eventType;
    }
}
