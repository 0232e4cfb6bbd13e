/*
 * Room DAO for comment records, read per news item either in full or in pages of 20, newest id
 * first, optionally limited to one user.
 */
package app.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.telrenia.android.localnews.model.CommentRecord

@Dao
interface CommentDao {

    /**
     * Uses Room's default ABORT strategy, so inserting a comment whose primary key already exists
     * throws.
     */
    @Insert
    suspend fun insertComment(comment: CommentRecord)

    @Query("select * from comment where newsId=:id order by id desc")
    suspend fun getCommentsByNews(id: Long): List<CommentRecord>

    /**
     * page is 1-based: page 1 gives offset 0, page 3 gives offset (3-1)*20 = 40.
     */
    @Query("select * from comment where newsId=:id order by id desc limit 20 offset (:page-1)*20 ")
    suspend fun getCommentsPage(id: Long, page: Long): List<CommentRecord>

    @Query("select * from comment where userId=:userId and newsId=:id order by id desc limit 20 offset (:page-1)*20")
    suspend fun getCommentsByUser(userId: Long, id: Long, page: Long): List<CommentRecord>
}
