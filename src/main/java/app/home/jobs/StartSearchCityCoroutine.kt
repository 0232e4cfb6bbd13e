/*
 * Receives paging data for a city search and hands it to the adapter only when the trimmed input
 * keyword is non-empty and equals the adapter's searchKeyword.
 */
package app.home.jobs

import androidx.paging.PagingData
import app.city.CityAdapter.CityAdapterModel as City
import app.ui.binding.CommentInputBinding

class StartSearchCityCoroutine(private val fragment: CitySearchFragment) : suspend (PagingData<City>) -> Unit {
    override suspend fun invoke(pagingData: PagingData<City>) = run(pagingData)

    suspend fun run(pagingData: PagingData<City>) {
        val keyword = (fragment.binding as CommentInputBinding?)?.commentInput?.text.toString().trim()
        // Both flags are reset before the keyword check, so they clear even when the results are
        // dropped.
        fragment.loadTriggered.set(false)
        fragment.noCityShown.set(false)
        // Only submit results that still match the keyword currently typed
        if (keyword.isNotEmpty() && keyword == fragment.searchAdapter.searchKeyword) {
            fragment.searchAdapter.submitData(pagingData)
        }
    }
}
