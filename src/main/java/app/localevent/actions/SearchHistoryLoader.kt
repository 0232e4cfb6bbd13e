/*
 * Loads saved search history and sets it on keywordListLiveData.
 */
package app.localevent.actions

class SearchHistoryLoader(
    private val viewModel: SearchEventViewModel
) {
  suspend fun load() {
    viewModel.keywordListLiveData.value = viewModel.eventRequester.loadSearchHistory()
  }
}
