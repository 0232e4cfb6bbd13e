package app.news.db;

public final class PushNewsDeleteType3Query extends h4.f0_2 {
    public PushNewsDeleteType3Query(h4.z_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM push_news_record WHERE obj_type = 3";
    }
}
