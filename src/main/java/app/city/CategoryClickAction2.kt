package app.city

import com.telrenia.android.localnews.network.rsp.NewsCategory

/**
 * Click on a category of the selected block (shown) of PreferenceAdapter2: the category is
 * unchecked before the listener runs, the counterpart of CategoryCheckAction.
 */
class CategoryClickAction2(
    private val shown: List<NewsCategory>,
    private val host: PreferenceAdapter2
) : (NewsCategory) -> Unit {
    override fun invoke(category: NewsCategory) {
        category.isCheck = false
        host.selectListener.invoke(category, false)
    }
}
