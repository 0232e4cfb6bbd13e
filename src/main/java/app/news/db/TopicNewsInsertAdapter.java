package app.news.db;

import com.telrenia.android.localnews.model.TopicNews;

public final class TopicNewsInsertAdapter extends h4.m_2 {
  public TopicNewsInsertAdapter(h4.z_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    return "INSERT OR REPLACE INTO `topic_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
  }

  @Override
  public final void d(l4.f_2 statement, Object object) {
    final TopicNews value = (TopicNews) object;
    statement.g0(1, value.getNewsId());
    statement.g0(2, value.getId());
  }
}
