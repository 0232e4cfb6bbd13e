/*
 * Marks a category checked and reports it to the host's select listener with true.
 */
package app.city

import com.telrenia.android.localnews.network.rsp.NewsCategory

class CategoryCheckAction(
    private val host: PreferenceAdapter2
) : (NewsCategory) -> Unit {

    override fun invoke(category: NewsCategory) {
        category.isCheck = true
        host.selectListener.invoke(category, true)
    }
}
