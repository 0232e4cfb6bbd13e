/*
 * Builds a version 6 news database by hand with a plain SQLite helper, inserts one row, applies
 * NewsMigrations.migration6to7 directly to that open database and reads the row back with the new
 * voice_id column.
 */
package app.news.db

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewsMigrationTest {

    @Test
    fun migration6to7AddsVoiceIdAndKeepsRows() {
        val config = SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
            .name("news-v6.db")
            .callback(object : SupportSQLiteOpenHelper.Callback(6) {
                // Creates the news table as it stood at version 6, without voice_id.
                override fun onCreate(db: SupportSQLiteDatabase) {
                    db.execSQL("CREATE TABLE news (`news_id` INTEGER NOT NULL, `title` TEXT NOT NULL DEFAULT '', `is_read` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                }

                // Left empty because the migration is applied by hand below rather than through
                // the helper's version change.
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            })
            .build()
        val helper = FrameworkSQLiteOpenHelperFactory().create(config)
        val db = helper.writableDatabase
        db.execSQL("INSERT INTO news (news_id, title, is_read) VALUES (?, ?, ?)", arrayOf<Any>(42L, "Harbour reopens", 1))

        // The database is still at version 6 here; the migration alone must add the column.
        NewsMigrations.migration6to7.migrate(db)

        db.query("SELECT news_id, title, is_read, voice_id FROM news").use { c ->
            assertEquals(1, c.count)
            c.moveToFirst()
            assertEquals(42L, c.getLong(0))
            assertEquals("Harbour reopens", c.getString(1))
            assertEquals(1, c.getInt(2))
            // An existing row reads voice_id as an empty string, so the migration must fill old
            // rows with an empty string.
            assertEquals("", c.getString(3))
        }
        // Closing the helper also closes db, which was taken from it.
        helper.close()
    }
}
