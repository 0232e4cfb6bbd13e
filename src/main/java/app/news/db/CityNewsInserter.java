/*
 * Writes CityNews objects into city_news for CityNewsDaoImpl. It binds the news id, the city name
 * and the id in the placeholder order of its INSERT.
 */
package app.news.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrenia.android.localnews.model.CityNews;

public final class CityNewsInserter extends EntityInsertionAdapter<CityNews> {
    public CityNewsInserter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // INSERT OR REPLACE deletes any row that clashes on a unique key before inserting. nullif
        // turns an id of 0 into NULL, so SQLite assigns a fresh row id; for example, id 0 gets the
        // next id, while id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `city_news` (`news_id`,`city_name`,`id`) VALUES (?,?,nullif(?, 0))";
    }

    @Override
    public void bind(final SupportSQLiteStatement stmt, final CityNews value) {
        stmt.bindLong(1, value.getNewsId());
        // A null city name is bound as SQL NULL in slot 2.
        if (value.getCityName() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getCityName());
        }
        stmt.bindLong(3, value.getId());
    }
}
