/*
 * Click handler that passes its category to the host's unSelectListener, except when the category
 * id is 0.
 */
package app.city

import android.view.View
import com.telrenia.android.localnews.network.rsp.NewsCategory

class CategoryClickAction(private val category: NewsCategory, private val host: PreferenceAdapter) : (View)->Unit {
    override fun invoke(it: View) {
        if (category.id != 0) {
            host.unSelectListener(category)
        }
    }
}
