/*
 * Receives a news item with its optional push config and starts loading the news bitmap, passing a
 * builder that shows the notification once the image is ready. Push groups 4 and 9 go to the
 * hot-comment builder with a 94 by 64 image size, and every other group goes to the general
 * builder with 344 by 180. A null config starts nothing.
 */
package com.telrenia.android.localnews.core.push.task

import app.callbacks.PairCallback
import app.push.hotcomment.HotCommentNotifier
import app.push.hotcomment.NotificationBuilderAction
import app.notice.PushNotifier as PushNotificationHelper

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushConfig

class NewsPushCallback(type: Int, private val notifier: PushNotifier) : PairCallback<News, PushConfig?> {

    override fun onPair(newsInfo: News, pushConfig: PushConfig?) {
        val pushId = newsInfo.newsId
        val newsTitle = newsInfo.title
        val pushType = newsInfo.pushType
        val dailyType = pushConfig?.pushType

        if (pushConfig != null) {
            when {
                // Only groups 4 and 9 fall to the else branch, so group 5 takes this one; both
                // branches derive the local event name the same way, from the group and the
                // pushType as a string.
                newsInfo.pushGroup != 4 && newsInfo.pushGroup != 9 -> {
                    val localEvent = notifier.getLocalEventName(newsInfo.pushGroup, newsInfo.pushType.toString())
                    val threadName = Thread.currentThread().name
                    val isOrgImage = newsInfo.isCustomNewsForPush()
                    val orgImgUrl = newsInfo.orgImgUrl
                    val thumbnailUrl = newsInfo.thumbnailUrl
                    val imgUrl = newsInfo.imgUrl
                    val customInfo = newsInfo.getCustomInfoFromJson()
                    val theImgUrl = customInfo?.imgUrl
                    // 大图加载完成再弹出通知
                    PushNotificationHelper.loadNewsBitmap(
                        newsInfo,
                        344f,
                        180f,
                        NotificationBuilderAction(newsInfo, pushConfig, localEvent, notifier)
                    )
                }
                else -> {
                    // 高热评论
                    val localEvent = notifier.getLocalEventName(newsInfo.pushGroup, newsInfo.pushType.toString())
                    PushNotificationHelper.loadNewsBitmap(
                        newsInfo,
                        94f,
                        64f,
                        HotCommentNotifier(newsInfo, pushConfig, localEvent, notifier)
                    )
                }
            }
        }
    }

    override fun onSecond(pushConfig: PushConfig?) {
        val pushType = pushConfig?.pushType
    }
}
