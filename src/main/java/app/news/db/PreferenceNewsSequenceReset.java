package app.news.db;

import h4.f0_2;
import h4.z_2;

public final class PreferenceNewsSequenceReset extends f0_2 {
    public PreferenceNewsSequenceReset(final z_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='preference_news'";
    }
}
