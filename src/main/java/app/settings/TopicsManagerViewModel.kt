package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.city.TagItem

/**
 * ViewModel that loads and holds the topics list.
 */
class TopicsManagerViewModel : ViewModel() {

    /**
     * Filled by LoadTopicsCoroutine via postValue; null until that first load.
     */
    val topicsLiveData = MutableLiveData<List<TagItem.HeaderTag>>()
}
