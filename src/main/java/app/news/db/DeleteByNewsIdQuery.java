package app.news.db;

import h4.f0_2;
import h4.z_2;

public final class DeleteByNewsIdQuery extends f0_2 {
    public DeleteByNewsIdQuery(z_2 db) {
        super(db);
    }

    @Override
    public final String b() {
        final String query = "DELETE FROM fcm_push where news_id = ?";
        return query;
    }
}
