package app.news.db;

public final class PushNewsDeleteOtherQuery extends h4.f0_2 {
    public PushNewsDeleteOtherQuery(h4.z_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM push_news_record WHERE obj_type != 3";
    }
}
