package app.news.db;

import com.telrenia.android.localnews.model.LocalizationTagNews;

public final class LocalizationTagNewsInsertAdapter extends h4.m_2 {
  public LocalizationTagNewsInsertAdapter(h4.z_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    return "INSERT OR REPLACE INTO `localization_tag_news` (`news_id`,`tag_id`,`recommend`,`id`) VALUES (?,?,?,nullif(?, 0))";
  }

  @Override
  public final void d(l4.f_2 statement, Object object) {
    final LocalizationTagNews value = (LocalizationTagNews) object;
    statement.g0(1, value.getNewsId());
    if (value.getTagId() == null) {
      statement.q0(2);
    } else {
      statement.V(2, value.getTagId());
    }
    statement.g0(3, value.getRecommend());
    statement.g0(4, value.getId());
  }
}
