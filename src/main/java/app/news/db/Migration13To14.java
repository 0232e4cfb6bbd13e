package app.news.db;

import androidx.annotation.NonNull;

public final class Migration13To14 extends i4.a_2 {
  public Migration13To14() {
    super(13, 14);
  }

  @Override
  public final void a(@NonNull l4.b_2 db) {
    m4.c_2 frameworkDb = (m4.c_2) db;
    frameworkDb.C("ALTER TABLE `news` ADD COLUMN `area_keywords` TEXT NOT NULL DEFAULT ''");
    frameworkDb.C("CREATE TABLE IF NOT EXISTS `offline_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
  }
}
