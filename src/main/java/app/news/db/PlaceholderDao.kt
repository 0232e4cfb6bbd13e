/*
 * Declares a Room DAO with no queries, so the generated implementation offers nothing to call.
 */
package app.news.db

import androidx.room.Dao

@Dao
interface PlaceholderDao {

}
