/*
 * Packages one news insert-or-update as a function object. The constructor captures the database,
 * the news item and two flags. invoke later forwards them, with the caller's continuation, to
 * NewsDao.DefaultImpls.insertOrUpdate and returns its result unchanged.
 */
package app.news.db;

import com.telrenia.android.localnews.db.NewsDao;
import com.telrenia.android.localnews.db.NewsDatabase;
import com.telrenia.android.localnews.model.News;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class NewsSaveAction implements Function1<Continuation<? super Unit>, Object> {
    public final NewsDatabase database;

    public final News news;

    public final boolean markShown;

    public final boolean replaceExisting;

    /**
     * replaceExisting comes before markShown here, which is the same order invoke passes them on.
     */
    public NewsSaveAction(final NewsDatabase database, final News news,
            final boolean replaceExisting, final boolean markShown) {
        this.database = database;
        this.news = news;
        this.replaceExisting = replaceExisting;
        this.markShown = markShown;
    }

    @Override
    public final Object invoke(Continuation<? super Unit> continuation) {
        return NewsDao.DefaultImpls.insertOrUpdate(this.database, this.news, this.replaceExisting, this.markShown, continuation);
    }
}
