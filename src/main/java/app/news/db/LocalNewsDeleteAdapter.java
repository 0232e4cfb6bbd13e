package app.news.db;

public final class LocalNewsDeleteAdapter extends h4.f0_2 {
    public LocalNewsDeleteAdapter(h4.z_2 db) {
        super(db);
    }

    @Override
    public final String b() {
        return "DELETE FROM local_news";
    }
}
