/*
 * Holds the reusable DELETE that removes every city_news row whose city_name equals the bound
 * value. deleteCityNews binds that value and runs it.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CityNewsDeleteByCity extends SharedSQLiteStatement {
    public CityNewsDeleteByCity(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM city_news WHERE city_name =?";
    }
}
