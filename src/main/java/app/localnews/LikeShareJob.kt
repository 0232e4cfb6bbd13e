package app.localnews

import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.CoroutineScope

/**
 * The local news page's like/share update: copies the event's counts and like state onto every
 * row of that news and redraws those rows with the "like_share" payload. The third argument is
 * the unused continuation slot its caller passes as null.
 */
class LikeShareJob(
    val fragment: LocalNewsFragment,
    val event: LikeShareEvent,
    @Suppress("UNUSED_PARAMETER") unused: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val adapter = fragment.newsAdapter ?: return
        adapter.currentList.forEachIndexed { index, item ->
            val news = when (item) {
                is NewsModel.CommonNewsItem -> item.news
                is NewsModel.HotCommentNewsItem -> item.news
                is NewsModel.ElectionDiscussItem -> item.news
                is NewsModel.NorPostItem -> item.news
                else -> return@forEachIndexed
            }
            if (news.newsId != event.news.newsId) return@forEachIndexed
            when (item) {
                // Discussion and post rows carry their counts in their content.
                is NewsModel.ElectionDiscussItem -> {
                    news.electionContentJson = event.news.electionContentJson
                    news.electionContent = event.news.electionContent
                }
                is NewsModel.NorPostItem -> {
                    news.userContentJson = event.news.userContentJson
                    news.userContent = event.news.userContent
                }
                else -> {
                    news.likeCount = event.news.likeCount
                    news.shareCount = event.news.shareCount
                }
            }
            news.isLiked = event.news.isLiked
            news.readCount = event.news.readCount
            adapter.notifyItemChanged(index, "like_share")
        }
    }
}
