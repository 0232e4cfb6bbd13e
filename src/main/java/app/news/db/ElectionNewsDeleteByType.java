package app.news.db;

import h4.f0_2;
import h4.z_2;

public final class ElectionNewsDeleteByType extends f0_2 {
    public ElectionNewsDeleteByType(final z_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM election_news where type =?";
    }
}
