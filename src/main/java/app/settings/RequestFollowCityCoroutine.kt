/*
 * On the IO dispatcher, fetches the followed cities from the network and the history list, and
 * posts both as one pair.
 */
package app.settings

import hotkey.CityRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestFollowCityCoroutine(private val viewModel: LocalFollowCityViewModel) {
    suspend fun execute() {
        withContext(Dispatchers.IO) {
            // postValue is used because this runs off the main thread.
            viewModel.cityListsLiveData.postValue(
                CityRepository.getFollowFromNet() to CityRepository.getHistoryList()
            )
        }
    }
}
