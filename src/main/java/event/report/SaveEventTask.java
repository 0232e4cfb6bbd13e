/*
 * Under the reporter's lock, saves a non-empty event, queues it in pendingEvents and tries a batch
 * upload.
 */
package event.report;

import android.text.TextUtils;

public final class SaveEventTask implements Runnable {
    public final EventReporter reporter;
    public final String eventName;

    public SaveEventTask(EventReporter reporter, String msg) {
        this.reporter = reporter;
        eventName = msg;
    }

    @Override
    public void run() {
        synchronized (reporter) {
            if (!TextUtils.isEmpty(eventName)) {
                long rowId = reporter.database != null ? reporter.database.saveEvent(eventName) : -1L;
                // A failed save's -1 becomes 0, so a later delete matches the row by its text.
                reporter.pendingEvents.add(new EventRecord(rowId == -1L ? 0L : rowId, eventName));
                reporter.uploadBatch();
            }
        }
    }
}
