/*
 * Loads the related news for an item, posts the list without blocked items, and requests
 * recommendations when fewer than 10 items remain or the source is weather.
 */
package app.newsdetail

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.RecommendNewsReq
import city.location.CityLocator
import app.util.BlockUserHelper

suspend fun recommendNewsLoader(
    viewModel: NewsDetailViewModel,
    news: News,
    channel: String?,
    keyWord: String?,
    cid: Int,
    cityId: String?
) {

    val totalList = viewModel.newsRepository.getNewsList(news, channel, keyWord)
    // History-today lists skip the block filter entirely.
    val filteredList = totalList.filter { item ->
        (channel == NewsModel.TYPE_HISTORY_TODAY) || !BlockUserHelper.isNewsBlocked(item)
    }
    viewModel.newsLiveData.postValue(filteredList)

    // Maps the source channel to the request type of the recommendation API
    val recommendType = when (channel ?: news.type) {
        // channel takes precedence, and news.type is used only when channel is null; unknown types
        // map to 6.
        NewsModel.TYPE_HOT_WORD, NewsModel.TYPE_FORYOU, NewsModel.TYPE_POP_RECOMMEND, NewsModel.TYPE_PUSH, NewsModel.TYPE_TOP -> 8
        NewsModel.TYPE_FOLLOW -> 3
        NewsModel.TYPE_LOCAL -> 1
        NewsModel.TYPE_MEDIA -> 4
        NewsModel.TYPE_PREFERENCE -> 2
        NewsModel.TYPE_SEARCH -> 5
        NewsModel.TYPE_TOPIC -> 9
        NewsModel.TYPE_WEATHER -> 10
        else -> 6
    }

    // For example, a local channel with 7 items yields type 1, so a request is sent with the city
    // set; weather always sends a request.
    if (filteredList.size < 10 || recommendType == 10) {
        val req = RecommendNewsReq(recommendType, 0, 10)
        when (recommendType) {
            1 -> req.city = CityLocator.getCityName2()
            2 -> req.cid = cid
            4 -> req.mediaId = news.mediaId
            5 -> req.keyWord = keyWord
            10 -> req.cityId = cityId.orEmpty()
        }
        viewModel.requestRecommend(req, news, channel, keyWord)
    }
}
