/*
 * Success callback for the For You popup request. It removes blocked news, passes the remaining
 * candidates to PopNewsManager with source "forYou", and posts the chosen news to
 * popupNewsLiveData only when showPopup is true.
 */
package app.home.jobs

import home.NewsViewModel as FollowNewsViewModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import app.popup.PopNewsManager
import app.util.BlockUserHelper

internal class ForYouPopupHandler(
    private val viewModel: FollowNewsViewModel,
    private val showPopup: Boolean
) : suspend (PageResponse<News>) -> Unit {
    override suspend fun invoke(response: PageResponse<News>) {
        // The ?. keeps a missing list as null rather than turning it into an empty list.
        val originList = response.list?.filter {
            !BlockUserHelper.isNewsBlocked(it)
        }
        val news = PopNewsManager.getPopRecommend(originList, "forYou")
        news?.also {
            it.newsId
            // The pick is made even when showPopup is false; only the post to popupNewsLiveData is
            // skipped.
            if (showPopup) {
                viewModel.popupNewsLiveData.postValue(it)
            }
        }
    }
}

/** The candidates as the filter leaves them (null stays null) for the popup store. */
private suspend fun PopNewsManager.getPopRecommend(list: List<News>?, from: String) =
    getPopRecommendNews(list?.toMutableList(), from, "pop_recommend")
