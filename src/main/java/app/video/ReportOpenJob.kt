/*
 * Reports that a news item was opened by sending its type, id, category, tags and viewing seconds
 * through the user service request flow, then collecting that flow.
 */
package app.video

import app.network.api.UserServiceProvider
import com.telrenia.android.localnews.model.News

internal suspend fun reportOpen(news: News, second: Long) {
    UserServiceProvider.collect(UserServiceProvider.requestFlow {
        val requestBodyMap = HashMap<String, Any?>()
        requestBodyMap["obj_type"] = news.objType
        requestBodyMap["news_id"] = news.newsId
        requestBodyMap["type"] = 3
        requestBodyMap["category_id"] = news.categoryId
        requestBodyMap["tags"] = news.tags
        requestBodyMap["source"] = 9
        requestBodyMap["second"] = second
        // The cast is unchecked, so null fields such as missing tags still stay in the map passed
        // on.
        @Suppress("UNCHECKED_CAST")
        openNews(requestBodyMap as HashMap<String, Any>)
    })
}
