/*
 * Puts a non-empty keyword at the front of the saved event search history, stores the new list in
 * PrefStore under the history key and publishes it through the view model's keyword LiveData.
 */
package app.localevent.actions

import app.storage.PrefStore

class AddSearchHistoryCoroutine(
    val viewModel: SearchEventViewModel,
    val keyword: String,
) {
    fun run() {
        viewModel.keywordListLiveData
            .value = viewModel.eventRequester
            .getSearchHistoryEventList()
            .let { historyList ->
                val search = keyword
                // Newest keyword first, no duplicates, at most 10 entries
                if (search.isNotEmpty()) {
                    val list = mutableListOf<String>()
                    list.add(search)
                    // The loop variable shadows the constructor's keyword, and the size check runs
                    // before each add. For example, search "b" over history [a, b, c] gives [b, a,
                    // c].
                    for (keyword in historyList) {
                        if (list.size >= 10) {
                            break
                        }
                        if (keyword != search) {
                            list.add(keyword)
                        }
                    }
                    PrefStore.put("key_cache_search_history_event_list", list)
                    list
                } else {
                    // An empty keyword republishes the fetched history unchanged and writes
                    // nothing to PrefStore.
                    historyList
                }
            }
    }
}
