package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telrenia.android.localnews.model.PreferenceNews;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import h4.d0_2;
import h4.h_2;
import h4.z_2;
import j4.a_2;
import j4.b_2;
import kotlin.Unit;
import l4.f_2;
import kotlin.coroutines.Continuation;

public final class PreferenceNewsDao2 implements PreferenceNewsDao {
    public final z_2 __db;
    public final PreferenceNewsInsertAdapter __insertionAdapterOfPreferenceNews;
    public final PreferenceNewsDeleteByCategory __preparedStmtOfDeletePreferenceNews;
    public final PreferenceNewsSequenceReset __preparedStmtOfClearPreferenceNews;

    public PreferenceNewsDao2(z_2 roomDatabase) {
        __db = roomDatabase;
        __insertionAdapterOfPreferenceNews = new PreferenceNewsInsertAdapter(roomDatabase);
        __preparedStmtOfDeletePreferenceNews = new PreferenceNewsDeleteByCategory(roomDatabase);
        __preparedStmtOfClearPreferenceNews = new PreferenceNewsSequenceReset(roomDatabase);
    }

    @Override
    public Object getPreferenceNews(int categoryId, int limit, Continuation<? super List<PreferenceNews>> continuation) {
        final d0_2 statement = d0_2.d("SELECT * FROM preference_news WHERE category_id =? LIMIT ?", 2);
        statement.g0(1, categoryId);
        final CancellationSignal bindArgsAndSignal = DbViewUtils.bindArgsAndSignal(statement, 2, limit);
        return h_2.a(__db, bindArgsAndSignal, new Callable<List<PreferenceNews>>() {
            @Override
            public List<PreferenceNews> call() throws Exception {
                Cursor query = b_2.b(PreferenceNewsDao2.this.__db, statement);
                try {
                    int newsIdIndex = a_2.a(query, "news_id");
                    int categoryIdIndex = a_2.a(query, "category_id");
                    int categoryNameIndex = a_2.a(query, "category_name");
                    int idIndex = a_2.a(query, "id");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        PreferenceNews news = new PreferenceNews(query.getLong(newsIdIndex), query.getInt(categoryIdIndex), query.isNull(categoryNameIndex) ? null : query.getString(categoryNameIndex));
                        news.setId(query.getLong(idIndex));
                        arrayList.add(news);
                    }
                    return arrayList;
                } finally {
                    query.close();
                    statement.e();
                }
            }
        }, continuation);
    }

    @Override
    public Object getPreferenceNewsPage(int limit, Continuation<? super List<PreferenceNews>> continuation) {
        final d0_2 statement = d0_2.d("SELECT * FROM preference_news LIMIT ?", 1);
        final CancellationSignal bindArgsAndSignal = DbViewUtils.bindArgsAndSignal(statement, 1, limit);
        return h_2.a(__db, bindArgsAndSignal, new Callable<List<PreferenceNews>>() {
            @Override
            public List<PreferenceNews> call() throws Exception {
                Cursor query = b_2.b(PreferenceNewsDao2.this.__db, statement);
                try {
                    int newsIdIndex = a_2.a(query, "news_id");
                    int categoryIdIndex = a_2.a(query, "category_id");
                    int categoryNameIndex = a_2.a(query, "category_name");
                    int idIndex = a_2.a(query, "id");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        PreferenceNews news = new PreferenceNews(query.getLong(newsIdIndex), query.getInt(categoryIdIndex), query.isNull(categoryNameIndex) ? null : query.getString(categoryNameIndex));
                        news.setId(query.getLong(idIndex));
                        arrayList.add(news);
                    }
                    return arrayList;
                } finally {
                    query.close();
                    statement.e();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertPreferenceNews(final List<PreferenceNews> list, Continuation<? super Unit> continuation) {
        return h_2.b(__db, new Callable<Unit>() {
            public Unit call() throws Exception {
                __db.c();
                try {
                    __insertionAdapterOfPreferenceNews.e(list);
                    __db.r();
                    return Unit.INSTANCE;
                } finally {
                    __db.n();
                }
            }
        }, continuation);
    }

    @Override
    public Object clearPreferenceNews(Continuation<? super Unit> continuation) {
        return h_2.b(__db, new Callable<Unit>() {
            public Unit call() throws Exception {
                final f_2 statement = __preparedStmtOfClearPreferenceNews.a();
                __db.c();
                try {
                    statement.D();
                    __db.r();
                    return Unit.INSTANCE;
                } finally {
                    __db.n();
                    __preparedStmtOfClearPreferenceNews.c(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object deletePreferenceNews(final int categoryId, Continuation<? super Unit> continuation) {
        return h_2.b(__db, new Callable<Unit>() {
            public Unit call() throws Exception {
                final f_2 statement = __preparedStmtOfDeletePreferenceNews.a();
                statement.g0(1, categoryId);
                __db.c();
                try {
                    statement.D();
                    __db.r();
                    return Unit.INSTANCE;
                } finally {
                    __db.n();
                    __preparedStmtOfDeletePreferenceNews.c(statement);
                }
            }
        }, continuation);
    }
}
