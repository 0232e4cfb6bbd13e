package app.news.db;

import h4.f0_2;
import h4.z_2;

public final class PreferenceNewsDeleteByCategory extends f0_2 {
    public PreferenceNewsDeleteByCategory(final z_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM preference_news WHERE category_id =?";
    }
}
