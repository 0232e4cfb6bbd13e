/*
 * When the long-news desk widget is added, removes the add-widget tip rows from the owning
 * fragment's paragraph list.
 */
package app.newsdetail

import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.core.eventbus.AddWidgetEvent
import com.telrenia.android.localnews.deskwidget.LongNewsDeskWidget
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment

class LongNewsWidgetFilter(
    private val owner: NewsDetailBaseFragment<*>
) : (AddWidgetEvent) -> Unit {
    override fun invoke(event: AddWidgetEvent) {
        // Events for other widget classes are ignored, as is a missing or empty adapter.
        if (event.className == LongNewsDeskWidget::class.java.name && owner.paragraphAdapter != null && owner.paragraphAdapter?.itemCount ?: 0 > 0) {
            owner.paragraphAdapter?.let {
                val currentList = it.currentList.toMutableList()
                val newList = currentList.filter { item ->
                    item !is ParagraphModel.AddNewsDeskWidgetTipModel
                }
                // Submits only when a tip row was removed, so an unchanged list is not handed to
                // the adapter again.
                if (currentList.size != newList.size) {
                    it.submitList(newList)
                }
            }
        }
    }
}
