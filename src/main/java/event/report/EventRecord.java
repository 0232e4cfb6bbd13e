/*
 * Pairs a stored event's row id, 0 when unknown, with its text.
 */
package event.report;

/**
 * 事件记录
 */
public final class EventRecord {
    public long rowId;
    public String eventName;

    public EventRecord(final long rowId, final String mEventName) {
        this.rowId = rowId;
        eventName = mEventName;
    }
}
