/*
 * Clears the search history by saving an empty list through PrefStore and publishing it to
 * keywordHistory.
 */
package app.search

import app.storage.PrefStore
import kotlinx.coroutines.CoroutineScope

class SearchClearCoroutine(
    private val viewModel: SearchViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var list = ArrayList<String>()
        PrefStore.put("key_cache_search_history_list", list)
        viewModel.keywordHistory.setValue(list)
    }
}
