package app.news.db;

public final class PushConfigDeleteAllQuery extends h4.f0_2 {
    public PushConfigDeleteAllQuery(h4.z_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String b() {
        return "DELETE FROM push_config ";
    }
}
