package app.home.push

import androidx.sqlite.db.SimpleSQLiteQuery
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.PushNewsRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The stored push records of one type (push_news_record), newest first: the push history list. */
suspend fun NewsDb.queryPushRecords(type: String): List<PushNewsRecord> = withContext(Dispatchers.IO) {
    query(SimpleSQLiteQuery("SELECT * FROM push_news_record WHERE type = ? ORDER BY id DESC", arrayOf<Any>(type))).use { c ->
        val list = ArrayList<PushNewsRecord>()
        fun str(name: String) = c.getString(c.getColumnIndexOrThrow(name)) ?: ""
        fun long(name: String) = c.getLong(c.getColumnIndexOrThrow(name))
        while (c.moveToNext()) {
            list.add(
                PushNewsRecord(
                    newsId = long("news_id"),
                    title = str("title"),
                    content = str("content"),
                    imgUrl = str("img_url"),
                    commentCount = long("comment_count").toInt(),
                    newsType = str("news_type"),
                    type = str("type"),
                    pushShowTime = long("push_show_time"),
                    badgeShown = long("badge_shown").toInt(),
                    objType = long("obj_type").toInt(),
                    mediaName = str("media_name"),
                    likeCount = str("like_count"),
                    readCount = str("read_count"),
                    userContentJson = str("user_content"),
                    electionContentJson = str("election_content"),
                ).apply { id = long("id") }
            )
        }
        list
    }
}
