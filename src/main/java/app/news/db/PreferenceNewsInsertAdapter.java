package app.news.db;

import com.telrenia.android.localnews.model.PreferenceNews;

import h4.m_2;
import h4.z_2;
import l4.f_2;

public final class PreferenceNewsInsertAdapter extends m_2 {
    @Override
    public final void d(final f_2 statement, final Object entity) {
        final PreferenceNews preferenceNews = (PreferenceNews) entity;
        statement.g0(1, preferenceNews.getNewsId());
        statement.g0(2, preferenceNews.getCategoryId());
        if (preferenceNews.getCategoryName() == null) {
            statement.q0(3);
        } else {
            statement.V(3, preferenceNews.getCategoryName());
        }
        statement.g0(4, preferenceNews.getId());
    }

    public PreferenceNewsInsertAdapter(final z_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `preference_news` (`news_id`,`category_id`,`category_name`,`id`) VALUES (?,?,?,nullif(?, 0))";
    }
}
