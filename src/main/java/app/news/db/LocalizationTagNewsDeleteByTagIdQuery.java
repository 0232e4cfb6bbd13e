package app.news.db;

public final class LocalizationTagNewsDeleteByTagIdQuery extends h4.f0_2 {
  public LocalizationTagNewsDeleteByTagIdQuery(h4.z_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    final String _query = "DELETE FROM localization_tag_news where tag_id = ?";
    return _query;
  }
}
