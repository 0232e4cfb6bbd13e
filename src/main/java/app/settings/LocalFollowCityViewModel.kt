/*
 * Holds the city lists and a follow-changed flag for observers. Fetching launches
 * RequestFollowCityCoroutine in viewModelScope, and saved follow changes go to CityRepository,
 * which raises the flag through NotifyFollowChangedLambda.
 */
package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import hotkey.CityRepository
import kotlinx.coroutines.launch
import com.telrenia.android.localnews.network.rsp.FollowCityListItem

class LocalFollowCityViewModel : ViewModel() {

    /**
     * first holds the cities followed from the network; second holds the history list.
     */
    val cityListsLiveData = MutableLiveData<Pair<List<FollowCityListItem>, List<FollowCityListItem>>>()
    val followChangedLiveData = MutableLiveData<Boolean>()

    fun fetchCityList() {
        viewModelScope.launch {
            // The launch is cancelled when the view model is cleared.
            RequestFollowCityCoroutine(this@LocalFollowCityViewModel).execute()
        }
    }

    fun updateFollowCities(addList: List<FollowCityListItem>, reduceList: List<FollowCityListItem>) {
        CityRepository.saveSettings(addList, reduceList, onDone = NotifyFollowChangedLambda(this))
    }
}
