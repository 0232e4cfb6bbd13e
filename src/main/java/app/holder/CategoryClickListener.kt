package app.holder

import android.view.View
import com.telrenia.android.localnews.network.rsp.NewsTopCategory

/** A tap on a category row hands its position and category to the adapter's listener. */
class CategoryClickListener(
    private val holder: CategoryViewHolder,
    private val position: Int,
    private val category: NewsTopCategory,
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onClickListener(position, category)
    }
}
