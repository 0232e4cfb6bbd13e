/*
 * Reads, inserts and deletes rows of the election_schedule table for Kotlin suspend callers. Each
 * public method wraps its SQL work in a Callable and hands it, together with the caller's
 * continuation, to CoroutinesRoom.execute. The constructor builds one InsertAdapter and one
 * DeleteBeforeStatement, and later calls reuse both on the same RoomDatabase. Writes run inside
 * explicit beginTransaction/endTransaction blocks. The single-row read maps the cursor back into
 * an ElectionSchedule and yields null when no row matches.
 */
package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telrenia.android.localnews.model.election.ElectionSchedule;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ElectionScheduleDao2 implements ElectionScheduleDao {
    /**
     * Database that every query and statement here runs on; the anonymous Callables reach it
     * through ElectionScheduleDao2.this.
     */
    public final androidx.room.RoomDatabase db;

    /**
     * Built once in the constructor and reused by every insertElectionSchedule call instead of
     * preparing the INSERT each time.
     */
    public final InsertAdapter insertAdapter;

    /**
     * Shared compiled DELETE used by deleteElectionSchedule; each use must pair acquire with
     * release so the statement is free for the next caller.
     */
    public final DeleteBeforeStatement deleteBeforeStatement;

    // Binds every column of a schedule for an insert-or-replace.
    public static final class InsertAdapter extends androidx.room.EntityInsertionAdapter {
        /**
         * Fills the twelve placeholders of createQuery in the same column order, so a column added
         * or moved in the SQL needs the matching index changed here. Title and desc get bindNull
         * when null, and the subscription boolean is stored as a number, e.g. true binds 1 and
         * false binds 0.
         */
        @Override
        public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
            ElectionSchedule schedule = (ElectionSchedule) entity;
            statement.bindLong(1, schedule.getId());
            statement.bindLong(2, schedule.getStatus());
            statement.bindLong(3, schedule.getSpecialId());
            if (schedule.getTitle() == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, schedule.getTitle());
            }
            if (schedule.getDesc() == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, schedule.getDesc());
            }
            statement.bindLong(6, schedule.getStartTime());
            statement.bindLong(7, schedule.getEndTime());
            statement.bindLong(8, schedule.getHasNew());
            statement.bindLong(9, (long) (schedule.isSubscription() ? 1 : 0));
            statement.bindLong(10, schedule.getSubscriptionType());
            statement.bindLong(11, schedule.getSystemCalendarId());
            statement.bindLong(12, schedule.getInsertTime());
        }

        public InsertAdapter(androidx.room.RoomDatabase database) {
            super(database);
        }

        /**
         * OR REPLACE makes SQLite remove any existing row that clashes on a unique constraint and
         * insert this one, so a clash overwrites rather than failing the insert.
         */
        @Override
        public final String createQuery() {
            return "INSERT OR REPLACE INTO `election_schedule` (`id`,`status`,`specialId`,`title`,`desc`,`start_time`,`end_time`,`has_news`,`is_subscription`,`subscription_type`,`system_calendar_id`,`insert_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    /**
     * Deletes the rows whose id equals its one bound parameter.
     */
    public static final class DeleteByIdStatement extends androidx.room.SharedSQLiteStatement {
        public DeleteByIdStatement(androidx.room.RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            return "DELETE FROM election_schedule WHERE id =?";
        }
    }

    /**
     * BETWEEN is inclusive at both ends, e.g. binding 100 and 200 removes rows with start_time
     * 100, 150 and 200, but not 99 or 201.
     */
    public static final class DeleteByStartTimeRangeStatement extends androidx.room.SharedSQLiteStatement {
        public DeleteByStartTimeRangeStatement(androidx.room.RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            return "DELETE FROM election_schedule WHERE start_time BETWEEN ? AND ?";
        }
    }

    /**
     * Strictly less-than: binding 1000 removes a row starting at 999 but keeps one starting at
     * exactly 1000.
     */
    public static final class DeleteBeforeStatement extends androidx.room.SharedSQLiteStatement {
        public DeleteBeforeStatement(androidx.room.RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            return "DELETE FROM election_schedule WHERE start_time < ?";
        }
    }

    /**
     * Wires every helper to the one database passed in, so reads and writes made through this
     * object share it.
     */
    public ElectionScheduleDao2(androidx.room.RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertAdapter = new InsertAdapter(roomDatabase);
        new DeleteByIdStatement(roomDatabase);
        new DeleteByStartTimeRangeStatement(roomDatabase);
        this.deleteBeforeStatement = new DeleteBeforeStatement(roomDatabase);
    }

    /**
     * Reads outside a transaction (the false flag). The helper receives the query, argument slot 1
     * and the id, and the CancellationSignal it returns goes to Room so a cancelled coroutine can
     * stop the read. The Callable's return value resumes the continuation.
     */
    @Override
    public final Object getElectionSchedule(int id, kotlin.coroutines.Continuation<? super ElectionSchedule> continuation) {
        // The pooled query is acquired with one argument slot; LIMIT 1 keeps at most one row even
        // if several share the id.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM election_schedule WHERE id =? LIMIT 1", 1);
        CancellationSignal signal = DbViewUtils.bindArgsAndSignal(query, 1, id);
        return androidx.room.CoroutinesRoom.execute(this.db, false, signal, new Callable<ElectionSchedule>() {
            @Override
            public final ElectionSchedule call() throws Exception {
                // The false flag skips Room's cursor copy, and the null means no cancellation
                // signal is passed to the raw query call.
                Cursor cursor = androidx.room.util.DBUtil.query(ElectionScheduleDao2.this.db, query, false, null);
                try {
                    // Indices are found by name, so the mapping does not depend on the column
                    // order SELECT * returns; a missing column throws before any row is read.
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int specialIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "specialId");
                    int titleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int descIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "desc");
                    int startTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
                    int endTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
                    int hasNewsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "has_news");
                    int isSubscriptionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_subscription");
                    int subscriptionTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "subscription_type");
                    int systemCalendarIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "system_calendar_id");
                    int insertTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "insert_time");
                    ElectionSchedule electionSchedule = null;
                    String desc = null;
                    // On an empty result moveToFirst is false and electionSchedule stays null, so
                    // an unknown id returns null instead of throwing.
                    if (cursor.moveToFirst()) {
                        int scheduleId = cursor.getInt(idIndex);
                        int status = cursor.getInt(statusIndex);
                        int specialId = cursor.getInt(specialIdIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        if (!cursor.isNull(descIndex)) {
                            desc = cursor.getString(descIndex);
                        }
                        // Only eight fields go through the constructor; the remaining four columns
                        // are applied afterwards through setters.
                        electionSchedule = new ElectionSchedule(scheduleId, status, specialId, title, desc, cursor.getLong(startTimeIndex), cursor.getLong(endTimeIndex), cursor.getInt(hasNewsIndex));
                        // Any nonzero stored value reads as subscribed, which matches the 1 or 0
                        // written by bind.
                        electionSchedule.setSubscription(cursor.getInt(isSubscriptionIndex) != 0);
                        electionSchedule.setSubscriptionType(cursor.getInt(subscriptionTypeIndex));
                        electionSchedule.setSystemCalendarId(cursor.getLong(systemCalendarIdIndex));
                        electionSchedule.setInsertTime(cursor.getLong(insertTimeIndex));
                    }
                    return electionSchedule;
                } finally {
                    // Runs even when mapping throws, so the cursor is closed and the pooled query
                    // returned; the query object must not be used after release.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Runs as a Room write call (the true flag) and also opens its own transaction, so the row is
     * committed only if insert returns normally.
     */
    @Override
    public final Object insertElectionSchedule(final ElectionSchedule electionSchedule, kotlin.coroutines.Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                ElectionScheduleDao2.this.db.beginTransaction();
                try {
                    ElectionScheduleDao2.this.insertAdapter.insert(electionSchedule);
                    // Without this mark endTransaction rolls back; if insert throws, the mark is
                    // skipped and nothing is written.
                    ElectionScheduleDao2.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ElectionScheduleDao2.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Removes every schedule whose start_time is earlier than the given value, e.g. 1000 deletes
     * rows at 0 through 999.
     */
    @Override
    public final Object deleteElectionSchedule(final long startTime, kotlin.coroutines.Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                // The value is bound before the transaction opens; the finally block releases the
                // statement after endTransaction so the next call can acquire it.
                androidx.sqlite.db.SupportSQLiteStatement statement = ElectionScheduleDao2.this.deleteBeforeStatement.acquire();
                statement.bindLong(1, startTime);
                ElectionScheduleDao2.this.db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    ElectionScheduleDao2.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ElectionScheduleDao2.this.db.endTransaction();
                    ElectionScheduleDao2.this.deleteBeforeStatement.release(statement);
                }
            }
        }, continuation);
    }
}
