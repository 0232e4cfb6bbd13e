/*
 * Empties the search history: one new empty list is both saved under the history key and set on
 * the keyword LiveData.
 */
package app.localevent.actions

import app.storage.PrefStore

class ClearSearchHistoryCoroutine(
    val viewModel: SearchEventViewModel
) {
    fun run() {
        viewModel.keywordListLiveData.value = mutableListOf<String>().also {
            PrefStore.put(
                "key_cache_search_history_event_list", it
            )
        }
    }
}
