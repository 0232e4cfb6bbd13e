/*
 * Error callback that replaces the given NewsLiveData's news with an empty list and posts it
 * through the view model's newsLiveData.
 */
package app.search

import com.telrenia.android.localnews.model.NewsLiveData
import java.util.ArrayList

class VideoErrorHandler(
    private val data: NewsLiveData,
    private val viewModel: SearchViewModel
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        data.news = ArrayList()
        viewModel.newsLiveData.postValue(data)
    }
}
