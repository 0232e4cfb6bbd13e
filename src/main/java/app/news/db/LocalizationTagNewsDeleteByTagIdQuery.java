/*
 * Supplies the reusable DELETE statement that removes every localization_tag_news row whose tag_id
 * equals the single bound argument.
 */
package app.news.db;

public final class LocalizationTagNewsDeleteByTagIdQuery extends androidx.room.SharedSQLiteStatement {
  public LocalizationTagNewsDeleteByTagIdQuery(androidx.room.RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM localization_tag_news where tag_id = ?";
    return _query;
  }
}
