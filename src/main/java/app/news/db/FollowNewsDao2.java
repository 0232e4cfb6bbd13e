package app.news.db;

import com.telrenia.android.localnews.model.FollowNews;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import vo.Continuation;

public final class FollowNewsDao2 implements FollowNewsDao {
    public final RoomDatabase __db;
    public final FollowNewsInsertAdapter __insertAdapterOfFollowNews;
    public final FollowNewsDeleteAllStatement __preparedStmtOfClearFollowNews;
    public final FollowNewsDeleteByMediaStatement __preparedStmtOfDeleteFollowNews;
    public final FollowNewsResetSequenceStatement __preparedStmtOfDeleteExpiredFollowNews;

    public FollowNewsDao2(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfFollowNews = new FollowNewsInsertAdapter(__db);
        this.__preparedStmtOfClearFollowNews = new FollowNewsDeleteAllStatement(__db);
        this.__preparedStmtOfDeleteFollowNews = new FollowNewsDeleteByMediaStatement(__db);
        this.__preparedStmtOfDeleteExpiredFollowNews = new FollowNewsResetSequenceStatement(__db);
    }

    @Override
    public final Object insertFollowNews(final List<FollowNews> followNews,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.b(__db, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.c();
                try {
                    __insertAdapterOfFollowNews.e(followNews);
                    __db.r();
                    return Unit.a;
                } finally {
                    __db.n();
                }
            }
        }, continuation);
    }

    @Override
    public final Object clearFollowNews(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.b(__db, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfClearFollowNews.a();
                __db.c();
                try {
                    _stmt.D();
                    __db.r();
                    return Unit.a;
                } finally {
                    __db.n();
                    __preparedStmtOfClearFollowNews.c(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteFollowNews(final int mediaId, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.b(__db, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFollowNews.a();
                _stmt.g0(1, mediaId);
                __db.c();
                try {
                    _stmt.D();
                    __db.r();
                    return Unit.a;
                } finally {
                    __db.n();
                    __preparedStmtOfDeleteFollowNews.c(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteExpiredFollowNews(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.b(__db, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpiredFollowNews.a();
                __db.c();
                try {
                    _stmt.D();
                    __db.r();
                    return Unit.a;
                } finally {
                    __db.n();
                    __preparedStmtOfDeleteExpiredFollowNews.c(_stmt);
                }
            }
        }, continuation);
    }
}
