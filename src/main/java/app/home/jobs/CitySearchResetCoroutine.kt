/*
 * Resets the city search by blanking the adapter's keyword and submitting empty paging data;
 * StartSearchCityCoroutine then drops results until another keyword is set.
 */
package app.home.jobs

import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineScope

class CitySearchResetCoroutine(private val fragment: CitySearchFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val adapter = fragment.searchAdapter
        adapter.searchKeyword = ""
        adapter.submitData(PagingData.empty())
    }
}
