package app.home.jobs

import androidx.paging.PagingData

class CitySearchResetCoroutine(private val fragment: CitySearchFragment) {
    suspend fun run() {
        // The keyword is blanked before the list is emptied, so search results that arrive later
        // no longer match and are dropped.
        val adapter = fragment.searchAdapter
        adapter.searchKeyword = ""
        adapter.submitData(PagingData.empty())
    }
}
