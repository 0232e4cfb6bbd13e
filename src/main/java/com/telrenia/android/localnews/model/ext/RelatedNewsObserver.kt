/*
 * Observes related-news results for a news detail screen. For types 0 to 2, reference is treated
 * as a function and receives the value. For any other type, reference is treated as a
 * NewsDetailBaseFragment and the value as a nullable List<News>. That list is appended as one
 * RelatedNewsItem to the fragment's paragraph list, and then the fragment's loadContinueNews runs.
 */
package com.telrenia.android.localnews.model.ext

import androidx.lifecycle.Observer
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment

class RelatedNewsObserver<T>(
    val reference: Any,
    val type: Int
) :
    Observer<T> {

    override fun onChanged(related: T) {
        when (type) {
            0 -> (reference as (T) -> Unit).invoke(related)
            1 -> (reference as (T) -> Unit).invoke(related)
            2 -> (reference as (T) -> Unit).invoke(related)
            else -> {
                val fragment = reference as NewsDetailBaseFragment<*>
                val items = related as List<News>?
                val news = fragment.news ?: return
                // One related item is enough only for AI news; for example, a single item for
                // non-AI news skips the append but still reaches loadContinueNews.
                if (!items.isNullOrEmpty() && (items.size >= 2 || news.isAiNews())) {
                    val adapter = fragment.paragraphAdapter
                    if (adapter != null) {
                        val itemList = adapter.currentList.toMutableList()
                        // Related news are only appended once the closing paragraph is present
                        val lastParagraphs =
                            itemList.filter { it is ParagraphModel.NewsLastParagraph || it is ParagraphModel.NewsComplianceDisplayLastParagraph }
                        // Returning here, like a null news, also skips loadContinueNews.
                        if (lastParagraphs.isEmpty()) return
                        try {
                            val item = ParagraphModel.RelatedNewsItem(items, news.isAiNews())
                            itemList.add(itemList.size, item)
                            // allParagraphList only gets the item when it already holds entries.
                            if (fragment.allParagraphList.size > 0) {
                                fragment.allParagraphList.add(fragment.allParagraphList.size, item)
                            }
                            adapter.submitList(itemList)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            e.message
                        }
                    }
                }
                fragment.loadContinueNews()
            }
        }
    }
}
