/*
 * Supplies the reusable statement that deletes every row of topic_news, with no arguments to bind.
 */
package app.news.db;

public final class TopicNewsDeleteAllQuery extends androidx.room.SharedSQLiteStatement {
  public TopicNewsDeleteAllQuery(androidx.room.RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM topic_news";
    return _query;
  }
}
