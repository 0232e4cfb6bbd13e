/*
 * Forwards a tap to the holder's listener with the position and category captured at creation,
 * ignoring the tapped view.
 */
package app.newslist

import android.view.View
import com.telrenia.android.localnews.network.rsp.NewsTopCategory

class TopCategoryClickListener(private val adapter: CategoryViewHolder, private val position: Int, private val category: NewsTopCategory): (View) -> Unit {
    override fun invoke(view: View) {
        adapter.onClickListener(position, category)
    }
}
