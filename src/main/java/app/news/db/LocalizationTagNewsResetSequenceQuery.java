/*
 * Supplies an UPDATE that sets the sqlite_sequence counter for localization_tag_news to 0; it
 * binds no arguments.
 */
package app.news.db;

public final class LocalizationTagNewsResetSequenceQuery extends androidx.room.SharedSQLiteStatement {
  public LocalizationTagNewsResetSequenceQuery(androidx.room.RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "UPDATE sqlite_sequence SET seq = 0 WHERE name='localization_tag_news'";
    return _query;
  }
}
