/*
 * Loads news media categories on the IO dispatcher with the app error handler, then posts them to
 * the view model's categories LiveData.
 */
package app.settings

import app.util.AppDispatchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadCategoriesCoroutine(private val viewModel: PreferenceViewModel) {
    suspend fun execute() {
        withContext(Dispatchers.IO + AppDispatchers.errorHandler) {
            val staticCategories = viewModel.repository.getNewsMediaCategoryList(true)
            // The result of getNewsMediaCategoryList(true) is used when it is non-empty; otherwise
            // the result of the false call is posted, even if it is empty.
            if (staticCategories.isNotEmpty()) {
                viewModel.categories.postValue(staticCategories)
            } else {
                viewModel.categories.postValue(
                    viewModel.repository.getNewsMediaCategoryList(false)
                )
            }
        }
    }
}
