package app.news.db;

import h4.f0_2;
import h4.z_2;

public final class DeleteAllQuery extends f0_2 {
    public DeleteAllQuery(z_2 db) {
        super(db);
    }

    @Override
    public final String b() {
        final String query = "DELETE FROM fcm_push";
        return query;
    }
}
