package app.news.db;

public final class LocalizationTagNewsResetSequenceQuery extends h4.f0_2 {
  public LocalizationTagNewsResetSequenceQuery(h4.z_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    final String _query = "UPDATE sqlite_sequence SET seq = 0 WHERE name='localization_tag_news'";
    return _query;
  }
}
