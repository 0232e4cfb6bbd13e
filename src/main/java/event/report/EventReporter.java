/*
 * Batches JSON event texts and uploads them through ReportSender. SaveEventTask saves each event
 * and adds it to pendingEvents. uploadBatch then moves up to batchSize of them into retryEvents
 * and sends that queue, passing this reporter and the batch to a ReportCallback, while
 * onUploadSuccess and onUploadFailed handle the outcome. The uploading flag allows one batch in
 * flight, and a failed batch stays in retryEvents to be resent first. Register events use a
 * separate single-record path. init must run first so database exists and stored rows are merged
 * back.
 */
package event.report;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonParser;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.bootstrap.ReportFlags;

import app.analytics.AppAnalytics;

import app.report.ReportSender;
import app.report.SignedRequest;

import app.ads.bootstrap.ReportCallback;

import app.util.Logger;

public final class EventReporter implements ReportListener.Callback {
    /**
     * Null until init; every use in this package checks it first.
     */
    public EventDatabase database;
    /**
     * True while the retryEvents batch is in flight. uploadBatch takes it with compareAndSet, and
     * it is released on success, on failure, or when nothing was sent.
     */
    public final AtomicBoolean uploading;
    /**
     * Only null-checked here: while null, upload returns false and uploadBatch returns early.
     */
    public ReportListener listener;
    public int batchSize;
    public int maxEvents;
    public long lastUploadTime;
    /**
     * Records waiting to be sent, in arrival order; TrimTask caps its size at maxEvents.
     */
    public final ConcurrentLinkedQueue<EventRecord> pendingEvents;
    /**
     * The batch being sent. It is cleared only on success, so after a failure the same records go
     * out again.
     */
    public final ConcurrentLinkedQueue<EventRecord> retryEvents;

    public EventReporter() {
        uploading = new AtomicBoolean(false);
        batchSize = 5;
        maxEvents = 3000;
        lastUploadTime = 0L;
        pendingEvents = new ConcurrentLinkedQueue<EventRecord>();
        retryEvents = new ConcurrentLinkedQueue<EventRecord>();
    }

    /**
     * Failures are swallowed, so rows that fail to delete stay stored and are loaded again by a
     * later TrimTask.
     */
    public void removeEvents(Collection<EventRecord> records) {
        if (records == null || records.isEmpty()) {
            return;
        }
        try {
            if (database != null) {
                database.deleteEvents(records);
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Opens the shared database and creates its table only once, but queues a TrimTask on every
     * call.
     */
    public void init(Context ctx) {
        if (database == null) {
            EventDatabase db = EventDatabase.getInstance(ctx);
            db.createTable();
            database = db;
        }
        EventExecutor.execute(new TrimTask());
    }

    /**
     * Parses each record's text as a JSON object into one array, builds the body with
     * SignedRequest and hands it to ReportSender. Returns true once sending starts without an
     * exception, not when the server accepts it. A null listener, text that is not a JSON object,
     * or a build or send failure gives false.
     */
    public boolean upload(Collection<EventRecord> eventRecords) throws Exception {
        if (listener != null) {
            com.google.gson.JsonArray jsonArray = new com.google.gson.JsonArray();
            String reqBody = null;
            try {
                for (EventRecord record : eventRecords) {
                    if (record == null || TextUtils.isEmpty(record.eventName)) {
                        continue;
                    }
                    jsonArray.add(JsonParser.parseString(record.eventName).getAsJsonObject());
                }

                final SignedRequest request = new SignedRequest();
                reqBody = request.buildBody(jsonArray);
                AdLog.d("report", "\u5f00\u59cb\u4e0a\u62a5: " + reqBody);
                ReportSender.send(reqBody, AppAnalytics.getInstance().getReportUrl(), new ReportCallback(EventReporter.this, eventRecords));
            } catch (Exception e) {
                reqBody = null;
            }
            if (reqBody != null) {
                return true;
            }
        }
        return false;
    }

    public void onUploadSuccess(final Collection<EventRecord> reports) {
        // Identifies the RegisterEventTask path: one record, not the retryEvents queue (this
        // queue's equals compares identity), with register in its text. Its row is deleted and the
        // next batch tried, leaving the uploading flag alone because that path never took it.
        if (reports != null && reports.size() == 1 && !reports.equals(retryEvents)) {
            for (EventRecord report : reports) {
                if (report != null && report.eventName.contains("register")) {
                    removeEvents(reports);
                    uploadBatch();
                    return;
                }
                break;
            }
        }
        // A normal batch succeeded: delete its rows, empty the in-flight queue, release the flag
        // and try the next batch.
        removeEvents(retryEvents);
        retryEvents.clear();
        uploading.set(false);
        uploadBatch();
    }

    public void onUploadFailed(final Collection<EventRecord> events, final Exception e) {
        // A failed register upload joins pendingEvents, so it goes out later with a normal batch;
        // its row is already saved.
        if (events != null && events.size() == 1 && !events.equals(retryEvents)) {
            for (EventRecord report : events) {
                if (report != null && report.eventName.contains("register")) {
                    pendingEvents.addAll(events);
                    return;
                }
                break;
            }
        }
        // retryEvents is not cleared, so the next uploadBatch resends these records before taking
        // new ones.
        uploading.set(false);
        Objects.toString(e);
    }

    /**
     * Goes on only when at least batchSize records wait or 120 s have passed since the last
     * attempt. With batchSize 5, 3 pending 60 s after the last try returns early, while 3 pending
     * after 130 s, or 5 pending at any time, goes on. It also needs a listener and the enabled
     * report flag.
     */
    public void uploadBatch() {
        // 未满足上报条件时直接返回，等待下次上报
        if(pendingEvents.size() < batchSize && System.currentTimeMillis() - lastUploadTime < 120000L ) {
            return;
        }
        if(listener == null || !ReportFlags.getInstance().enabled) {
            return;
        }
        try {
            // Only the caller that flips uploading from false to true sends; the others return and
            // leave the batch in flight alone.
            if(!pendingEvents.isEmpty() && uploading.compareAndSet(false, true)) {
                // Tops the leftover batch up to batchSize from the head of pendingEvents: 2
                // records left from a failure take 3 new ones, and 5 left take none.
                final int remainSize = batchSize - retryEvents.size();
                if (remainSize > 0) {
                    Iterator<EventRecord> iter = pendingEvents.iterator();
                    for (int i = 0; i < remainSize && iter.hasNext(); i++) {
                        EventRecord record = iter.next();
                        retryEvents.add(record);
                    }
                }

                // Stamped on every attempt, so the 120 s wait counts from the last try, whether or
                // not it succeeded.
                lastUploadTime = System.currentTimeMillis();
                if (retryEvents.isEmpty() || !upload(retryEvents)) {
                    uploading.set(false);
                } else {
                    // Once sent, the batch lives only in retryEvents; removing it here stops the
                    // next top-up from taking the same records again.
                    pendingEvents.removeAll(retryEvents);
                    Logger.INSTANCE.info("uploadEvents #### remove reportEvents, left events: " + pendingEvents.size());
                }
            }
        } catch (Exception e) {
            uploading.set(false);
            e.getMessage();
        }
    }

    /**
     * Puts stored rows ahead of the in-memory queue, then trims it to maxEvents. It holds the
     * reporter's lock, the one SaveEventTask and RegisterEventTask use, so no save lands
     * mid-rebuild.
     */
    public final class TrimTask implements Runnable {

        @Override
        public void run() {
            if (database != null) {
                synchronized (EventReporter.this) {
                    List<EventRecord> eventRecords = database.loadEvents();
                    final ConcurrentLinkedQueue<EventRecord> temp = new ConcurrentLinkedQueue<EventRecord>(pendingEvents);
                    pendingEvents.clear();
                    pendingEvents.addAll(eventRecords);
                    pendingEvents.addAll(temp);
                    // Drops the excess from the head. Register records met on the way move to the
                    // tail instead, and null records count as dropped. With 3005 records, the
                    // first 5 non-register ones are dropped and their rows deleted.
                    if (pendingEvents.size() > maxEvents) {
                        final int remove = pendingEvents.size() - maxEvents;
                        int reove = 0;
                        ConcurrentLinkedQueue<EventRecord> removeRecords = new ConcurrentLinkedQueue<EventRecord>();
                        ConcurrentLinkedQueue<EventRecord> keepRecords = new ConcurrentLinkedQueue<EventRecord>();
                        while (!pendingEvents.isEmpty() && reove < remove) {
                            EventRecord record = pendingEvents.poll();
                            if (record == null || !record.eventName.contains("register")) {
                                removeRecords.add(record);
                                reove++;
                            } else {
                                keepRecords.add(record);
                            }
                        }
                        pendingEvents.addAll(keepRecords);

                        removeEvents(removeRecords);
                        removeRecords.clear();
                    }
                }
            }

        }
    }

    /**
     * Holder idiom: the JVM builds the single reporter on first access to instance, without
     * explicit locking.
     */
    public static final class InstanceHolder {
        public static final EventReporter instance = new EventReporter();
    }

}
