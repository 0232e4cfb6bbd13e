package app.news.db;

public final class SearchVideoNewsDeleteByKeyAdapter extends h4.f0_2 {
    public SearchVideoNewsDeleteByKeyAdapter(h4.z_2 db) {
        super(db);
    }

    @Override
    public final String b() {
        return "DELETE FROM search_video_news WHERE search_key =?";
    }
}
