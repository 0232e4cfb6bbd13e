package app.holder

import android.view.View

/** A tap on a category row hands its position and category to the adapter's listener. */
class CategoryClickListener<T>(
    private val holder: CategoryViewHolder,
    private val position: Int,
    private val category: T,
) : (View) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: View) {
        (holder.onClickListener as (Int, T) -> Unit)(position, category)
    }
}
