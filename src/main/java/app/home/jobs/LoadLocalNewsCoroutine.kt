/*
 * Builds the local news feed for one refresh mode and posts it to viewModel.localNewsLiveData. In
 * mode 0 it first reloads the header items (election schedule, activities, top news, local
 * services and shorts video). It then requests a page through LocalNewsRequestBuilder, and
 * LocalNewsPageHandler stores that page and sets the shared view-model fields and two BooleanRef
 * flags. Those flags decide what is posted: nothing when more pages were requested, an empty list
 * on no network or an empty first page, otherwise cached news with the header items, shorts video
 * and keyword label inserted. On an error in mode 0 an empty list is posted.
 */
package app.home.jobs

import home.NewsViewModel
import app.election.ElectionStyleHelper
import app.network.api.UserServiceProvider
import app.network.api2.RetryPolicy
import app.util.BlockUserHelper
import app.util.Logger
import app.storage.PrefStore
import city.location.CityLocator
import com.telrenia.android.localnews.model.CommonMoreModel
import com.telrenia.android.localnews.model.LocalServiceModel
import com.telrenia.android.localnews.network.rsp.ConsumeCategory
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.ui.election.ElectionActivity
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Mode 0 is the full refresh: only it reloads the header items and seeds refreshFlag, and only in
 * it does LocalNewsPageHandler clear stored local news.
 */
internal class LoadLocalNewsCoroutine(private val refreshMode: Int, private val viewModel: NewsViewModel) {
    suspend fun CoroutineScope.invoke() {
        try {
            if (refreshMode == 0) {
                // Forced to true so the isRefreshing check below lets a refresh through; in other
                // modes it holds whatever the last page handler left it as.
                viewModel.isRefreshing = true
                viewModel.feedType = 0
                // The schedule is loaded only while it is null, so later refreshes reuse it.
                if (ElectionStyleHelper.isUsElection() && viewModel.electionScheduleItem == null) {
                    viewModel.electionScheduleItem = viewModel.loadElectionSchedule(4)
                }
                viewModel.localActivityItem = viewModel.loadActivityList()
                viewModel.localTopHeaderItem = viewModel.loadLocalTopNews()
                // The city's local services: the row above the feed, and the cache the services page reads.
                UserServiceProvider.collect(UserServiceProvider.requestFlow(request = CityRequestFlow), onSuccess = { rsp ->
                    LocalServicesCacheAction()(rsp)
                    viewModel.localServices.run { clear(); addAll(rsp.list) }
                })
                // Awaited at once, so shortsVideoItem is set before the feed is assembled below.
                val asyncVideo = async { AsyncVideoFetch(viewModel).invoke() }
                asyncVideo.await()
            }
            // Created before collection so NoNetworkRetryHandler gets the same instance whose
            // noNetWork is checked below.
            val newsLiveData = NewsLiveData(ArrayList(), refreshMode)
            // LocalNewsPageHandler sets isRefreshing to false when a page's token is empty, so
            // once paging has ended nothing more is requested or posted.
            if (!viewModel.isRefreshing) return

            val cityName = CityLocator.getCityName2()
            val userService = UserServiceProvider
            val targetFlow =
                userService.requestFlow(request = LocalNewsRequestBuilder(cityName, refreshMode, viewModel))
            // Starts true only in mode 0; the handler then keeps it true only if the first page's
            // list is null or empty, which leads to an empty list being posted.
            val refreshFlag = BooleanRef()
            refreshFlag.element = refreshMode == 0
            // Set by the handler when a page is empty but a token remains and it has already
            // called loadMoreNews.
            val endReached = BooleanRef()

            userService.collect(
                targetFlow,
                RetryPolicy(true, PopupCancellationFilter()),
                NoNetworkRetryHandler(viewModel, refreshMode, endReached, newsLiveData),
                LocalNewsPageHandler(viewModel, refreshMode, refreshFlag, endReached).let { handler -> { page -> if (page != null) handler(page) } }
            )

            // 已触发加载更多，不再展示缓存
            if (endReached.element) return
            if (newsLiveData.noNetWork || refreshFlag.element) {
                newsLiveData.news = mutableListOf()
            } else {
                // The cache holds what LocalNewsPageHandler just saved; true is passed only in
                // mode 0.
                val news: List<News> = viewModel.repository.getLocalNewsFromCache(refreshMode == 0)
                val filterNews: List<News> = news.filter { !BlockUserHelper.isNewsBlocked(it) }
                val showList: List<NewsModel> = filterNews.mapIndexed { i, it ->
                    if (i < 10) viewModel.collectFeedMetadata(it)
                    if (it.objType == ObjTypeEnum.Post.type)
                        NewsModel.NorPostItem(it)
                    else
                        NewsModel.CommonNewsItem(it)
                }
                viewModel.refreshKeyWordItems()
                var newsMutableList = mutableListOf<NewsModel>()
                val showListA = CopyOnWriteArrayList<NewsModel>()
                if (!showList.isNullOrEmpty()) showListA.addAll(showList)
                // Each add(0) pushes earlier items down, so the final order is services, activity, top
                // header, then election schedule or banner, then news.
                if (viewModel.electionScheduleItem != null) {
                    showListA.add(0, viewModel.electionScheduleItem!!)
                }
                // The banner stands in for the schedule only while no schedule is loaded.
                if (viewModel.electionScheduleItem == null && ElectionStyleHelper.isUsElection()) {
                    showListA.add(0, NewsModel.ForyouElectionBannerItem(ElectionActivity.Companion.From.Local_Banner))
                }
                if (viewModel.localTopHeaderItem != null) {
                    showListA.add(0, viewModel.localTopHeaderItem!!)
                }
                if (viewModel.localActivityItem != null) {
                    showListA.add(0, viewModel.localActivityItem!!)
                }
                if (viewModel.localServices.isNotEmpty()) {   // services first, then their "more"
                    // the coupons' entry (the first stored consume category, ConsumeClickAction) when the city has coupons
                    val coupons = PrefStore.getArray("key_consume_category", ConsumeCategory::class.java).orEmpty().take(1).map { LocalServiceModel(it) }
                    // For example, one coupon and three services give five entries: the coupon,
                    // the three services, then the "more" entry.
                    showListA.add(0, NewsModel.LocalHeaderItem(coupons + viewModel.localServices.map { LocalServiceModel(it) } + LocalServiceModel(CommonMoreModel())))
                }
                newsMutableList = showListA.toMutableList()
                // 查找短视频和标签的插入位置
                var shortIndex = -1
                var lableIndex = -1
                var nCount = 0
                run arb@{
                    newsMutableList.forEachIndexed { i, it ->
                        when (it) {
                            is NewsModel.NorPostItem -> nCount++
                            is NewsModel.CommonNewsItem -> nCount++
                            else -> {}
                        }
                        // Items after the third news item still see nCount 3. If keywords are also
                        // wanted, the loop runs on and shortIndex moves to the last item before
                        // the fourth news item.
                        if (viewModel.shortsVideoItem != null && nCount == 3) {
                            shortIndex = i
                        }
                        if (viewModel.feedKeyWordItems.isNotEmpty() && nCount == 10) {
                            lableIndex = i
                        }
                        // Stops once every index that is needed has been found. With fewer than 3
                        // or 10 news items the index stays -1 and nothing is inserted.
                        if (
                            (viewModel.shortsVideoItem == null || shortIndex != -1) &&
                            (viewModel.feedKeyWordItems.isEmpty() || lableIndex != -1)
                        ) {
                            return@arb
                        }
                    }
                }

                if (shortIndex != -1 && viewModel.shortsVideoItem != null) {
                    newsMutableList.add(shortIndex + 1, viewModel.shortsVideoItem!!)
                    // The video always goes in before the label position (count 3 comes before
                    // count 10), so the label index moves down by one.
                    if (lableIndex != -1) lableIndex += 1
                }
                if (lableIndex != -1 && viewModel.feedKeyWordItems.isNotEmpty()) {
                    newsMutableList.add(lableIndex + 1, NewsModel.LableItem(viewModel.feedKeyWordItems))
                }

                newsLiveData.news = newsMutableList
            }
            viewModel.localNewsLiveData.postValue(newsLiveData)
        } catch (e: Throwable) {
            e.toString()
            Logger.logThrowable("getLocalNews", e)
            // Only mode 0 posts an empty list on failure; other modes leave the current value
            // unchanged.
            if (refreshMode == 0) viewModel.localNewsLiveData.postValue(NewsLiveData(ArrayList(), refreshMode))
        }
    }
}
