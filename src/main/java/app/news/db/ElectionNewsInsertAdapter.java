package app.news.db;

import com.telrenia.android.localnews.model.election.ElectionNews;

import h4.m_2;
import h4.z_2;
import l4.f_2;

public final class ElectionNewsInsertAdapter extends m_2 {
    @Override
    public final void d(final f_2 statement, final Object entity) {
        final ElectionNews electionNews = (ElectionNews) entity;
        statement.g0(1, electionNews.getNewsId());
        statement.g0(2, electionNews.getType());
        statement.g0(3, electionNews.getId());
    }

    public ElectionNewsInsertAdapter(final z_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `election_news` (`news_id`,`type`,`id`) VALUES (?,?,nullif(?, 0))";
    }
}
