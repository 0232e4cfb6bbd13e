/*
 * Builds the continue-reading list for a news detail screen. It first loads the election candidate
 * and shorts videos, then fetches news around the current item, filters it, records the ids as
 * read and posts the list through continueNewsList.
 */
package app.newsdetail

import app.election.ElectionStyleHelper
import app.util.BlockUserHelper
import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ContinueReadNewsContinuation(
    private val news: News,
    private val viewModel: NewsDetailViewModel,
    private val parameter: ContinueNewsParameter
) {
    suspend fun run(scope: CoroutineScope) {
        news.newsId
        // The candidate is fetched once per view model, so a non-null value from an earlier run is
        // kept.
        if (ElectionStyleHelper.isUsElection() && viewModel.electionCandidate == null) {
            viewModel.electionCandidate = viewModel.getElection(news.newsId)
        }
        val shortsVideoJob = scope.async {
            viewModel.shortsVideo = viewModel.loadShortsVideos()
        }
        shortsVideoJob.await()
        // readNewsIds is emptied before marking, so afterwards it holds only the ids of the list
        // posted below.
        viewModel.readNewsIds.clear()
        val repository = viewModel.newsRepository
        // When fromNewsId is 0, only the news around the current item is posted. Otherwise the
        // repository's next page is appended after it, and both lists pass through the same
        // filter.
        return if (parameter.fromNewsId == 0L) {
            val list = ArrayList(filterNews(repository.getNewsAround(news, parameter)))
            markReadIds(list)
            viewModel.continueNewsList.postValue(list)
        } else {
            val list = ArrayList(filterNews(repository.getNewsAround(news, parameter)))
            news.newsId
            list.addAll(filterNews(repository.getNewsPage(parameter)))
            markReadIds(list)
            viewModel.continueNewsList.postValue(list)
        }
    }

    private fun filterNews(items: Iterable<News>): List<News> {
        val unblocked = items.filter {
            // Blocked-user filtering is skipped only for TYPE_HISTORY_TODAY. Already shown ids are
            // dropped for every condition type.
            if (parameter.conditionType != NewsModel.TYPE_HISTORY_TODAY) {
                !BlockUserHelper.isNewsBlocked(it)
            } else {
                true
            }
        }
        return unblocked.filter { !viewModel.shownNewsIds.contains(it.newsId) }
    }

    private fun markReadIds(v: ArrayList<News>) {
        for (item in v) {
            viewModel.readNewsIds.add(item.newsId)
        }
    }
}
