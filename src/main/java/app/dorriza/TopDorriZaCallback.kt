/*
 * Diff callback for the top-news list that covers only the HottestNews and TopNews subtypes; any
 * other subtype, or a mixed pair, is neither the same item nor equal in content.
 */
package app.dorriza

import androidx.recyclerview.widget.DiffUtil
import com.telrenia.android.localnews.model.TopNewsModel
import java.util.Objects

class TopDorriZaCallback : DiffUtil.ItemCallback<TopNewsModel>() {
    override fun areContentsTheSame(oldItem: TopNewsModel, newItem: TopNewsModel): Boolean {
        // Content equality defers to getContentSame on the wrapped news.
        return if (oldItem is TopNewsModel.HottestNews && newItem is TopNewsModel.HottestNews) {
            (newItem.news.getContentSame(oldItem.news))
        } else if (oldItem is TopNewsModel.TopNews && newItem is TopNewsModel.TopNews) {
            (newItem.news.getContentSame(oldItem.news))
        } else {
            false
        }
    }

    override fun getChangePayload(oldItem: TopNewsModel, newItem: TopNewsModel): Any? {
        val old = oldItem
        val new = newItem
        return if (!areContentsTheSame(old, new)) {
            old.toString()
            Objects.toString(new)
            "changeItem"
        } else {
            null
        }
    }

    override fun areItemsTheSame(oldItem: TopNewsModel, newItem: TopNewsModel): Boolean {
        // Identity requires both newsId and id of the wrapped news to match, so two entries with
        // the same newsId but a different id are distinct items.
        return if (oldItem is TopNewsModel.HottestNews && newItem is TopNewsModel.HottestNews) {
            (newItem.news.newsId == oldItem.news.newsId && newItem.news.id == oldItem.news.id)
        } else if (oldItem is TopNewsModel.TopNews && newItem is TopNewsModel.TopNews) {
            (newItem.news.newsId == oldItem.news.newsId && newItem.news.id == oldItem.news.id)
        } else {
            false
        }
    }
}
