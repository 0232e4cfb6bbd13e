/*
 * Binds one plain-text paragraph of an article, sized from a font level with a base of 17.
 */
package app.news.viewholder

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ParagraphItemBinding
import app.util.setTextSizeByLevel

class NewsParagraphViewHolder(
    val context: FragmentActivity,
    val binding: ParagraphItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun setMoreContent(newsContent: String, level: Int) {
        binding.moreContent.setTextSizeByLevel(level, 17)
        // A paragraph that is exactly one newline is shown as empty text.
        binding.moreContent.text = if (TextUtils.equals("\n", newsContent)) "" else newsContent
    }
}
