package app.news.db;

import h4.f0_2;
import h4.z_2;

public final class DeleteByNoticeTypeQuery extends f0_2 {
    public DeleteByNoticeTypeQuery(z_2 db) {
        super(db);
    }

    @Override
    public final String b() {
        final String query = "DELETE FROM fcm_push where notice_type = ?";
        return query;
    }
}
