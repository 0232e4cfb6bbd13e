package app.holder

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextItemBinding
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.NewsTopCategory

/**
 * A row of the discovery page's category column (item_discovery_category: one text view).
 * onClickListener takes the row's position and category.
 */
class CategoryViewHolder(
    val context: Context,
    val binding: TextItemBinding,
    val onClickListener: (Int, NewsTopCategory) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    // the selected row shows its text in c5 on the c2 background, the others in t2 on none
    fun setSelected(selected: Boolean) {
        binding.text.isSelected = selected
        binding.text.setTextColor(ContextCompat.getColor(context, if (selected) R.color.c5 else R.color.t2))
        if (selected) binding.text.setBackgroundResource(R.color.c2) else binding.text.background = null
    }

    fun setBold(bold: Boolean) {
        binding.text.typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }
}
