package app.home.push

import app.city.NoticeAdapter
import app.home.jobs.NoticeViewModel
import com.telrenia.android.localnews.model.Notice
import com.telrenia.android.localnews.model.NoticeModel

/**
 * Drops the notice rows a remind change took away: for NOTICE_TOGGLE the rows of one comment or
 * reply (param = listOf(commentId, replyId)), for NOTICE_TOGGLE_REPLIES the rows whose fields match
 * every entry of the request's map (keys as the server names them: news_id, comment_id, reply_id).
 */
fun NoticeAdapter.removeViewsByParam(kind: Int, param: Any?) {
    val matches: (Notice) -> Boolean = when (kind) {
        NoticeViewModel.NOTICE_TOGGLE -> {
            val ids = (param as? List<*>).orEmpty()
            val commentId = ids.getOrNull(0) as? Long
            val replyId = ids.getOrNull(1) as? Long
            { it.commentId == commentId && it.replyId == replyId }
        }
        NoticeViewModel.NOTICE_TOGGLE_REPLIES -> {
            val map = (param as? Map<*, *>).orEmpty()
            { notice ->
                map.isNotEmpty() && map.all { (key, value) ->
                    val field = when (key) {
                        "news_id" -> notice.newsId
                        "comment_id" -> notice.commentId
                        "reply_id" -> notice.replyId
                        else -> return@all true
                    }
                    value.toString() == field.toString()
                }
            }
        }
        else -> { _ -> false }
    }
    val kept = items.filterNot { it is NoticeModel.NoticeItem && matches(it.notice) }
    if (kept.size != items.size) setItems(kept)
}
