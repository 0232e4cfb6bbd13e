/*
 * Error callback for topic news loads that picks its recovery by whether the view model has a last
 * query; the throwable passed in is not read.
 */
package app.home.jobs

import home.NewsViewModel
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.util.AppDispatchers
import com.telrenia.android.localnews.model.NewsLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewsLoadErrorHandler(
    private val viewModel: NewsViewModel,
    private val data: NewsLiveData,
) : Function1<Throwable, Unit> {
    override operator fun invoke(throwable: Throwable) {
        // With no last query (null or empty), data is flagged as no-network and TopicNewsListJob
        // runs again on IO; otherwise topicNewsFirstLoad is set and an empty list is posted.
        if (TextUtils.isEmpty(viewModel.lastQuery)) {
            data.apply {
                noNetWork = true
                notifyNoNetwork = true
            }
            val context = Dispatchers.IO + AppDispatchers.errorHandler
            viewModel.viewModelScope.launch(context) { TopicNewsListJob(viewModel, data).run() }
        } else {
            viewModel.apply {
                topicNewsFirstLoad = true
                data.news = arrayListOf()
                topicNewsLiveData.postValue(data)
            }
        }
    }
}
