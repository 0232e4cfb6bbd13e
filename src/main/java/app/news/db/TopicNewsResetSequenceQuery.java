/*
 * Supplies an UPDATE that sets the sqlite_sequence counter for topic_news to 0; it binds no
 * arguments.
 */
package app.news.db;

public final class TopicNewsResetSequenceQuery extends androidx.room.SharedSQLiteStatement {
  public TopicNewsResetSequenceQuery(androidx.room.RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "UPDATE sqlite_sequence SET seq = 0 WHERE name='topic_news'";
    return _query;
  }
}
