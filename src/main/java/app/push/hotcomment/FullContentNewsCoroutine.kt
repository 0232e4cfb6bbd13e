/*
 * Stores the news that an FCM push refers to so it can be shown later. Pending pushes of the same
 * notice type are removed first. Then either the cached news for the push id is saved again, or a
 * new News is assembled from the push fields and saved.
 */
package app.push.hotcomment

import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.News
import fcm.FcmNotifyManager

internal suspend fun fullContentNewsCoroutine(push: FcmPush, task: PushNotifyTask) {
    FcmNotifyManager.delFcmPushNewsByNoticeType(push.noticeType)
    val newsId = push.newsId.toLong()
    push.objType
    val config = task.config
    var news = config.getNewsById(newsId)
    if (news == null) {
        push.objType
        // With no cached copy, the push supplies every field, and the news type is set to "push".
        news = News().apply {
            this.newsId = newsId
            title = push.title
            content = push.content
            orgImgUrl = push.imgUrl
            imgUrl = push.imgUrl
            mediaName = push.mediaName
            commentCount = push.commentCount
            readCount = push.readCountToInt
            likeCount = push.likeCountToInt
            newsType = "push"
            this.objType = push.objTypeToInt
            userContentJson = push.userContentJson
            electionContentJson = push.electionContentJson
        }
        config.saveNews(news)
    } else {
        news.objType
        // An existing entry is saved again unchanged.
        config.saveNews(news)
    }
}

/**
 * These expose the push getters as properties for the apply block above.
 */
private val FcmPush.readCountToInt get() = getReadCountToInt()
private val FcmPush.likeCountToInt get() = getLikeCountToInt()
private val FcmPush.objTypeToInt get() = getObjTypeToInt()
