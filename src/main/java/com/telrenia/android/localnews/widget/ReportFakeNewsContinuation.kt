/*
 * Reports a news item as false, picking the endpoint by object type. Discuss items send election
 * feedback with their text, Post items send UGC feedback with their text, and anything else sends
 * an untruth report with the item's link.
 */
package com.telrenia.android.localnews.widget

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import app.network.api.UserServiceProvider

 suspend fun reportFakeNews(news: News) {
    UserServiceProvider.request {
        val body = HashMap<String, String>()

        when (news.objType) {
            ObjTypeEnum.Discuss.type -> {
                body["news_id"] = news.newsId.toString()
                // Missing content is sent as an empty string rather than being left out.
                body["content"] = news.electionContent?.content ?: ""

                this.submitElectionFeedback(body)
            }
            ObjTypeEnum.Post.type -> {
                body["news_id"] = news.newsId.toString()
                body["content"] = news.userContent?.content ?: ""

                this.submitUgcFeedback(body)
            }
            else -> {
                // This branch sends the link URL instead of any text content.
                body["news_id"] = news.newsId.toString()
                body["news_url"] = news.linkUrl

                this.reportUntruthNews(body)
            }
        }
    }
}
