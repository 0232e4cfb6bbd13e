/*
 * Builds the sectioned list for the followed-media screen. A background job reads the followed
 * news media from the local database and the top category list from the MMKV-backed repository.
 * For each category in that list's order, it emits a header and then that category's media sorted
 * by orderNum, and posts the result to followedMedia.
 */
package app.follow.media

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.news.repository.MMKVNewsRepository
import app.util.AppDispatchers
import com.telrenia.android.localnews.model.FollowedMedia
import com.telrenia.android.localnews.model.NewsMedia
import app.home.jobs.FollowViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FollowedMediaViewModel : FollowViewModel() {
    val followedMedia = MutableLiveData<List<FollowedMedia>>()
    val mediaRepo = MMKVNewsRepository()

    fun loadFollowed() {
        // Runs on the IO dispatcher because it reads the database and storage; a thrown exception
        // goes to AppDispatchers.errorHandler and nothing is posted.
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
            val mutable = ArrayList<FollowedMedia>()
            val list = repository.db.newsMediaDao().getFollowedNewsMedia()

            var first = false
            val top =
                mediaRepo.getNewsMediaCategoryTopList(false)

            // Media whose categoryTopId matches no top category are left out, and empty categories
            // get no header. Example: top [A, B, C] with followed A(orderNum 3), A(1), C(2) yields
            // header A (isFirst), A1, A3, header C, C2.
            top.forEach {
                val categoryMedia = mutableListOf<NewsMedia>()
                list.forEach { value ->
                    if (it.categoryTopId == value.categoryTopId) {
                        categoryMedia.add(value)
                    }
                }
                val sortWith = categoryMedia.sortedWith(OrderNumComparator())
                if (sortWith.isNotEmpty()){
                    // Only the first non-empty category header is flagged as first
                    if (first.not()) {
                        val elements=FollowedMedia.MediaCategory(it.name)
                        elements.isFirst=true
                        mutable.add(elements)
                        first=true
                    } else {
                        mutable.add(FollowedMedia.MediaCategory(it.name))
                    }
                    val destination = ArrayList<FollowedMedia>(sortWith.size)
                    for (item in sortWith) {
                        destination.add(FollowedMedia.MediaItem(item))
                    }
                    mutable += destination
                }
            }

            // Uses postValue because this runs off the main thread; with nothing followed, an
            // empty list is posted.
            followedMedia.postValue(mutable)
        }
    }

    private class OrderNumComparator : Comparator<NewsMedia> {
        override fun compare(o1: NewsMedia, o2: NewsMedia) =
            compareValues(o1.orderNum, o2.orderNum)
    }
}
