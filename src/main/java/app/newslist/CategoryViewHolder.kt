/*
 * Renders one category text item. setSelectedState swaps between the t1/c1 and t2/c2 color pairs,
 * and setStyle keeps the t2 text color and picks one of two drawable backgrounds. onClickListener
 * receives the row position and the category.
 */
package app.newslist

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextItemBinding
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.NewsTopCategory

class CategoryViewHolder(
    val context: Context,
    val binding: TextItemBinding,
    val onClickListener: (position: Int, data: NewsTopCategory) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun setSelectedState(selected: Boolean) {
        if (selected) {
            binding.root.setTextColor(ContextCompat.getColor(context, R.color.t1))
            binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.c1))
        } else {
            binding.root.setTextColor(ContextCompat.getColor(context, R.color.t2))
            binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.c2))
        }
    }

    /**
     * setBackgroundColor in setSelectedState replaces this drawable with a plain color, so the
     * later of the two calls decides the background.
     */
    fun setStyle(reverse: Boolean) {
        binding.root.setTextColor(ContextCompat.getColor(context, R.color.t2))
        if (!reverse) {
            binding.root.setBackgroundResource(R.drawable.ic_shape_discovery_1)
        } else {
            binding.root.setBackgroundResource(R.drawable.ic_shape_discovery_2)
        }
    }

}
