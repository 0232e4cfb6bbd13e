package app.news.db;

public final class TopicNewsDeleteAllQuery extends h4.f0_2 {
  public TopicNewsDeleteAllQuery(h4.z_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    final String _query = "DELETE FROM topic_news";
    return _query;
  }
}
