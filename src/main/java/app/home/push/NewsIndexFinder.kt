/*
 * Finds the position of the news entry with the given id in the fragment's topic list, or -1 when
 * it is absent or the list is null.
 */
package app.home.push

import topic.TopicConfig

class NewsIndexFinder
(private val fragment: PushNewsFragment, private val newsId: Long) {

    suspend fun invokeSuspend(): Int {
        val topics = fragment.topicList?.items
        val position = topics?.indexOfFirst {
            it is TopicConfig.NewsEntry && it.news.newsId == newsId
        } ?: -1
        return position
    }
}
