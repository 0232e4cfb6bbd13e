package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telrenia.android.localnews.model.LocalNews;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class LocalNewsDaoImpl implements LocalNewsDao {
    public final h4.z_2 db;

    public final LocalNewsInsertAdapter insertAdapter;

    public final LocalNewsDeleteAdapter deleteAdapter;

    public final SequenceResetAdapter resetSequenceAdapter;

    public LocalNewsDaoImpl(h4.z_2 __db) {
        this.db = __db;
        this.insertAdapter = new LocalNewsInsertAdapter(__db);
        this.deleteAdapter = new LocalNewsDeleteAdapter(__db);
        this.resetSequenceAdapter = new SequenceResetAdapter(__db);
    }

    @Override
    public Object saveLocalNews(final long localNewsId, final kotlin.coroutines.Continuation<? super Long> $completion) {
        final h4.d0_2 _statement = h4.d0_2.d("SELECT id FROM local_news WHERE news_id = ? limit 1", 1);
        int _argIndex = 1;
        _statement.g0(_argIndex, localNewsId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return h4.h_2.a(db, _cancellationSignal, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final Cursor _cursor = j4.b_2.b(db, _statement);
                try {
                    final Long _result;
                    if (_cursor.moveToFirst()) {
                        final Long _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.e();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertLocalNews(final List<LocalNews> localNews,
            final kotlin.coroutines.Continuation<? super Unit> $completion) {
        return h4.h_2.b(db, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                db.c();
                try {
                    insertAdapter.e(localNews);
                    db.r();
                    return Unit.INSTANCE;
                } finally {
                    db.n();
                }
            }
        }, $completion);
    }

    @Override
    public Object clearLocalNews(final kotlin.coroutines.Continuation<? super Unit> $completion) {
        return h4.h_2.b(db, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final l4.f_2 _stmt = resetSequenceAdapter.a();
                db.c();
                try {
                    _stmt.D();
                    db.r();
                    return Unit.INSTANCE;
                } finally {
                    db.n();
                    resetSequenceAdapter.c(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteExpiredLocalNews(final kotlin.coroutines.Continuation<? super Unit> $completion) {
        return h4.h_2.b(db, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final l4.f_2 _stmt = deleteAdapter.a();
                db.c();
                try {
                    _stmt.D();
                    db.r();
                    return Unit.INSTANCE;
                } finally {
                    db.n();
                    deleteAdapter.c(_stmt);
                }
            }
        }, $completion);
    }
}
