/*
 * Toggles one category's follow state. On the IO dispatcher it copies the stored preference
 * category ids, removes the category's id if it is selected and adds it otherwise, then hands the
 * new list to the view model.
 */
package app.settings

import app.network.api.UserCenter
import com.telrenia.android.localnews.network.rsp.NewsCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FollowCategoryChangeCoroutine(
    private val viewModel: PreferenceViewModel,
    private val category: NewsCategory
) {
    suspend fun execute() {
        val result = withContext(Dispatchers.IO) {
            val isSelected = viewModel.isCategorySelected(category)
            // A null stored list starts an empty one, so the first follow yields a list holding
            // only this id.
            val selectedCategories = UserCenter.getPreferenceCategoryIds()?.toMutableList()
                ?: mutableListOf()
            if (isSelected) {
                selectedCategories.removeIf { it == category.id }
            } else {
                selectedCategories.add(category.id)
            }
            selectedCategories
        }
        // Runs after withContext returns, back on the caller's context.
        viewModel.updatePreferenceCategories(result)
    }
}
