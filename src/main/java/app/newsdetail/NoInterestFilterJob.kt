/*
 * Filters the fragment adapter's current paragraph list against the news id in a NoInterestedEvent
 * and submits the result as a new list.
 */
package app.newsdetail

import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment

/**
 * 收到不感兴趣事件时从列表中剔除对应新闻
 */
class NoInterestFilterJob(
    private val fragment: NewsDetailBaseFragment<*>,
    private val event: NoInterestedEvent
) {
    fun execute(content: Any?) {
        val newContent = ArrayList<ParagraphModel>()
        // Only NorPostItem and RecommendCommonNews entries are compared by news id; every other
        // paragraph type is kept in its place. With a null adapter, nothing is read or submitted.
        fragment.paragraphAdapter?.currentList?.forEach { paragraphModel ->
            when (paragraphModel) {
                is ParagraphModel.NorPostItem -> {
                    if (event.newsId != paragraphModel.news.newsId) {
                        newContent.add(paragraphModel)
                    }
                }
                is ParagraphModel.RecommendCommonNews -> {
                    if (event.newsId != paragraphModel.news.newsId) {
                        newContent.add(paragraphModel)
                    }
                }
                else -> newContent.add(paragraphModel)
            }
        }
        // Example: with items A (news 5), a header and B (news 7), and event id 5, the submitted
        // list is header, B.
        fragment.paragraphAdapter?.submitList(newContent)
    }
}
