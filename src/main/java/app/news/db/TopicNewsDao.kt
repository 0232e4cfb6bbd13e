/*
 * Declares suspend operations for stored TopicNews rows. The default clearCache only calls
 * deleteAll, so resetSequence must be called separately when the id sequence should restart.
 */
package app.news.db

import com.telrenia.android.localnews.model.TopicNews

interface TopicNewsDao {
    suspend fun insertAll(topicNews: List<TopicNews>)

    suspend fun deleteAll()

    /** Restarts the table's id sequence (TopicNewsDaoImpl). */
    suspend fun resetSequence()

    suspend fun clearCache() {
        deleteAll()
    }

    suspend fun getAllTopicNews(): List<TopicNews>
}
