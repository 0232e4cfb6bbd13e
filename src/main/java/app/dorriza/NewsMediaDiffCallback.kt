/*
 * Tells DiffUtil how to match NewsMedia items: identity comes from getContentSame, and content
 * equality comes from equals.
 */
package app.dorriza

import androidx.recyclerview.widget.DiffUtil
import com.telrenia.android.localnews.model.NewsMedia

class NewsMediaDiffCallback : DiffUtil.ItemCallback<NewsMedia>() {
    @JvmField
    val changePayload = Any()

    override fun areContentsTheSame(oldItem: NewsMedia, newItem: NewsMedia): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: NewsMedia, newItem: NewsMedia): Boolean {
        return oldItem.getContentSame(newItem)
    }

    override fun getChangePayload(oldItem: NewsMedia, newItem: NewsMedia): Any? {
        // The shared marker is returned only when getContentSame is false; otherwise null asks for
        // a full rebind.
        return if (oldItem.getContentSame(newItem)) null else changePayload
    }
}
