/*
 * Fetches the followed city list from the network and posts it to the view model's LiveData,
 * suspending the caller until it is done.
 */
package app.home.jobs

import home.NewsViewModel
import app.util.AppDispatchers
import hotkey.CityRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FollowedCityListLoader(private val viewModel: NewsViewModel) {
  suspend operator fun invoke(scope: CoroutineScope) {
    withContext(Dispatchers.IO + AppDispatchers.io) {
      val list = CityRepository.getFollowFromNet()
      viewModel._followedCityList.postValue(list)
    }
  }
}
