/*
 * Shows the like guide only when the activity's news exists and isLiked equals 0.
 */
package app.newsdetail

import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

fun likeCheckTask(activity: NewsDetailActivity) {
    val newsDetail = activity.news
    if (newsDetail != null && newsDetail.isLiked == 0) {
        activity.binding().likeView.showLikeGuide()
    }
}
