/*
 * Room DAO that stores one election schedule per call and reads the schedule for an election type.
 */
package app.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import com.telrenia.android.localnews.model.election.ElectionSchedule

@Dao
interface ElectionScheduleDao {

    /**
     * REPLACE overwrites a stored schedule with the same primary key.
     */
    @Insert(onConflict = REPLACE)
    suspend fun insertElectionSchedule(schedules: ElectionSchedule)

    /**
     * Returns null when no schedule exists for the type; if several rows match, Room returns only
     * the first.
     */
    @Query("select * from election_schedule where electionType=:electionType")
    suspend fun getElectionSchedule(electionType: Int): ElectionSchedule?

    @Query("update votes set updateTime=0 where id=:entityId")
    suspend fun deleteElectionSchedule(entityId: Long)
}
