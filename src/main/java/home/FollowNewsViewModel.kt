package home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import hotkey.CityRepository

/**
 * The Local tab's host model (MainLocalFragment): the followed cities, fetched again on each load; every
 * post rebuilds the city tabs.
 */
class FollowNewsViewModel : ViewModel() {
    /** The last fetched cities; dropped when the location changes. */
    val cachedItems = ArrayList<FollowCityListItem>()

    val listData = MutableLiveData<List<FollowCityListItem>>()

    suspend fun loadData() {
        val cities = CityRepository.getFollowFromNet()
        cachedItems.clear()
        cachedItems.addAll(cities)
        listData.postValue(cities)
    }
}
