package app.news.db;

public final class SequenceResetAdapter extends h4.f0_2 {
    public SequenceResetAdapter(h4.z_2 db) {
        super(db);
    }

    @Override
    public final String b() {
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='local_news'";
    }
}
