package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrenia.android.localnews.network.rsp.FollowCityListItem

class LocalFollowCityViewModel : ViewModel() {

    /**
     * First list holds followed cities, second the history, as posted together.
     */
    val cityListsLiveData = MutableLiveData<Pair<List<FollowCityListItem>, List<FollowCityListItem>>>()
    val followChangedLiveData = MutableLiveData<Boolean>()
}
