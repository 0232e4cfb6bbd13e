package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telrenia.android.localnews.model.election.ElectionSchedule;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ElectionScheduleDao2 implements ElectionScheduleDao {
    public final h4.z_2 db;

    public final InsertAdapter insertAdapter;

    public final DeleteBeforeStatement deleteBeforeStatement;

    // Binds every column of a schedule for an insert-or-replace.
    public static final class InsertAdapter extends h4.m_2 {
        @Override
        public final void d(l4.f_2 statement, Object entity) {
            ElectionSchedule schedule = (ElectionSchedule) entity;
            statement.g0(1, schedule.getId());
            statement.g0(2, schedule.getStatus());
            statement.g0(3, schedule.getSpecialId());
            if (schedule.getTitle() == null) {
                statement.q0(4);
            } else {
                statement.V(4, schedule.getTitle());
            }
            if (schedule.getDesc() == null) {
                statement.q0(5);
            } else {
                statement.V(5, schedule.getDesc());
            }
            statement.g0(6, schedule.getStartTime());
            statement.g0(7, schedule.getEndTime());
            statement.g0(8, schedule.getHasNew());
            statement.g0(9, (long) (schedule.isSubscription() ? 1 : 0));
            statement.g0(10, schedule.getSubscriptionType());
            statement.g0(11, schedule.getSystemCalendarId());
            statement.g0(12, schedule.getInsertTime());
        }

        public InsertAdapter(h4.z_2 database) {
            super(database);
        }

        @Override
        public final String b() {
            return "INSERT OR REPLACE INTO `election_schedule` (`id`,`status`,`specialId`,`title`,`desc`,`start_time`,`end_time`,`has_news`,`is_subscription`,`subscription_type`,`system_calendar_id`,`insert_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    public static final class DeleteByIdStatement extends h4.f0_2 {
        public DeleteByIdStatement(h4.z_2 database) {
            super(database);
        }

        @Override
        public final String b() {
            return "DELETE FROM election_schedule WHERE id =?";
        }
    }

    public static final class DeleteByStartTimeRangeStatement extends h4.f0_2 {
        public DeleteByStartTimeRangeStatement(h4.z_2 database) {
            super(database);
        }

        @Override
        public final String b() {
            return "DELETE FROM election_schedule WHERE start_time BETWEEN ? AND ?";
        }
    }

    public static final class DeleteBeforeStatement extends h4.f0_2 {
        public DeleteBeforeStatement(h4.z_2 database) {
            super(database);
        }

        @Override
        public final String b() {
            return "DELETE FROM election_schedule WHERE start_time < ?";
        }
    }

    public ElectionScheduleDao2(h4.z_2 roomDatabase) {
        this.db = roomDatabase;
        this.insertAdapter = new InsertAdapter(roomDatabase);
        new DeleteByIdStatement(roomDatabase);
        new DeleteByStartTimeRangeStatement(roomDatabase);
        this.deleteBeforeStatement = new DeleteBeforeStatement(roomDatabase);
    }

    @Override
    public final Object getScheduleById(int id, kotlin.coroutines.Continuation<? super ElectionSchedule> continuation) {
        final h4.d0_2 query = h4.d0_2.d("SELECT * FROM election_schedule WHERE id =? LIMIT 1", 1);
        CancellationSignal signal = QuerySignals.bindAndCreate(query, 1, id);
        return h4.h_2.a(this.db, signal, new Callable<ElectionSchedule>() {
            @Override
            public final ElectionSchedule call() throws Exception {
                Cursor cursor = j4.b_2.b(ElectionScheduleDao2.this.db, query);
                try {
                    int idIndex = j4.a_2.a(cursor, "id");
                    int statusIndex = j4.a_2.a(cursor, "status");
                    int specialIdIndex = j4.a_2.a(cursor, "specialId");
                    int titleIndex = j4.a_2.a(cursor, "title");
                    int descIndex = j4.a_2.a(cursor, "desc");
                    int startTimeIndex = j4.a_2.a(cursor, "start_time");
                    int endTimeIndex = j4.a_2.a(cursor, "end_time");
                    int hasNewsIndex = j4.a_2.a(cursor, "has_news");
                    int isSubscriptionIndex = j4.a_2.a(cursor, "is_subscription");
                    int subscriptionTypeIndex = j4.a_2.a(cursor, "subscription_type");
                    int systemCalendarIdIndex = j4.a_2.a(cursor, "system_calendar_id");
                    int insertTimeIndex = j4.a_2.a(cursor, "insert_time");
                    ElectionSchedule electionSchedule = null;
                    String desc = null;
                    if (cursor.moveToFirst()) {
                        int scheduleId = cursor.getInt(idIndex);
                        int status = cursor.getInt(statusIndex);
                        int specialId = cursor.getInt(specialIdIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        if (!cursor.isNull(descIndex)) {
                            desc = cursor.getString(descIndex);
                        }
                        electionSchedule = new ElectionSchedule(scheduleId, status, specialId, title, desc, cursor.getLong(startTimeIndex), cursor.getLong(endTimeIndex), cursor.getInt(hasNewsIndex));
                        electionSchedule.setSubscription(cursor.getInt(isSubscriptionIndex) != 0);
                        electionSchedule.setSubscriptionType(cursor.getInt(subscriptionTypeIndex));
                        electionSchedule.setSystemCalendarId(cursor.getLong(systemCalendarIdIndex));
                        electionSchedule.setInsertTime(cursor.getLong(insertTimeIndex));
                    }
                    return electionSchedule;
                } finally {
                    cursor.close();
                    query.e();
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertSchedule(final ElectionSchedule electionSchedule, kotlin.coroutines.Continuation<? super Unit> continuation) {
        return h4.h_2.b(this.db, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                ElectionScheduleDao2.this.db.c();
                try {
                    ElectionScheduleDao2.this.insertAdapter.f(electionSchedule);
                    ElectionScheduleDao2.this.db.r();
                    return Unit.INSTANCE;
                } finally {
                    ElectionScheduleDao2.this.db.n();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteSchedulesBefore(final long startTime, kotlin.coroutines.Continuation<? super Unit> continuation) {
        return h4.h_2.b(this.db, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                l4.f_2 statement = ElectionScheduleDao2.this.deleteBeforeStatement.a();
                statement.g0(1, startTime);
                ElectionScheduleDao2.this.db.c();
                try {
                    statement.D();
                    ElectionScheduleDao2.this.db.r();
                    return Unit.INSTANCE;
                } finally {
                    ElectionScheduleDao2.this.db.n();
                    ElectionScheduleDao2.this.deleteBeforeStatement.c(statement);
                }
            }
        }, continuation);
    }
}
