package app.news.db;

public final class TopicNewsResetSequenceQuery extends h4.f0_2 {
  public TopicNewsResetSequenceQuery(h4.z_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    final String _query = "UPDATE sqlite_sequence SET seq = 0 WHERE name='topic_news'";
    return _query;
  }
}
