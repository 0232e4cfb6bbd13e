/*
 * Posts election content for a city and faction, then stores and broadcasts the returned news. The
 * request goes out through ApiCallHelper; on success the news is saved, reread from the repository
 * and published. Either way, electionDetailLiveData receives a Pair whose first value says whether
 * the post succeeded.
 */
package app.post

import app.network.api.UserServiceProvider
import app.network.api2.ApiCallHelper
import app.bus.AppViewModelHolder
import com.telrenia.android.localnews.core.eventbus.PostElectionContentEvent
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.req.ElectionPostContentReq
import com.telrenia.android.localnews.network.rsp.ElectionDetailInfoRsp
import election.ElectionFaction
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import app.popup.PostSuccessTipPop

class ElectionPostJob(
    private val electionTitle: String,
    private val city: City,
    private val author: ElectionFaction,
    private val viewModel: PostViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun `invoke`(scope: CoroutineScope): Unit {
        // Lat and lng are sent as strings, and every invocation adds a new random UUID as the last
        // field.
        val r = ElectionPostContentReq(electionTitle, city.stateName,
            city.cityName, city.serviceCityId, author.tag,
            city.lat.toString(), city.lng.toString(),
            UUID.randomUUID().toString())
        // A missing result value leaves response null, which ends in the false, null result below.
        val result = ApiCallHelper.call(UserServiceProvider) { it.postElectionContent(r) }
        val response = result.value
        var rsp: ElectionDetailInfoRsp? = null
        if (response != null) {
            rsp = ((response.data as ElectionDetailInfoRsp?))
        }
        // Success needs a response, an OK code and a body that casts to ElectionDetailInfoRsp; any
        // other case falls through to the failure post.
        if (response != null && response.isCodeOk() && rsp != null) {
            val news = rsp.news
            if (news != null) {
                val realElectionContent = news.realElectionContent
                // With no real election content, the news is saved under id 0.
                news.newsId = if ((realElectionContent != null)) realElectionContent.newsId else 0L
                viewModel.repository.saveNews(news, false, false)
                val newsId = news.newsId
                val type = news.type
                val newsType = news.newsType
                // The row is reread by id, type and newsType, and that stored copy is what gets
                // its electionContent set and is published.
                val savedNews = viewModel.repository.getNews(newsId, type, newsType)
                if (savedNews != null) {
                    savedNews.electionContent = savedNews.realElectionContent
                    val event = PostElectionContentEvent(savedNews)
                    val eventViewModel = AppViewModelHolder.eventViewModel
                    if (eventViewModel != null) {
                        eventViewModel.post(false, PostElectionContentEvent::class.java.name, event)
                    }
                    PostSuccessTipPop.sharedNews = savedNews
                }
            }
            // Success is reported even when news is null; the return stops the failure post below
            // from also running.
            viewModel.electionDetailLiveData.postValue(
                Pair(true, rsp))
            return
        }
        viewModel.electionDetailLiveData.postValue(
            Pair(false, null))
    }
}
