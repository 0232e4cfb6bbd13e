/*
 * Writes one TopicNews per bind as an INSERT OR REPLACE. nullif maps a bound id of 0 to NULL, so
 * SQLite assigns a new id, while a non-zero id such as 5 replaces the row that holds id 5.
 */
package app.news.db;

import com.telrenia.android.localnews.model.TopicNews;

public final class TopicNewsInsertAdapter extends androidx.room.EntityInsertionAdapter {
  public TopicNewsInsertAdapter(androidx.room.RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `topic_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
  }

  @Override
  public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object object) {
    final TopicNews value = (TopicNews) object;
    statement.bindLong(1, value.getNewsId());
    statement.bindLong(2, value.getId());
  }
}
