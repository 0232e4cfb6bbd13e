package app.media.home

import androidx.lifecycle.MutableLiveData
import com.telrenia.android.localnews.model.NewsMedia
import app.home.jobs.FollowViewModel

/**
 * The fetch coroutine fills mediaLiveData with postValue, and null is a valid value.
 */
class MediaDetailViewModel : FollowViewModel() {
    /**
     * 媒体详情数据
     */
    val mediaLiveData: MutableLiveData<NewsMedia?> = MutableLiveData<NewsMedia?>()
}
