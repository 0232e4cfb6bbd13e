/*
 * Reveals the divider line on every recommended-news paragraph in the fragment's adapter. Each
 * model is changed in place, and its row is notified with a "showLine" payload so it can be
 * rebound partially. Nothing happens when the adapter is null or empty.
 */
package app.newsdetail

import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment

internal class ShowRecommendLinesTask(private val fragment: NewsDetailBaseFragment<ViewBinding>) :
    () -> Unit {
    override fun invoke() {
        val adapter = fragment.paragraphAdapter
        if (adapter != null && adapter.currentList.size > 0) {
            adapter.currentList.forEachIndexed { index, it ->
                if (it is ParagraphModel.RecommendNews) {
                    it.hideLine = false
                    adapter.notifyItemChanged(index, "showLine")
                }
            }
        }
    }
}
