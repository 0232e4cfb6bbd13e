package app.news.db;

import java.util.concurrent.Callable;

import com.telrenia.android.localnews.db.NewsDatabase;

import kotlin.Unit;
import l4.f_2;

public final class NewsMediaRowUpdaterAlt implements Callable<Unit> {
    public final NewsDatabase database;
    public final long id;
    public final int type;

    @Override
    public Unit call() throws Exception {
        final f_2 statement = database.mediaRowUpdateAltStatement.a();
        statement.g0(1, type);
        statement.g0(2, id);
        database.__db.c();
        try {
            statement.D();
            database.__db.r();
            return Unit.INSTANCE;
        } finally {
            database.__db.n();
            database.mediaRowUpdateAltStatement.c(statement);
        }
    }

    public NewsMediaRowUpdaterAlt(NewsDatabase newsDatabase, long id) {
        this.database = newsDatabase;
        this.type = 1;
        this.id = id;
    }
}
