/*
 * Writes one LocalizationTagNews per bind as an INSERT OR REPLACE into localization_tag_news,
 * binding news_id, tag_id, recommend and id in that order.
 */
package app.news.db;

import com.telrenia.android.localnews.model.LocalizationTagNews;

public final class LocalizationTagNewsInsertAdapter extends androidx.room.EntityInsertionAdapter {
  public LocalizationTagNewsInsertAdapter(androidx.room.RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `localization_tag_news` (`news_id`,`tag_id`,`recommend`,`id`) VALUES (?,?,?,nullif(?, 0))";
  }

  @Override
  public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object object) {
    final LocalizationTagNews value = (LocalizationTagNews) object;
    statement.bindLong(1, value.getNewsId());
    // A null tag is bound as SQL NULL, not as a string.
    if (value.getTagId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.getTagId());
    }
    statement.bindLong(3, value.getRecommend());
    // nullif turns an id of 0 into NULL, so SQLite picks a new id; any other value, for example
    // 12, overwrites the row that has id 12.
    statement.bindLong(4, value.getId());
  }
}
