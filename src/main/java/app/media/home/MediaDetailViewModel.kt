package app.media.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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

    /** The media home page reads the media as mediaData and follow results as followData. */
    val mediaData: MutableLiveData<NewsMedia?> get() = mediaLiveData
    val followData: MutableLiveData<Boolean> get() = followResult

    fun loadMedia(mediaId: Int) {
        viewModelScope.launch(Dispatchers.IO) { MediaDetailFetchCoroutine(this@MediaDetailViewModel, mediaId).run() }
    }

    /** Follows the media, or unfollows it when it is followed (type 1 = unfollow). */
    fun follow(media: NewsMedia) = markMediaFollow(media.mediaId, if (media.follow == 1) 1 else 0, 0)
}
