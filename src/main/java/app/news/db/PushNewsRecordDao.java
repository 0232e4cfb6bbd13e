package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telrenia.android.localnews.model.PushNewsRecord;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class PushNewsRecordDao implements PushRecordDao {
    public final h4.z_2 database;
    public final PushNewsRecordInsertAdapter insertAdapter;
    public final PushNewsDeleteOtherQuery deleteOtherQuery;
    public final PushNewsDeleteType3Query deleteType3Query;
    public final ResetBadgeShownQuery resetBadgeQuery;

    public PushNewsRecordDao(h4.z_2 roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new PushNewsRecordInsertAdapter(roomDatabase);
        this.deleteOtherQuery = new PushNewsDeleteOtherQuery(roomDatabase);
        this.deleteType3Query = new PushNewsDeleteType3Query(roomDatabase);
        this.resetBadgeQuery = new ResetBadgeShownQuery(roomDatabase);
    }

    @Override
    public final void cancelPendingPush() {
        this.database.b();
        l4.f_2 statement = this.deleteOtherQuery.a();
        this.database.c();
        try {
            statement.D();
            this.database.r();
        } finally {
            this.database.n();
            this.deleteOtherQuery.c(statement);
        }
    }

    @Override
    public final void flushPushRecords() {
        this.database.b();
        l4.f_2 statement = this.deleteType3Query.a();
        this.database.c();
        try {
            statement.D();
            this.database.r();
        } finally {
            this.database.n();
            this.deleteType3Query.c(statement);
        }
    }

    /**
     * Counts unread news that still have a shown badge, excluding records of the given type.
     */
    @Override
    public final Object getPushRecordCount(String excludedType, kotlin.coroutines.Continuation<? super Integer> continuation) {
        final h4.d0_2 query = h4.d0_2.d("SELECT COUNT(*) FROM (SELECT * FROM (SELECT * FROM push_news_record WHERE badge_shown = 1 AND type != ?) AS record INNER JOIN news WHERE news.news_id = record.news_id AND news.is_read = 0 group by news.news_id) as matchTb", 1);
        if (excludedType == null) {
            query.q0(1);
        } else {
            query.V(1, excludedType);
        }
        Callable<Integer> countCallable = new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor cursor = j4.b_2.b(PushNewsRecordDao.this.database, query);
                try {
                    if (!cursor.moveToFirst() || cursor.isNull(0)) {
                        return null;
                    }
                    return Integer.valueOf(cursor.getInt(0));
                } finally {
                    cursor.close();
                    query.e();
                }
            }
        };
        return h4.h_2.a(this.database, new CancellationSignal(), countCallable, continuation);
    }

    @Override
    public final Object clearPushRecords(kotlin.coroutines.Continuation<? super Unit> continuation) {
        Callable<Unit> resetCallable = new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                l4.f_2 statement = PushNewsRecordDao.this.resetBadgeQuery.a();
                PushNewsRecordDao.this.database.c();
                try {
                    statement.D();
                    PushNewsRecordDao.this.database.r();
                    return Unit.a;
                } finally {
                    PushNewsRecordDao.this.database.n();
                    PushNewsRecordDao.this.resetBadgeQuery.c(statement);
                }
            }
        };
        return h4.h_2.b(this.database, resetCallable, continuation);
    }

    @Override
    public final Object insertPushRecord(PushNewsRecord pushNewsRecord, kotlin.coroutines.Continuation<? super Unit> continuation) {
        Callable<Unit> insertCallable = new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                PushNewsRecordDao.this.database.c();
                try {
                    PushNewsRecordDao.this.insertAdapter.f(pushNewsRecord);
                    PushNewsRecordDao.this.database.r();
                    return Unit.a;
                } finally {
                    PushNewsRecordDao.this.database.n();
                }
            }
        };
        return h4.h_2.b(this.database, insertCallable, continuation);
    }
}
