package app.news.db;

import androidx.annotation.NonNull;

public final class Migration11To12 extends i4.a_2 {
  public Migration11To12() {
    super(11, 12);
  }

  @Override
  public final void a(@NonNull final l4.b_2 db) {
    m4.c_2 frameworkDb = (m4.c_2) db;
    frameworkDb.C("ALTER TABLE `news` ADD COLUMN `share_count` INTEGER NOT NULL DEFAULT 0");
    frameworkDb.C("ALTER TABLE `news` ADD COLUMN `is_liked` INTEGER NOT NULL DEFAULT 0");
    frameworkDb.C("ALTER TABLE `news` ADD COLUMN `read_count` INTEGER NOT NULL DEFAULT 0");
  }
}
