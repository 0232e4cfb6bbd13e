/*
 * Sends one register event right away, outside the batch queue. Under the reporter's lock it saves
 * the text, then uploads it alone when a listener is set and the report flag is enabled. Texts
 * without register are ignored.
 */
package event.report;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentLinkedQueue;

import app.ads.bootstrap.ReportFlags;

/**
 * 注册事件上报
 */
public final class RegisterEventTask implements Runnable {
    public final EventReporter reporter;
    public final String eventName;

    public RegisterEventTask(EventReporter reporter, String msg) {
        this.reporter = reporter;
        eventName = msg;
    }

    @Override
    public void run() {
        synchronized (reporter) {
            if (!TextUtils.isEmpty(eventName) && eventName.contains("register")) {
                // the saved row id is not kept, the record is matched by its event text
                long rowId = -1L;
                if (reporter.database != null) {
                    reporter.database.saveEvent(eventName);
                    rowId = 0L;
                }
                // Always 0 here, so a later delete matches rows by this text.
                EventRecord record = new EventRecord(rowId == -1L ? 0L : rowId, eventName);
                final boolean regReportEnable;
                if(reporter.listener != null) {
                    regReportEnable = ReportFlags.getInstance().enabled;
                } else {
                    regReportEnable = false;
                }
                if (regReportEnable) {
                    try {
                        // A fresh queue is never retryEvents, which is how the upload outcome
                        // methods tell this record from a normal batch; the uploading flag is not
                        // taken.
                        ConcurrentLinkedQueue<EventRecord> buffer = new ConcurrentLinkedQueue<>();
                        buffer.add(record);
                        reporter.upload(buffer);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        }
    }
}
