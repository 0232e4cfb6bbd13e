package app.news.db;

import com.telrenia.android.localnews.model.LocalNews;

public final class LocalNewsInsertAdapter extends h4.m_2 {
    public LocalNewsInsertAdapter(h4.z_2 db) {
        super(db);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `local_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
    }

    @Override
    public final void d(l4.f_2 stmt, Object item) {
        LocalNews value = (LocalNews) item;
        stmt.g0(1, value.getNewsId());
        stmt.g0(2, value.getId());
    }
}
