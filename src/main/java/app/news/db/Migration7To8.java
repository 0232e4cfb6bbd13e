package app.news.db;

import androidx.annotation.NonNull;

public final class Migration7To8 extends i4.a_2 {
  public Migration7To8() {
    super(7, 8);
  }

  @Override
  public final void a(@NonNull final l4.b_2 db) {
    m4.c_2 frameworkDb = (m4.c_2) db;
    frameworkDb.C("ALTER TABLE `news` ADD COLUMN `push_shown` INTEGER NOT NULL DEFAULT 0");
    frameworkDb.C("ALTER TABLE `news` ADD COLUMN `thumbnail_url` TEXT NOT NULL DEFAULT ''");
  }
}
