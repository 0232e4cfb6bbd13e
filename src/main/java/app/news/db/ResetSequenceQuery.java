package app.news.db;

import h4.f0_2;
import h4.z_2;

public final class ResetSequenceQuery extends f0_2 {
    public ResetSequenceQuery(z_2 db) {
        super(db);
    }

    @Override
    public final String b() {
        final String query = "UPDATE sqlite_sequence SET seq = 0 WHERE name='fcm_push'";
        return query;
    }
}
