/*
 * Marks each item on a deep-link recommendation page as a popular recommendation, uses its media
 * id as its news type and saves it. A null list skips the saving, and both paths then request the
 * deep-link hot word recommendations.
 */
package app.home.jobs

import home.NewsViewModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.PageResponse

suspend fun NewsViewModel.`applyDeepLinkRecommend`(response: PageResponse<News>) {
    val newsList = response.list
    if (newsList == null) {
        `getDeepLinkHotWordRecommendNews`()
        return
    }
    for (news in newsList) {
        news.type = NewsModel.TYPE_POP_RECOMMEND
        news.newsType = news.mediaId.toString()
        `repository`.saveNews(news, false, false)
        news.toString()
    }
    `getDeepLinkHotWordRecommendNews`()
}
