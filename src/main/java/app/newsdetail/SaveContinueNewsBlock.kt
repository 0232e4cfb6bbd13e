package app.newsdetail

import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.DetailNewsReqRecord
import kotlinx.coroutines.CoroutineScope

/**
 * The detail page closes: the continue-reading news it showed are recorded as requested from its
 * news (detail_news_req), in the page's list.
 */
class SaveContinueNewsBlock(
    private val viewModel: NewsDetailViewModel,
    private val parameter: ContinueNewsParameter
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val shown = viewModel.continueNewsList.value.orEmpty()
        if (shown.isEmpty()) return
        viewModel.newsRepository.saveNewsList(
            shown.map { DetailNewsReqRecord(it.newsId, parameter.currentNewsId, parameter.newsSaveType) }
        )
    }
}
