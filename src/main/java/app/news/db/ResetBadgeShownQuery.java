package app.news.db;

public final class ResetBadgeShownQuery extends h4.f0_2 {
    public ResetBadgeShownQuery(h4.z_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "UPDATE push_news_record SET badge_shown = 0";
    }
}
