/*
 * Stores report events as text rows in one SQLite table, events, with an autoincrement _id and an
 * event column. The shared instance from getInstance gets its table from createTable. saveEvent,
 * deleteEvents and loadEvents each open the database through the helper, check isReady and work on
 * the inherited sqlite handle; all three are synchronized on the instance. Failures are logged or
 * swallowed, not thrown, so callers see -1, an empty or partial list, or nothing happening.
 */
package event.report;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import event.db.DatabaseHelper;

import app.util.Logger;

public final class EventDatabase extends DatabaseHelper {

    public static EventDatabase instance;

    /**
     * Lazily builds one shared instance under the class lock; only the first caller's context is
     * used, and later contexts are ignored.
     */
    static EventDatabase getInstance(Context context) {
        synchronized (EventDatabase.class) {
            if (instance == null) {
                instance = new EventDatabase(context);
            }
            return instance;
        }
    }

    void createTable() {
        try {
            // Opening first can reach onCreate or onUpgrade, which assign sqlite. IF NOT EXISTS
            // makes repeated calls harmless and rebuilds the table after onUpgrade has dropped it.
            getWritableDatabase();
            sqlite.execSQL(String.format("CREATE TABLE IF NOT EXISTS %s (_id INTEGER PRIMARY KEY AUTOINCREMENT,%s)",
                    "events", "event"));
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Returns the row id from insert, or -1 for a null event, an unready database or any
     * throwable.
     */
    public synchronized long saveEvent(final String event) {
        try {
            if (event == null) {
                return -1;
            }
            getWritableDatabase();
            if (!isReady()) {
                return -1;
            }
            ContentValues values = new ContentValues(4);
            values.put("event", event);
            return sqlite.insert("events", null, values);
        } catch (Throwable t) {
            Logger.INSTANCE.error("Exception while saving events: ", t);
        }
        return -1;
    }


    /**
     * Deletes each record by _id when it has one. A rowId of 0 means no id is known, so every row
     * whose text equals eventName goes instead; for example, two identical saved events are both
     * removed. Null records are skipped, and all deletes share one transaction.
     */
    public synchronized void deleteEvents(Collection<EventRecord> events) {
        boolean inTransaction = false;
        try {
            final int sz = events.size();
            getWritableDatabase();
            if (!isReady()) {
                return;
            }

            sqlite.beginTransaction();
            // Set only after beginTransaction returns, so finally never ends a transaction that
            // was not begun. A throw before setTransactionSuccessful makes endTransaction roll all
            // the deletes back.
            inTransaction = true;
            for (EventRecord event : events) {
                if (event == null) {
                    continue;
                }

                if (event.rowId != 0) {
                    sqlite.delete("events", "_id=?", new String[]{String.valueOf(event.rowId)});
                } else {
                    sqlite.delete("events", "event=?", new String[]{event.eventName});
                }
            }
            sqlite.setTransactionSuccessful();
        } catch (Throwable t) {
            t.printStackTrace();
            Logger.INSTANCE.error("Exception while clear events: ", t);
        } finally {
            if (inTransaction) {
                sqlite.endTransaction();
            }
        }
    }

    /**
     * Reads every row into EventRecords and skips empty texts. Returns an empty list when the
     * database is not ready, and whatever was read so far when a failure occurs.
     */
    public synchronized List<EventRecord> loadEvents() {
        ArrayList<EventRecord> records = new ArrayList<>();
        Cursor cursor = null;
        try {
            getReadableDatabase();
            if (!isReady()) {
                return records;
            }
            Logger.INSTANCE.info("loadEvents start...");
            cursor = sqlite.query("events", null, null, null, null, null, null);
            if (cursor.getCount() > 0) {
                Logger.INSTANCE.info("cursor.getCount() > 0");
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String event = cursor.getString(cursor.getColumnIndex("event"));
                    if (!TextUtils.isEmpty(event)) {
                        long rowId = cursor.getLong(cursor.getColumnIndex("_id"));
                        records.add(new EventRecord(rowId, event));
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Throwable t) {
            Logger.INSTANCE.error("Exception while loading events: ", t);
        } finally {
            // Covers an exception thrown mid-read and skips a cursor already closed after the
            // loop.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return records;
    }

    public EventDatabase(Context context) {
        super(context);
    }

    /**
     * Only keeps the handle; createTable makes the table.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        sqlite = db;
    }

    /**
     * An upgrade discards every stored event; the next createTable recreates the empty table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + "events");
        sqlite = db;
    }
}
