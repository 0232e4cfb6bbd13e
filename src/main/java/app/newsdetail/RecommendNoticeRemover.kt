/*
 * Drops every RecommendNewsNotice row from the host's paragraph list when a notice-hide event
 * arrives. A null or empty adapter is left alone, and a new list is submitted only if at least one
 * row was removed.
 */
package app.newsdetail

import com.telrenia.android.localnews.core.eventbus.DetailNoticeHideEvent
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment

class RecommendNoticeRemover(private val host: NewsDetailBaseFragment<*>) : (DetailNoticeHideEvent) -> Unit {
    override fun invoke(event: DetailNoticeHideEvent) {
        val adapter = host.paragraphAdapter
        if (adapter != null && adapter.itemCount > 0) {
            val items = adapter.currentList.toMutableList()
            val filtered = items.filter {
                it !is ParagraphModel.RecommendNewsNotice
            }
            if (items.size != filtered.size) {
                adapter.submitList(filtered)
            }
        }
    }
}
