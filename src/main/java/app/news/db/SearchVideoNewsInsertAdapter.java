package app.news.db;

import com.telrenia.android.localnews.model.SearchVideoNews;

public final class SearchVideoNewsInsertAdapter extends h4.m_2 {
    public SearchVideoNewsInsertAdapter(h4.z_2 db) {
        super(db);
    }

    @Override
    public final String b() {
        return "INSERT OR IGNORE INTO `search_video_news` (`news_id`,`search_key`,`id`) VALUES (?,?,nullif(?, 0))";
    }

    @Override
    public final void d(l4.f_2 stmt, Object item) {
        SearchVideoNews value = (SearchVideoNews) item;
        stmt.g0(1, value.getNewsId());
        if (value.getSearchKey() == null) {
            stmt.q0(2);
        } else {
            stmt.V(2, value.getSearchKey());
        }
        stmt.g0(3, value.getId());
    }
}
