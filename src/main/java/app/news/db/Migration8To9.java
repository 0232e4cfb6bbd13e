package app.news.db;

import androidx.annotation.NonNull;

public final class Migration8To9 extends i4.a_2 {
  public Migration8To9() {
    super(8, 9);
  }

  @Override
  public final void a(@NonNull final l4.b_2 db) {
    m4.c_2 frameworkDb = (m4.c_2) db;
    frameworkDb.C("ALTER TABLE `news` ADD COLUMN `topic_id` TEXT NOT NULL DEFAULT ''");
    frameworkDb.C("CREATE TABLE IF NOT EXISTS `topic_news` (`news_id` INTEGER NOT NULL, PRIMARY KEY(`news_id`))");
  }
}
