package app.news.db;

import com.telrenia.android.localnews.model.SearchVideoNews;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SearchVideoNewsDaoImpl implements SearchVideoDao {
    public final h4.z_2 db;
    public final SearchVideoNewsInsertAdapter insertAdapter;
    public final SearchVideoNewsDeleteAllAdapter deleteAllAdapter;

    public SearchVideoNewsDaoImpl(h4.z_2 __db) {
        this.db = __db;
        this.insertAdapter = new SearchVideoNewsInsertAdapter(__db);
        this.deleteAllAdapter = new SearchVideoNewsDeleteAllAdapter(__db);
        new SearchVideoNewsDeleteByKeyAdapter(__db);
    }

    @Override
    public Object insertSearchVideos(final List<SearchVideoNews> news,
            kotlin.coroutines.Continuation<? super Unit> $completion) {
        return h4.h_2.b(db, (Callable<Unit>)() -> {
            db.c();
            try {
                insertAdapter.e(news);
                db.r();
                return Unit.INSTANCE;
            } finally {
                db.n();
            }
        }, $completion);
    }

    @Override
    public Object clearSearchVideos(kotlin.coroutines.Continuation<? super Unit> $completion) {
        return h4.h_2.b(db, (Callable<Unit>)() -> {
            l4.f_2 _stmt = deleteAllAdapter.a();
            db.c();
            try {
                _stmt.D();
                db.r();
                return Unit.INSTANCE;
            } finally {
                db.n();
                deleteAllAdapter.c(_stmt);
            }
        }, $completion);
    }
}
